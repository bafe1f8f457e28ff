package net.evrirex.libraryserver.interfaces;

/**
 * Local interface of the ProcessOfflineReturns session bean: returns recorded offline.
 */
public interface ProcessOfflineReturnsLocal extends ReturnsLocal {
}
