/*
 * Fills CommandMessageHandler's getCommandEvent hook by wrapping a Message's command in an
 * AWTCommandEvent.
 */
package net.evrirex.command.awt;

import net.evrirex.command.CommandEvent;
import net.evrirex.command.CommandMessageHandler;
import net.evrirex.network.CommunicationHandler;
import net.evrirex.network.Message;

public class AWTCommandMessageHandler extends CommandMessageHandler
{

    public AWTCommandMessageHandler(CommunicationHandler commsHandler)
    {
        super(commsHandler);
    }

    /**
     * @see CommandMessageHandler#getCommandEvent
     */
    protected CommandEvent getCommandEvent(Message message)
    {
        // The command is null when the message has none, and this handler becomes the event
        // source.
        return new AWTCommandEvent(message.getCommand(), this);
    }
}
