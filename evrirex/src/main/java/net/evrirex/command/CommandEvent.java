/*
 * Declares an event that exposes the command it concerns to listeners.
 */
package net.evrirex.command;

public interface CommandEvent {

    Command getCommand();

}
