/*
 * Declares a transport that sends commands, waiting or not for replies, and notifies listeners.
 */
package net.evrirex.command;

public interface CommandHandler {

    Command sendCommandAndWait(Command command, int timeout) throws InterruptedException, Exception;

    void sendCommand(Command command) throws Exception;

    void addCommandListener(CommandListener l);

    void start();

    void stop();
}
