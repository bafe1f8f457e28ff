package net.evrirex.command;

import java.util.EventListener;

/**
 * Listens for events indicating that a <code>Command</code> has been received or that a
 * <code>Command</code> has been successfully serviced
 */
public interface CommandListener extends EventListener {

    /**
     * responseReceived is for replies to commands we sent, requestReceived for incoming commands.
     */
    void responseReceived(CommandEvent event);

    void requestReceived(CommandEvent event);

}
