package net.evrirex.command;

/**
 * Thrown by a <code>CommandStrategy</code> that could not dispose of its command. Unchecked, so
 * strategies need not declare it; the node records it on the command and stops the chain.
 */
public class StrategyFailedException extends RuntimeException {

    public StrategyFailedException(String message) {
        super(message);
    }
}
