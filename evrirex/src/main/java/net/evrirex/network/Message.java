package net.evrirex.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.evrirex.command.Command;

/**
 * A Message describes the structure of data to be sent to
 * one remote process to another over a network.  This message
 * can be a command, for instance, or can be plain data.
 * <p>
 * The contents of the Message are a set of key -> Object
 * mappings.  Typical usage of the message table is to set
 * a key -> Object mapping on the sending side, and retrieve
 * that mapping on the receiving side, possibly after doing
 * a <code>contains</code> operation.
 * <p>
 * The type of message does not have to be either a MessageRequest
 * or a MessageResponse, it can simply be any number.
 */
public class Message implements Serializable
{
    /**
     * consists of a command and some possible content.
     */
    public static final int MESSAGE_REQUEST = 1;

    /**
     * A response to a previously sent request.
     */
    public static final int MESSAGE_RESPONSE = 2;

    private static final Logger logger = Logger.getLogger(Message.class.getName());

    private static final long serialVersionUID = -87626573937839L;
    private static final int serialVersion = 1;

    /**
     * The reserved key used for determining the command.
     */
    private static final String COMMAND_KEY = "COMMAND";

    /**
     * A description of what the message to be delivered
     * is supposed to entail.
     */
    transient int messageType = MESSAGE_REQUEST;

    /**
     * The time at which this message was created
     */
    transient Date createTime = new Date();

    /**
     * An identifier for matching up messages and their transaction.
     */
    transient String identifier;

    /**
     * Any number of key -> Object mappings.
     */
    transient Hashtable contents = new Hashtable();

    /**
     * Adds a key -> Object mapping to the contents table.  This
     * table can be retrieved when the Message is received.
     */
    public void addContent(String key, Object value)
    {
        contents.put(key, value);
    }

    /**
     * Indicates whether this Message contains a mapping for the
     * specified key.
     */
    public boolean contains(String key)
    {
        return contents.containsKey(key);
    }

    /**
     * @return the Command contained in this message
     */
    public Command getCommand()
    {
        return (Command)contents.get(COMMAND_KEY);
    }

    /**
     * Retrieves an Object from the contents Hashtable using a
     * previously mapped key.
     */
    public Object getContent(String key)
    {
        return contents.get(key);
    }

    /**
     * Shortcut for retrieving all the keys and iterating through
     * them retrieving objects from this Message.
     */
    public Set getContentKeys()
    {
        return contents.keySet();
    }

    /**
     * @return the time that this Message was created
     */
    public Date getCreateTime()
    {
        return createTime;
    }

    /**
     * @return the identifier used for matching up requests and responses
     */
    public String getIdentifier()
    {
        return identifier;
    }

    /**
     * @return the message type
     */
    public int getMessageType()
    {
        return messageType;
    }

    /**
     * Returns true if a previously set Command has been set,
     * false otherwise.
     */
    public boolean hasCommand()
    {
        return (contents.get(COMMAND_KEY) != null);
    }

    /**
     * Sets the COMMAND to be the Object mapped to the reserved name
     * COMMAND_KEY.
     */
    public void setCommand(Command command)
    {
        contents.put(COMMAND_KEY, command);
    }

    /**
     * Sets the identifier used for matching up requests and responses.
     */
    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    /**
     * Sets the message type
     */
    public void setMessageType(int i)
    {
        messageType = i;
    }

    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.defaultWriteObject();
        s.writeInt(serialVersion);

        s.writeInt(messageType);
        s.writeLong(createTime.getTime());
        s.writeObject(identifier);

        s.writeInt(contents.size());
        Set entrySet = contents.entrySet();
        Iterator i = entrySet.iterator();
        while (i.hasNext())
        {
            Map.Entry entry = (Map.Entry)i.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            s.writeObject(key);
            s.writeObject(value);
        }
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        logger.entering("Message", "readObject");
        s.defaultReadObject();

        logger.finest("Reading the objects version");
        int version = s.readInt();
        switch (version)
        {
            case serialVersion:
                logger.finest("Object is of version " + serialVersion);
                messageType = s.readInt();
                createTime = new Date(s.readLong());
                identifier = (String)s.readObject();

                int size = s.readInt();
                contents = new Hashtable();
                while (size-- > 0)
                {
                    String key = (String)s.readObject();
                    Object value = s.readObject();
                    contents.put(key, value);
                }
                break;

            default:
                throw new ClassNotFoundException("Invalid serial version (" + version + ") detected");
        }
    }
}
