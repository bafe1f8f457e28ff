package net.evrirex.gui;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import net.evrirex.network.CommunicationHandler;

public class ApplicationAssistantFactory
{
    private static final Logger logger = Logger.getLogger(ApplicationAssistantFactory.class.getName());

    private static final int STANDARD_MODE = 0;
    private static final int APPL_MODE     = 1;
    private static final int APPLET_MODE   = 2;

    private static final String MEDIATOR_SUFFIX = "Mediator";

    private static ApplicationAssistantFactory instance;

    private ApplicationAssistantFactory() { }

    /**
     * @param modeIdentifier a component whose parent hierarchy
     * is used to determine the mode of operation.
     * @param mediator the mediator that will be used to communicate
     * with the application
     * @param commHandler the communication handler to be used
     * by the application assistant
     * @return an ApplicationAssistant; this method will never
     * return null.
     */
    public static ApplicationAssistant getInstance(Component modeIdentifier, AbstractMediator mediator, CommunicationHandler commHandler) throws Exception
    {
        if (instance == null)
            instance = new ApplicationAssistantFactory();

        int mode = instance.determineMode(modeIdentifier);
        String mediatorName = mediator.getClass().getName();
        String baseName = mediatorName.substring(0, mediatorName.indexOf(MEDIATOR_SUFFIX));

        return instance.instantiateAssistant(mode, baseName, mediator, commHandler);
    }

    /**
     * Determines the mode in which the application resides by walking up
     * the component's parents until an applet, a dialog or the top-level
     * container is reached.
     */
    private int determineMode(Component modeIdentifier)
    {
        int mode = STANDARD_MODE;

        Container parent = modeIdentifier.getParent();
        while ((parent != null) && (parent != parent.getParent()) && (parent.getParent() != null) && !(parent instanceof Dialog))
        {
            if (parent instanceof Applet)
                break;
            parent = parent.getParent();
        }

        if (parent instanceof Applet)
            mode = APPLET_MODE;
        else if (parent instanceof Frame)
            mode = APPL_MODE;

        return mode;
    }

    /**
     * @return an ApplicationAssistant; this method will never return
     * null.
     */
    private ApplicationAssistant instantiateAssistant(int mode,
                                                      String baseName,
                                                      AbstractMediator mediator,
                                                      CommunicationHandler commHandler)
        throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        ApplicationAssistant assistant = null;

        Class[] constructorParams = { AbstractMediator.class, CommunicationHandler.class };
        Object[] instanceParams = { mediator, commHandler };

        Class assistantClass = null;

        if (mode == STANDARD_MODE)
            assistantClass = Class.forName(baseName + "Assistant");
        else if (mode == APPLET_MODE)
            assistantClass = Class.forName(baseName + "AppletAssistant");
        else if (mode == APPL_MODE)
            assistantClass = Class.forName(baseName + "ApplAssistant");

        Constructor constructor = assistantClass.getConstructor(constructorParams);
        assistant = (ApplicationAssistant)constructor.newInstance(instanceParams);

        return assistant;
    }
}
