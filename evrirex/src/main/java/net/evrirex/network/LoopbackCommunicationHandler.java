/*
 * Echoes sent messages back as responses without any network. The start and stop methods do
 * nothing. sendSynchronous returns the same Message retyped as MESSAGE_RESPONSE. sendAsynchronous
 * hands the Message to a new thread, which waits SLEEPTIME milliseconds, retypes it and passes it
 * to fireResponseReceived. The caller's own Message object is the one changed and reported back.
 */
package net.evrirex.network;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

public final class LoopbackCommunicationHandler extends CommunicationHandler
{
    private static final Logger logger = Logger.getLogger(LoopbackCommunicationHandler.class.getName());
    /**
     * Delay in milliseconds before an asynchronous echo, so a response follows about three seconds
     * after sendAsynchronous returns.
     */
    private static final int SLEEPTIME = 3000;

    public void start()
    {
    }

    public void stop()
    {
    }

    /**
     * This method simply starts a thread that echoes back the received
     * message.
     */
    protected void sendAsynchronous(final Message message)
        throws Exception
    {
        logger.entering("LoopbackCommunicationHandler", "sendAsynchronous");
        Runnable r = new Runnable()
        {
            public void run()
            {
                logger.entering("LoopbackCommunicationHandler.Runnable", "run");
                delay(SLEEPTIME);
                logger.info("Waking up to return Message");
                // Runs on the new thread, so fireResponseReceived is called off the caller's
                // thread.
                message.setMessageType(Message.MESSAGE_RESPONSE);
                fireResponseReceived(message);
                logger.exiting("LoopbackCommunicationHandler.Runnable", "run");
            }
        };

        Thread t = new Thread(r);
        t.start();
        logger.exiting("LoopbackCommunicationHandler", "sendAsynchronous");
   }


    /**
     * This method immediately returns the sent message.  The timeout parameter
     * is meaningless for this class.
     */
    protected Message sendSynchronous(Message message, int timeout)
        throws InterruptedException, Exception
    {
        logger.entering("LoopbackCommunicationHandler", "sendSynchronous");
        message.setMessageType(Message.MESSAGE_RESPONSE);
        return message;
    }

    private void delay(int time)
    {
        logger.entering("LoopbackCommunicationHandler", "delay");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MILLISECOND, time);
        Date endTime = cal.getTime();

        // Sleeps toward a fixed end time, so an interrupt cuts short only one sleep. For example,
        // if an interrupt comes 1000 ms into a 3000 ms delay, the next pass sleeps the remaining
        // ~2000 ms.
        while (true)
        {
            logger.info("Running delay loop");
            Date now = new Date();
            if (now.before(endTime))
            {
                long delay = endTime.getTime() - now.getTime();
                try
                {
                    logger.info("Sleeping for " + delay + " msecs");
                    Thread.sleep(delay);
                } catch (InterruptedException e)
                {
                }
            }
            else
                break;
        }
    }
}
