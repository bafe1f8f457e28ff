package net.evrirex.command.awt;

import java.awt.AWTEvent;

import net.evrirex.command.Command;
import net.evrirex.command.CommandEvent;

/**
 * Extension of a <code>java.awt.AWTEvent</code> to represent
 * a message that is received from the handling application.
 * <p>
 * The AWTCommandEvent contains the command that has been
 * received by the system.
 */
public  class AWTCommandEvent extends AWTEvent implements CommandEvent
{
    Command command;

    private static final int ID = 2000;

    public AWTCommandEvent(Command cmd, Object source)
    {
        super (source, ID);
        command = cmd;
    }

    public Command getCommand()
    {
        return command;
    }
}
