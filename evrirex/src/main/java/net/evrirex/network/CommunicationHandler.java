package net.evrirex.network;

import javax.swing.event.EventListenerList;

/**
 * Sends messages to a remote process and tells its listeners of what comes back. Subclasses
 * supply the transport.
 */
public abstract class CommunicationHandler
{
    private EventListenerList listenerList = new EventListenerList();

    public abstract void start();

    public abstract void stop();

    /**
     * Sends the message and returns at once; the reply is fired to the listeners.
     */
    protected abstract void sendAsynchronous(Message message) throws Exception;

    /**
     * Sends the message and blocks until the reply arrives or the timeout, in milliseconds,
     * passes.
     */
    protected abstract Message sendSynchronous(Message message, int timeout)
        throws InterruptedException, Exception;

    public void sendMessage(Message message) throws Exception
    {
        sendAsynchronous(message);
    }

    public Message sendMessageAndWait(Message message, int timeout)
        throws InterruptedException, Exception
    {
        return sendSynchronous(message, timeout);
    }

    public void addMessageListener(MessageListener l)
    {
        listenerList.add(MessageListener.class, l);
    }

    protected void fireResponseReceived(Message message)
    {
        MessageEvent event = new MessageEvent(this, message, null);
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i].equals(MessageListener.class))
            {
                ((MessageListener)listeners[i + 1]).responseReceived(event);
            }
        }
    }
}
