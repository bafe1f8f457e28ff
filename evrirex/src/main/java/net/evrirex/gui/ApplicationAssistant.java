package net.evrirex.gui;

/**
 * Encapsulates any behavior that appears in an application
 * that is specific to a particular look and feel or mode of
 * the application.
 */
public interface ApplicationAssistant
{
}
