/*
 * Tests that a Message crosses Java serialization with its type, identifier, creation time,
 * content, keys and command intact, and that a stream whose written version has been changed is
 * refused. write and read run a Message through object streams over a byte array.
 */
package net.evrirex.network;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.evrirex.command.CommandChainTest;

import org.junit.Test;

public class MessageTest {

    private byte[] write(Message message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(message);
        out.close();
        return bytes.toByteArray();
    }

    private Message read(byte[] bytes) throws Exception {
        return (Message) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    @Test
    public void messageCrossesAStreamWhole() throws Exception {
        Message message = new Message();
        message.setMessageType(Message.MESSAGE_RESPONSE);
        message.setIdentifier("tx-7");
        message.addContent("borrower", "B100");
        CommandChainTest.Ping ping = new CommandChainTest.Ping();
        message.setCommand(ping);

        Message copy = read(write(message));

        assertEquals(Message.MESSAGE_RESPONSE, copy.getMessageType());
        assertEquals("tx-7", copy.getIdentifier());
        // The creation time is only compared, so the copy must keep the original's time rather
        // than take a new one when read.
        assertEquals(message.getCreateTime(), copy.getCreateTime());
        assertEquals("B100", copy.getContent("borrower"));
        assertEquals(ping, copy.getCommand());
        assertEquals(message.getContentKeys(), copy.getContentKeys());
    }

    @Test(expected = ClassNotFoundException.class)
    public void messageOfAnotherSerialVersionIsRefused() throws Exception {
        byte[] bytes = write(new Message());
        // the version int opens the block data that writeObject adds after the default fields
        for (int i = 0; i < bytes.length - 5; i++) {
            // A TC_BLOCKDATA byte is followed by a one-byte length and then the data, so the int
            // fills i+2 to i+5 with its low byte last; the first block whose int has high byte 0
            // and low byte 1 gets that low byte raised to 2.
            if (bytes[i] == ObjectOutputStream.TC_BLOCKDATA && bytes[i + 2] == 0 && bytes[i + 5] == 1) {
                bytes[i + 5] = 2;
                break;
            }
        }
        // The test expects this read to throw ClassNotFoundException.
        read(bytes);
    }
}
