package net.evrirex.libraryserver.ocd.model;

import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.ocd.exception.OcdException;

/**
 * Model for dealing with actual OCD data.
 */
public interface AbstractOcdModel {
  /**
   * Adds an OCD request.
   * 
   * @param request The request to add
   * @throws OcdException Any error
   */
  void addRequest(AbstractOcdRequest request) throws OcdException;
}
