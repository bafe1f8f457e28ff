/*
 * One unit of work on a command; CommandNode runs these in sequence.
 */
package net.evrirex.command;

public abstract class CommandStrategy {

    public static final String CLASSNAME_KEY = "ClassName";

    public abstract void run(Command cmd);

}
