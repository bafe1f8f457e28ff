package net.evrirex.libraryserver.ocd.model;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTable;

import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.ocd.exception.OcdException;
import net.evrirex.libraryserver.ocd.mediator.OcdConfig;
import net.evrirex.libraryserver.ocd.mediator.OcdMediator;

/**
 * Main model dealing with OCD actually adding OCD items to all models
 * and asking the models for data.
 */
public class OcdMainModel {
  /** Context mediator. */
  private final OcdMediator mediator;
  /** List of models. */
  private final LinkedList models;

  /**
   * Main model dealing with actual OCD data adding OCD items
   * to all models and asking the models for data.
   * 
   * @param _mediator The parent mediator
   * @param _table The parent table
   * @throws OcdException Any error
   */
  public OcdMainModel(OcdMediator _mediator, JTable _table) //
      throws OcdException {
    // The mediator must be assigned first, because getDataModel() and the table model constructor
    // both reach the config and messages through it.
    mediator = _mediator;

    // The data model has to be the first one, the table model might be next, ...
    models = new LinkedList();
    // The order is relied on. The file model must be first and the table model last, because the
    // methods below reach them with getFirst() and getLast().
    models.add(getDataModel());
    models.add(new OcdTableModel(this, _table));
  }

  /**
   * Adds an OCD request to all models.
   * 
   * @param request The request to add
   * @throws OcdException Any error
   */
  public void addRequest(AbstractOcdRequest request) throws OcdException {
    // Models are updated in list order, so the file is written before the table. If the write
    // throws, the table never gets the request.
    Iterator iter = models.listIterator();
    while (iter.hasNext()) {
      AbstractOcdModel nextModel = (AbstractOcdModel) iter.next();
      nextModel.addRequest(request);
    }
  }

  /**
   * Archives old data.
   * 
   * @throws OcdException Any error
   */
  public void archiveOldData() throws OcdException {
    // This throws if there is no data file yet or if the rename fails.
    AbstractOcdFileDataModel dataModel = (AbstractOcdFileDataModel) models.getFirst();
    dataModel.archiveOldData();
  }

  /**
   * Returns the date of the last OCD session.
   * 
   * @return The date of the last OCD session
   * @throws OcdException Any error
   */
  public Date getLastSession() throws OcdException {
    // This stays null when the file is missing or empty. With the XML model it always stays null,
    // because that model reads nothing.
    Date result = null;

    AbstractOcdFileDataModel dataModel = (AbstractOcdFileDataModel) models.getFirst();
    List<AbstractOcdRequest> requests = dataModel.readRequests();
    if (requests.size() > 0) {
      // The last record read is taken as the most recent one, since addRequest only appends to the
      // file.
      result = requests.get(requests.size() - 1).getTime();
    }

    return result;
  }

  /**
   * Returns the configuration.
   * 
   * @return The configuration
   */
  public OcdConfig getConfig() {
    return mediator.getConfig();
  }

  /**
   * Returns the context mediator.
   * 
   * @return The context mediator
   */
  public OcdMediator getMediator() {
    return mediator;
  }

  /**
   * Returns the localized message id given by the argument.
   * 
   * @param key the key to look up
   * @return gets the string for the given key from the bundle file or returns
   *         the key, if a value is not found
   */
  public String getMessage(String key) {
    return mediator.getMessage(key);
  }

  /**
   * Reads OCD requests from the data file and adds them to the table.
   * 
   * @throws OcdException Any error
   */
  public void readRequests() throws OcdException {
    AbstractOcdFileDataModel dataModel = (AbstractOcdFileDataModel) models.getFirst();
    AbstractOcdModel tableModel = (AbstractOcdModel) models.getLast();
    // With the XML model this list is always empty, so the table stays empty.
    List<AbstractOcdRequest> requests = dataModel.readRequests();
    Iterator<AbstractOcdRequest> iter = requests.iterator();
    while (iter.hasNext()) {
      AbstractOcdRequest next = iter.next();
      // Only the table receives these requests. Passing them through addRequest of this class
      // would write them to the file a second time.
      tableModel.addRequest(next);
    }
  }

  /**
   * Returns the OCD data model with the currently configured implementation.
   * 
   * @return The OCD data model
   */
  private AbstractOcdFileDataModel getDataModel() {
    AbstractOcdFileDataModel model = null;
    // The format is chosen once, at construction. A later change to the config does not switch the
    // file model.
    if (getConfig().getUseCsv()) {
      model = new OcdCsvDataModel(this);
    } else {
      model = new OcdXmlDataModel(this);
    }

    return model;
  }
}
