/*
 * Tests CommandManager over an AWTCommandMessageHandler whose transport is a
 * LoopbackCommunicationHandler. A CommandListener appends each reply's command to replies and
 * wakes threads waiting on that list, so the tests wait on replies up to a deadline instead of
 * sleeping a guessed time. They check that a command's replies reach listeners once, that an error
 * reply carries its error to listeners, and that concurrent sends each get exactly one reply.
 */
package net.evrirex.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.evrirex.command.awt.AWTCommandMessageHandler;
import net.evrirex.network.LoopbackCommunicationHandler;
import net.evrirex.network.Message;
import net.evrirex.network.MessageEvent;

import org.junit.Before;
import org.junit.Test;

public class CommandManagerTest {

    private AWTCommandMessageHandler handler;
    private CommandManager manager;
    /**
     * Written by the listener, which may run on another thread, and read by the test thread; the
     * listener and the wait loops hold its monitor.
     */
    private final List<Command> replies = new ArrayList<Command>();

    @Before
    public void setUp() {
        handler = new AWTCommandMessageHandler(new LoopbackCommunicationHandler());
        manager = new CommandManager(handler);
        manager.addCommandListener(new CommandListener() {
            public void responseReceived(CommandEvent event) {
                synchronized (replies) {
                    replies.add(event.getCommand());
                    replies.notifyAll();
                }
            }

            public void requestReceived(CommandEvent event) {
            }
        });
        manager.start();
    }

    private Message messageOf(Command command) {
        Message message = new Message();
        message.setCommand(command);
        return message;
    }

    @Test
    public void replyComesBackSynchronouslyAndAsynchronouslyOnce() throws Exception {
        CommandChainTest.Ping ping = new CommandChainTest.Ping();
        // assertSame demands the very object that was sent, not an equal copy.
        assertSame(ping, manager.sendCommandAndWait(ping));

        manager.sendCommand(ping);
        synchronized (replies) {
            // Waits at most 10 seconds; the loop checks again because wait can return early, and
            // passes the time left so the deadline holds.
            long end = System.currentTimeMillis() + 10000;
            while (replies.isEmpty() && System.currentTimeMillis() < end) {
                replies.wait(end - System.currentTimeMillis());
            }
        }
        // the loopback thread drops the id as it passes the reply on; a second reply is then ignored
        Thread.sleep(200);
        handler.responseReceived(new MessageEvent(this, messageOf(ping), null));
        // Ping was answered three times, by the synchronous send, the asynchronous send and the
        // injected reply, yet listeners must have seen it once.
        assertEquals(List.of(ping), replies);
    }

    @Test
    public void errorReplyReachesListenersWithItsError() throws Exception {
        CommandChainTest.Ping ping = new CommandChainTest.Ping();
        manager.sendCommand(ping);
        // The error is handed to errorReceived directly; the asserts expect listeners to see the
        // command with that exception as its first error.
        handler.errorReceived(new MessageEvent(this, messageOf(ping), new IllegalStateException("down")));

        assertEquals(1, replies.size());
        assertTrue(replies.get(0).hasError());
        assertEquals("down", ((Throwable) replies.get(0).getErrors().get(0)).getMessage());
    }

    @Test
    public void everyReplyToConcurrentSendsArrivesOnce() throws Exception {
        // 8 threads sending 50 commands each give 400 replies to wait for.
        final int threads = 8;
        final int perThread = 50;
        List<Thread> senders = new ArrayList<Thread>();
        for (int t = 0; t < threads; t++) {
            senders.add(new Thread(() -> {
                for (int i = 0; i < perThread; i++) {
                    try {
                        manager.sendCommand(new CommandChainTest.Ping());
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }));
        }
        senders.forEach(Thread::start);
        for (Thread sender : senders) {
            sender.join();
        }
        synchronized (replies) {
            long end = System.currentTimeMillis() + 10000;
            while (replies.size() < threads * perThread && System.currentTimeMillis() < end) {
                replies.wait(end - System.currentTimeMillis());
            }
        }
        Thread.sleep(200);
        // 400 distinct commands, by equals, together with a list of 400 entries means each reply
        // arrived once, none lost and none doubled; the sleep before gives any extra reply time to
        // land.
        assertEquals(threads * perThread, new HashSet<Command>(replies).size());
        assertEquals(threads * perThread, replies.size());
    }
}
