package net.evrirex.libraryserver.ocd.model;

import java.io.BufferedReader;
import java.util.List;

import net.evrirex.libraryserver.data.ocd.file.OcdCsvFileReader;
import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;

/**
 * Main model for dealing with actual OCD data in CSV.
 * Counter model of the OcdTableModel.
 */
public class OcdCsvDataModel extends AbstractOcdFileDataModel {
  /** Name of the CSV data file. */
  private static final String FILE_NAME = "OcdData.csv"; //$NON-NLS-1$
  /** Comma separator symbol. */
  private static final String COMMA = ","; //$NON-NLS-1$
  /** Quotation mark symbol. */
  private static final String QUOTE = "\""; //$NON-NLS-1$
  /** New line symbol */
  private static final String NEW_LINE = "\r\n";

  /** Context model. */
  private final OcdMainModel context;

  /**
   * Main model for dealing with actual OCD data.
   * 
   * @param _context The parent main model
   */
  public OcdCsvDataModel(OcdMainModel _context) {
    context = _context;
  }

  /**
   * Returns the name of the data file.
   * 
   * @return The name of the data file
   */
  @Override
  public String getFilePath() {
    // The configured path is joined to the file name without a separator, so it must already end
    // with one.
    return context.getConfig().getFilePath() + FILE_NAME;
  }

  /**
   * Reads OCD requests according to the file format.
   * 
   * @param reader The reader used for the requests
   * @return The read requests
   * @throws Exception Any error
   */
  @Override
  public List<AbstractOcdRequest> readRequests(BufferedReader reader) throws Exception {
    OcdCsvFileReader fileReader = new OcdCsvFileReader();
    return fileReader.read(reader);
  }

  /**
   * Converts an OCD item to a string according to the file format.
   * 
   * @param request The OCD request
   * @return The converted string
   */
  @Override
  protected String toOutputString(AbstractOcdRequest request) {
    StringBuffer output = new StringBuffer();

    // Field order is type name, then time, then for a loan borrower, period and item, and for a
    // return only the item. Records of any other type carry only type and time.
    appendValue(output, request.getType().getName());
    // The time is written as milliseconds since the epoch, so a time 1000 ms after the epoch
    // becomes "1000".
    appendValue(output, Long.toString(request.getTime().getTime()));

    if (request.getType().isLoan()) {
	OcdLoanRequest loan = (OcdLoanRequest) request;
      appendValue(output, loan.getBorrower());
      appendValue(output, loan.getLoanPeriod().toString());
	appendValue(output, loan.getItem());
    } else if (request.getType().isReturn()) {
	OcdReturnRequest ret = (OcdReturnRequest) request;
	appendValue(output, ret.getItem());
    }
    // Every field, including the last, ends with a comma. A return line reads
    // "<type>","<millis>","<item>", followed by CRLF.
    output.append(NEW_LINE);

    return output.toString();
  }

  /**
   * Appends the given value to the buffer using the string format of the value.
   * 
   * @param buffer Buffer to add the value to
   * @param value Value to add
   */
  private void appendValue(StringBuffer buffer, String value) {
    buffer.append(toValueString(value));
  }

  /**
   * Formats a single value according to the file format.
   * 
   * @param value The value
   * @return The formatted value
   */
  private String toValueString(String value) {
    StringBuffer result = new StringBuffer();

    // Each value becomes "value", with the comma added right after it.
    result.append(QUOTE).append(value). //
        append(QUOTE).append(COMMA);

    return result.toString();
  }
}
