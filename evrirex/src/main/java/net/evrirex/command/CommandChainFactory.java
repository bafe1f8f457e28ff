/*
 * Declares a source that builds and returns the available command chains.
 */
package net.evrirex.command;

import java.util.Collection;

public interface CommandChainFactory {

    Collection loadChains() throws IllegalStateException;
}
