/*
 * Front for a command handler: sends go straight to the handler, and the manager registers itself
 * as the handler's listener so every request or response event is fired again to its own
 * listeners. start and stop are passed through to the handler.
 */
package net.evrirex.command;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

public class CommandManager implements CommandListener {

    private static Logger logger = Logger.getLogger(CommandManager.class.getName());
    /**
     * Default wait used by the one-argument sendCommandAndWait, passed to the handler unchanged.
     */
    private static final int TIMEOUT = 300000; // 5 mins
    private EventListenerList listenerList;
    private CommandHandler handler;

    public CommandManager(CommandHandler handler) {
        listenerList = new EventListenerList();
        this.handler = handler;
        // Registering here means events reach this manager from construction on, not only after
        // start; a null handler fails here with a NullPointerException.
        handler.addCommandListener(this);
    }

    public Command sendCommandAndWait(Command command, int timeout) throws InterruptedException, Exception {
        return handler.sendCommandAndWait(command, timeout);
    }

    public Command sendCommandAndWait(Command command) throws InterruptedException, Exception {
        return sendCommandAndWait(command, TIMEOUT);
    }

    public void sendCommand(Command command) throws Exception {
        handler.sendCommand(command);
    }

    public void addCommandListener(CommandListener l) {
        listenerList.add(CommandListener.class, l);
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeCommandListener(CommandListener l) {
        listenerList.remove(CommandListener.class, l);
    }

    //---------------------------------------------------
    //------------ Event Firing Methods -----------------
    //---------------------------------------------------
    public void requestReceived(CommandEvent event) {
        // The array holds class/listener pairs, so with three listeners it has six entries and the
        // loop visits i = 4, 2, 0, notifying the most recently added listener first.
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i].equals(CommandListener.class)) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finer("Firing a Command RequestReceived event for Command <"
                            + event.getCommand().getClass().getName() + ">");
                }
                ((CommandListener) listeners[i + 1]).requestReceived(event);
            }
        }
    }

    /**
     * Same pair walk as requestReceived, forwarding replies and error replies reported by the
     * handler.
     */
    public void responseReceived(CommandEvent event) {
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i].equals(CommandListener.class)) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finer("Firing a Command ResponseReceived event for Command <"
                            + event.getCommand().getClass().getName() + ">");
                }
                ((CommandListener) listeners[i + 1]).responseReceived(event);
            }
        }
    }

    public void start() {
        handler.start();
    }

    public void stop() {
        handler.stop();
    }
}
