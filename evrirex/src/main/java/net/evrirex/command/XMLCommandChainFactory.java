package net.evrirex.command;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * A factory capable of producing list of CommandChain objects read from a correctly formatted XML
 * configuration file.
 */
public class XMLCommandChainFactory implements CommandChainFactory {


    private static Logger logger =
            Logger.getLogger(XMLCommandChainFactory.class.getName());

    private static final String CLASS_NAME_KEY = "className";
    private static final String COMMAND_CHAIN_ELEMENT_NAME = "CommandChain";
    private static final String COMMAND_CHAIN_NAME_KEY = "name";
    private static final String COMMAND_TYPE_KEY = "commandType";
    private static final String HANDLER_ELEMENT_NAME = "Handler";
    private static final String STRATEGY_ELEMENT_NAME = "Strategy";

    private File xmlFile;

    /**
     * xmlFile stays null until setXmlFileLocation is called, which must happen before loadChains
     * or getXmlFileLocation.
     */
    public XMLCommandChainFactory() {
        this.xmlFile = null;
    }

    public XMLCommandChainFactory(String xmlFileLocation) throws IllegalArgumentException {
        setXmlFileLocation(xmlFileLocation);
    }

    public String getXmlFileLocation() {
        return xmlFile.getPath();
    }

    public Collection loadChains() {
        SAXBuilder documentBuilder = new SAXBuilder();
        // Do not resolve external entities
        documentBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document xmlDocument = null;
        FileInputStream inputStream = null;

        try {
            // The stream is closed in the finally block whether parsing succeeds or fails.
            inputStream = new FileInputStream(xmlFile);
            xmlDocument = documentBuilder.build(inputStream);
        }

        catch (JDOMException e) {
            logger.log(Level.SEVERE, "JDOM Exception whilst reading in command chain xml", e);
            throw new RuntimeException("Could not read command chain file. This xml file may be in a bad format.");
        }

        catch (IOException e) {
            // Existence and readability were only checked in setXmlFileLocation, so the file can
            // change before this point.
            logger.log(Level.SEVERE, "IO Exception whilst reading in command chain xml", e);
            // Note that we can't throw the IO Exception here directly. We've already decided at
            // this point that the file is both readable and exists. This is a dodgy situation,
            // perhaps the file has been 'moved'?
            throw new RuntimeException("Could not open xml file <" + xmlFile + "> for an unexpected reason." +
                    "This file may have been deleted or become unreadable since the factory's state was last set.");
        }

        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            catch (IOException e) {
                // Well, we didn't manage to close our stream but it isn't the end of the world
                logger.log(Level.WARNING, "Failed to close xml input stream", e);
            }
        }

        Collection chains = null;
        try {
            chains = loadChains(xmlDocument);
        }
        catch (Exception e) {
            // This is almost certainly a programming error. The method we are calling
            // should not throw any checked exceptions.
            throw new RuntimeException(e);
        }

