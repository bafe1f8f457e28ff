/*
 * Receives a MessageEvent for each incoming request, response or error.
 */
package net.evrirex.network;

import java.util.EventListener;

public interface MessageListener extends EventListener
{
    public void responseReceived(MessageEvent mevent);
    public void requestReceived(MessageEvent mevent);
    public void errorReceived(MessageEvent mevent);
}
