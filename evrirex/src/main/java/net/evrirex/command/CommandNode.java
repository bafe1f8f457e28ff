/*
 * One link in a chain of responsibility: a node handles a command only when the command's class is
 * exactly its configured type and it has strategies, running them in order; otherwise it passes
 * the command to the next node. setCommandType and addStrategy must be called before invoke for
 * the node to consume anything, and setNext links it to the rest of the chain.
 */
package net.evrirex.command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public class CommandNode {

    private static Logger logger =
            Logger.getLogger(CommandNode.class.getName());

    public static final String COMMANDTYPE_KEY = "CommandType";
    public static final String CLASSNAME_KEY = "ClassName";
    public static final String HANDLER_ELEMENTNAME = "Handler";
    public static final String STRATEGY_ELEMENTNAME = "Strategy";

    private Class commandType;

    private ArrayList strategies;
    private CommandNode next;


    public CommandNode() {
        strategies = new ArrayList();
    }

    public boolean invoke(Command cmd) {

        logger.entering("CommandNode", "invoke");
        boolean result = false;

        // Exact class match: a subclass of the configured type is passed on, not handled here.
        if (isInvokeable(cmd) && strategies.size() > 0) {
            processStrategies(cmd);
            result = true;
            logger.finer("Command was consumed");

        } else if (next != null) {
            logger.finer("Command not invokeable for this handler. Continuing invocation chain");
            result = next.invoke(cmd);
        }
        return result;
    }

    public final void setNext(CommandNode next) {
        this.next = next;
    }

    public final void addStrategy(CommandStrategy strategy) {
        strategies.add(strategy);
    }

    public final void setCommandType(Class commandType) {
        this.commandType = commandType;
    }

    private boolean isInvokeable(Command cmd) {
        return cmd.getClass().equals(commandType);
    }

    /**
     * Process through each strategy, until one fails or the Command errors
     */
    private final void processStrategies(Command cmd) {
        Iterator iter = strategies.iterator();
        // Checking hasError before each strategy stops the run after the first failure, and also
        // skips every strategy for a command that already carried errors.
        while (iter.hasNext() && !cmd.hasError()) {
            CommandStrategy strategy = (CommandStrategy) iter.next();
            try {
                strategy.run(cmd);
            }
            catch (StrategyFailedException sfe) {
                cmd.addError(sfe);
            }
        }
    }
}