        return chains;
    }

    public void setXmlFileLocation(String xmlFileLocation) throws IllegalArgumentException {

        if (xmlFileLocation == null) {
            throw new IllegalArgumentException("The provided file location was null");
        }

        xmlFile = new File(xmlFileLocation);

        // The check happens once, at set time; loadChains does not repeat it.
        if (!xmlFile.exists() || !xmlFile.canRead()) {
            throw new IllegalArgumentException("The provided file either doesn't exist or it could not be read from ["
                    + xmlFileLocation + "]");
        }
    }

    private Collection loadChains(Document document) {

        Element rootElement = document.getRootElement();
        // Gather up all of the different command chains
        Collection commandChains = new LinkedList();

        // Only direct children of the root named CommandChain are read; other elements are
        // ignored.
        Iterator commandChainIter = rootElement.getChildren(COMMAND_CHAIN_ELEMENT_NAME).
                iterator();

        while (commandChainIter.hasNext()) {
            Element nextCommandChain = (Element) commandChainIter.next();

            String commandChainName = nextCommandChain.getAttributeValue(COMMAND_CHAIN_NAME_KEY);
            // JDOM will not add an element that already has a parent to another Document, hence
            // the clone.
            Document commandChainDocument = new Document((Element) nextCommandChain.clone());

            // Null when no Handler child could be created; invoking that chain then throws
            // IllegalStateException.
            CommandNode firstNode = buildChain(commandChainDocument);

            commandChains.add(new CommandChain(commandChainName, firstNode));
        }

        return commandChains;
    }

    /**
     * Handlers are linked in document order, and the first Handler becomes the head of the chain.
     * A Handler whose node cannot be created is left out, and the handlers around it stay linked.
     */
    private CommandNode buildChain(Document xmlDoc) {

        CommandNode previousNode = null;
        CommandNode firstNode = null;

        Element rootElement = xmlDoc.getRootElement();
        List children = rootElement.getChildren(HANDLER_ELEMENT_NAME);
        Iterator childIter = children.iterator();

        while (childIter.hasNext()) {

            Element nodeElement = (Element) childIter.next();
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Creating a CommandNode");
            }

            CommandNode comNode = createCommandNode(nodeElement);
            if (comNode == null) {
                continue;
            }

            if (previousNode != null) {
                previousNode.setNext(comNode);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Set this node's next node");
                }
            } else {
                firstNode = comNode;
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Set as First node");
                }
            }
            previousNode = comNode;
        }

        return firstNode;
    }

    /**
     * The className attribute must name a CommandNode subclass with a public no-arg constructor.
     * On any failure this logs and returns either null or the node built so far. For example, a
     * bad commandType leaves a node without a type that never matches.
     */
    private CommandNode createCommandNode(Element node) {

        CommandNode commandNode = null;
        try {
            String nodeClassName = node.getAttributeValue(CLASS_NAME_KEY);
            Class nodeClass = Class.forName(nodeClassName);

            Constructor nodeConstructor = nodeClass.getConstructor();
            commandNode = (CommandNode) nodeConstructor.newInstance();

            String nodeCommandType = node.getAttributeValue(COMMAND_TYPE_KEY);
            // Looked up by name; only commands of exactly this class are handled by the node.
            commandNode.setCommandType(Class.forName(nodeCommandType));

            List strategyList = node.getChildren(STRATEGY_ELEMENT_NAME);
            Iterator strategyIterator = strategyList.iterator();

            while (strategyIterator.hasNext()) {

                Element strategyElement = (Element) strategyIterator.next();
                // Strategies run in the order they appear under the Handler.
                commandNode.addStrategy(createStrategy(strategyElement));
            }
        }

        catch (Exception exc) {
            // Can't possible throw an Exception here. We'll just have to keep something in this log
            // to be notified if an Exception occurs.
            String message = "Unable to process handler for Class: ";
            message += node.getAttributeValue(COMMAND_TYPE_KEY);
            logger.log(Level.WARNING, message, exc);
        }

        return commandNode;
    }

    /**
     * The className attribute must name a CommandStrategy subclass with a public no-arg
     * constructor. On failure this logs and returns null.
     */
    private CommandStrategy createStrategy(Element strategyElement) {

        CommandStrategy commandStrategy = null;

        try {
            String stratClassName = strategyElement.getAttributeValue(CLASS_NAME_KEY);
            Class stratClass = Class.forName(stratClassName);

            Constructor stratConstructor = stratClass.getConstructor();
            commandStrategy = (CommandStrategy) stratConstructor.newInstance();
        }

        catch (Exception exc) {
            // Can't possible throw an Exception here. We'll just have to keep something in this log
            // to be notified if an Exception occurs.
            String message = "Unable to process strategy of class ";
            message += strategyElement.getAttributeValue(CLASS_NAME_KEY);
            logger.log(Level.WARNING, message, exc);
        }

        return commandStrategy;
    }
}
