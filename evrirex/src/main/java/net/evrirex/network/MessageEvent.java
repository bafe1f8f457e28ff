package net.evrirex.network;

import java.util.EventObject;

/**
 * Tells a <code>MessageListener</code> that a message arrived, with the error it carries if any.
 */
public class MessageEvent extends EventObject
{
    private Message message;
    private Throwable error;

    public MessageEvent(Object source, Message message, Throwable error)
    {
        super(source);
        this.message = message;
        this.error = error;
    }

    public Message getMessage()
    {
        return message;
    }

    /**
     * @return the error that the reply reports, or null
     */
    public Throwable getError()
    {
        return error;
    }
}
