/*
 * Holds a named chain of linked nodes and hands each command to its head, which passes it along
 * until a node consumes it.
 */
package net.evrirex.command;

import java.util.logging.Logger;

/**
 * A chain of <code>CommandNode</code>s that can be marshaled to dispose of a single
 * <code>Command</code> object.
 */
public final class CommandChain {

    private static final Logger logger =
            Logger.getLogger(CommandChain.class.getName());

    private CommandNode firstNode;
    private String name;


    public CommandChain(String name, CommandNode firstNode) {
        this.firstNode = firstNode;
        this.name = name;
    }

    /**
     * Returns true when some node consumed the command; a chain built without a head throws
     * instead.
     */
    public boolean invokeChain(Command cmd) throws IllegalStateException {


        if (firstNode == null) {
            throw new IllegalStateException(
                    "No Objects on the Command Chain");
        }

        return firstNode.invoke(cmd);

    }

    public String getName() {
        return name;
    }
}
