/*
 * A strategy failure that keeps the command it was built from.
 */
package net.evrirex.command;

public class UnrecognisedCommandException extends StrategyFailedException {

    private Command unrecognisedCommand;

    public UnrecognisedCommandException(Command unrecognisedCommand) {
        // The message is the command's toString; without an override, id 42 gives a message ending
        // in "@2a".
        super(unrecognisedCommand.toString());
        this.unrecognisedCommand = unrecognisedCommand;
    }


    public Command getUnrecognisedCommand() {
        return unrecognisedCommand;
    }
}
