package net.evrirex.libraryserver.ocd.model;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;
import net.evrirex.libraryserver.ocd.exception.OcdException;

/**
 * Model for dealing with only superficial OCD data in the table.
 */
public class OcdTableModel extends DefaultTableModel //
    implements AbstractOcdModel, TableModelListener {
  /** Column key. */
  private static final String COLUMN_TIME = "time"; //$NON-NLS-1$
  /** Column key. */
  private static final String COLUMN_ACTION = "action"; //$NON-NLS-1$
  /** Column key. */
  private static final String COLUMN_BORROWER = "borrower"; //$NON-NLS-1$
  /** Column key. */
  private static final String COLUMN_PERIOD = "period"; //$NON-NLS-1$
  /** Column key. */
  private static final String COLUMN_ITEM = "item"; //$NON-NLS-1$
  /** Key for the localization bundle. */
  private static final String KEY_ERROR = "table.error"; //$NON-NLS-1$
  /** Key for the localization bundle. */
  private static final String KEY_PREFIX_COLUMN = "table.column."; //$NON-NLS-1$

  /** Table in the main frame to sync with. */
  private JTable table;
  /** Context model. */
  private OcdMainModel context;
  /** All elements of the table model. */
  private List rows = new ArrayList();

  /**
   * Model for dealing with only superficial OCD data in the table.
   * 
   * @param _context The parent main model
   * @param _table The table to work with
   */
  public OcdTableModel(OcdMainModel _context, JTable _table) {
    super();

    context = _context;
    table = _table;
    // The table displays this model from construction on. The listener below repaints it on every
    // model change.
    table.setModel(this);
    addTableModelListener(this);

    // Column identifiers are the localized names. TableRow uses the same names as its keys, which
    // is how refreshTable finds each cell through getColumnName.
    String[] columnKeys = getColumnKeys();
    String[] columnIds = new String[columnKeys.length];
    for (int i = 0; i < columnKeys.length; i++) {
      columnIds[i] = getColumnIdentifier(columnKeys[i]);
    }

    setColumnCount(columnKeys.length);
    setColumnIdentifiers(columnIds);
  }

  /**
   * Adds an OCD request to the table.
   * 
   * @param request The request to add
   * @throws OcdException Any error
   */
  @Override
  public void addRequest(AbstractOcdRequest request) //
      throws OcdException {
    try {
      // The configured DateFormat turns the request time into the text of the time column.
      String key = getDateFormat().format(request.getTime());

        String action = getMessage(request.getActionKey());

      // Fields that do not apply stay empty, so a return shows no borrower and no period.
      String borrower = "";
      String period = "";
      String item = "";

      if (request.getType().isLoan()) {
        OcdLoanRequest loan = (OcdLoanRequest) request;
        borrower = loan.getBorrower();
        period = loan.getLoanPeriod().toString();
        item = loan.getItem();
      } else if (request.getType().isReturn()) {
		OcdReturnRequest ret = (OcdReturnRequest) request;
        item = ret.getItem();
      }

      TableRow row = new TableRow(key, action, borrower, period, item);
      // Newest rows go first. When readRequests replays the file in order, the last record in the
      // file ends up at the top.
      rows.add(0, row);
      refreshTable();
    } catch (Exception e) {
      // Any failure, such as a failed cast or a missing field, becomes "table.error" without its
      // cause.
      throw new OcdException(KEY_ERROR);
    }
  }

  /**
   * All cells are not editable.
   * 
   * @param row The number of the row to identify the cell
   * @param column The number of the column to identify the cell
   * @return <code>false</code> if a cell is not editable
   */
  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * Important to resize/repaint the table with additional rows...
   */
  @Override
  public void tableChanged(TableModelEvent tableModelEvent) {
    // Repainting on every model event makes the table resize and show the added rows.
    table.repaint();
  }

  /**
   * Refreshes the data in the table.
   * 
   * @throws OcdException Any error
   */
  protected void refreshTable() throws OcdException {
    // The rows list keeps every entry, but only the first maxRows are shown. With a limit of 50
    // and 60 stored rows, the 50 newest are displayed.
    int maxRows = getMaxRowCount();
    setRowCount(Math.min(maxRows, rows.size()));

    Iterator rowIter = rows.iterator();
    // Every visible cell is rewritten, because inserting at index 0 shifts all existing rows down
    // by one.
    for (int rowIndex = 0; rowIter.hasNext() && rowIndex < maxRows; rowIndex++) {
      TableRow nextRow = (TableRow) rowIter.next();
      for (int i = 0; i < getColumnCount(); i++) {
        String nextColumn = getColumnName(i);
        // A configured column key other than the five used in TableRow gives a null cell.
        String cellValue = (String) nextRow.get(nextColumn);
        setValueAt(cellValue, rowIndex, i);
      }
    }
  }

  /**
   * Returns the localized column name given by the key.
   * 
   * @param key The column key to look up
   * @return The column name
   */
  private String getColumnIdentifier(String key) {
    // The key "time" looks up the message "table.column.time".
    return getMessage(KEY_PREFIX_COLUMN + key);
  }

  /**
   * Returns the configured names of the table columns.
   * 
   * @return The configured names of the table columns
   */
  private String[] getColumnKeys() {
    return context.getConfig().getColumnKeys();
  }

  /**
   * Returns the configured date format.
   * 
   * @return The configured date format
   */
  private DateFormat getDateFormat() {
    return context.getConfig().getDateFormat();
  }

  /**
   * Returns the maximum number of rows in the table.
   * 
   * @return The maximum number of rows in the table
   */
  private int getMaxRowCount() {
    return context.getConfig().getMaxRowCount();
  }

  /**
   * Returns a localized message.
   * 
   * @param key The key for the message to look up
   * @return The localized message
   */
  private String getMessage(String key) {
    return context.getMessage(key);
  }

  /**
   * Row of the table model.
   */
  private class TableRow extends HashMap {
    /**
     * Row of the table model.
     * 
     * @param time The time row entry
     * @param type The type row entry
     * @param borrower The borrower row entry
     * @param period the period row entry
     * @param item The item row entry
     */
    public TableRow(String time, String type, String borrower, String period, String item) {
      // The keys must be built exactly as in the constructor. If two columns share a localized
      // name, one value overwrites the other.
      put(getColumnIdentifier(COLUMN_TIME), time);
      put(getColumnIdentifier(COLUMN_ACTION), type);
      put(getColumnIdentifier(COLUMN_BORROWER), borrower);
      put(getColumnIdentifier(COLUMN_PERIOD), period);
      put(getColumnIdentifier(COLUMN_ITEM), item);
    }
  }
}
