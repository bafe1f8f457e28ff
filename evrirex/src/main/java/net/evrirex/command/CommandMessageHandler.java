/*
 * Bridges commands onto a message layer: each command is wrapped in a Message for the
 * communication handler, and incoming messages come back through the MessageListener callbacks,
 * are turned into command events by the subclass's getCommandEvent, and are fired to registered
 * command listeners. Fire-and-forget sends record the command id so only one reply or error per
 * sent command is passed on; blocking sends skip that record and return the reply directly.
 */
package net.evrirex.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

import net.evrirex.network.CommunicationHandler;
import net.evrirex.network.Message;
import net.evrirex.network.MessageEvent;
import net.evrirex.network.MessageListener;

public abstract class CommandMessageHandler implements CommandHandler, MessageListener {

    private static Logger logger = Logger.getLogger(CommandMessageHandler.class.getName());
    private EventListenerList listenerList;
    private CommunicationHandler commsHandler;
    /**
     * Ids of commands sent with sendCommand that are still waiting for a reply or error. Replies
     * arrive on the communication handler's threads, so the list is synchronized.
     */
    private List commandSentList;

    public CommandMessageHandler(CommunicationHandler commsHandler) {
        listenerList = new EventListenerList();
        this.commsHandler = commsHandler;
        commsHandler.addMessageListener(this);

        commandSentList = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Blocks in the communication handler and returns the command taken from the reply message;
     * the id is not recorded, so if that reply also reaches responseReceived it is not fired
     * there.
     */
    public Command sendCommandAndWait(Command command, int timeout) throws InterruptedException, Exception {
        Message message = new Message();
        message.setCommand(command);
        message = commsHandler.sendMessageAndWait(message, timeout);

        return message.getCommand();

    }

    public void sendCommand(Command command) throws Exception {
        Message msg = new Message();
        msg.setCommand(command);
        // The id is recorded before sending so that a reply arriving on another thread before
        // sendMessage returns still finds it in the list.
        commandSentList.add(new Integer(command.getId()));
        commsHandler.sendMessage(msg);
    }

    public void requestReceived(MessageEvent event) {
        Message msg = event.getMessage();
        // Incoming requests are not checked against the sent list; each one is fired.
        fireRequestReceived(getCommandEvent(msg));
    }

    //-----------------------------------------------------------
    //--------------------  MessageListener impl ----------------
    //-----------------------------------------------------------
    public void responseReceived(MessageEvent event) {
        Message msg = event.getMessage();
        Integer id = new Integer(msg.getCommand().getId());
        // Replies are only passed on for ids this handler sent, and the id is dropped in the same
        // step. A second reply with the same id is therefore ignored. id is an Integer object, so
        // this is List.remove(Object) and removes by value, not by index.
        if (commandSentList.remove(id)) {
            fireResponseReceived(getCommandEvent(msg));
        }
    }

    public void errorReceived(MessageEvent event) {
        Message msg = event.getMessage();
        Command cmd = msg.getCommand();
        // The error is attached to the command before listeners see it, so they can tell it apart
        // from a normal reply through hasError.
        cmd.addError(event.getError());

        Integer id = new Integer(cmd.getId());
        // Same one-time matching as responseReceived: an error for an id already answered, or
        // never sent here, is dropped.
        if (commandSentList.remove(id)) {
            fireResponseReceived(getCommandEvent(msg));
        }
    }

    //-----------------------------------------------------------
    //--------------------  Registration methods ----------------
    //-----------------------------------------------------------
    public void addCommandListener(CommandListener l) {
        listenerList.add(CommandListener.class, l);
    }

    public void removeCommandListener(CommandListener l) {
        listenerList.remove(CommandListener.class, l);
    }

    public void start() {
        commsHandler.start();
    }

    public void stop() {
        commsHandler.stop();
    }

    /**
     * Subclasses decide how a received message becomes the event given to listeners; it is called
     * for every request and for each matched reply or error.
     */
    protected abstract CommandEvent getCommandEvent(Message msg);

    //-----------------------------------------------------------
    //---------------------------   Protected methods ----------------------
    //-----------------------------------------------------------
    protected void fireRequestReceived(CommandEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i].equals(CommandListener.class)) {
                ((CommandListener) listeners[i + 1]).requestReceived(event);
            }
        }
    }

    protected void fireResponseReceived(CommandEvent event) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i].equals(CommandListener.class)) {
                ((CommandListener) listeners[i + 1]).responseReceived(event);
            }
        }
    }
}
