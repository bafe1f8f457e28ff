package net.evrirex.libraryserver.ocd.model;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;

import org.jdom.output.XMLOutputter;

/**
 * Main model for dealing with actual OCD data in (nonvalidated) XML.
 * Counter model of the OcdTableModel.
 */
public class OcdXmlDataModel extends AbstractOcdFileDataModel {
  /** Name of the XML data file. */
  private static final String FILE_NAME = "OcdData.xml"; //$NON-NLS-1$
  /** Closing symbol. */
  private static final String CLOSE = "/"; //$NON-NLS-1$
  /** Left symbol. */
  private static final String LEFT = "<"; //$NON-NLS-1$
  /** Right symbol. */
  private static final String RIGHT = ">"; //$NON-NLS-1$
  /** Indentation symbol. */
  private static final String SPACE = " "; //$NON-NLS-1$
  /** New line symbol */
  private static final String NEW_LINE = "\r\n";
  /** Escapes the markup characters of a text value. */
  private static final XMLOutputter ESCAPER = new XMLOutputter();
  
  /**
 * XML tag definitions.
 */
public static class Tag {/** Loan entry. */
	/**
	 * These are element names in the output. Note that ITEM is written as the element "barcode".
	 */
	public static final String LOAN = "loan"; //$NON-NLS-1$
  /** Return entry. */
	public static final String RETURN = "return"; //$NON-NLS-1$
	/** Inner entry: time. */
	public static final String TIME = "time"; //$NON-NLS-1$
  /** Inner loan entry: borrower. */
	public static final String BORROWER = "borrower"; //$NON-NLS-1$
  /** Inner loan entry: loan period. */
	public static final String LOAN_PERIOD = "period"; //$NON-NLS-1$
  /** Inner entry: item. */
	public static final String ITEM = "barcode"; //$NON-NLS-1$
}
  
  /** Context model. */
  private final OcdMainModel context;

  /**
   * Main model for dealing with actual OCD data.
   * 
   * @param _context The parent main model
   */
  public OcdXmlDataModel(OcdMainModel _context) {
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
   * Reading XML data is not supported, so the list is always empty.
   * 
   * @param reader The reader used for the requests
   * @return The read requests
   * @throws Exception Any error
   */
  @Override
  public List<AbstractOcdRequest> readRequests(BufferedReader reader) throws Exception {
    // This always returns an empty list, so with XML configured getLastSession() returns null and
    // the table starts empty.
    List<AbstractOcdRequest> requests = new ArrayList<AbstractOcdRequest>();
    return requests;
  }

  /**
   * Converts an OCD item to a string according to the file format.
   * 
   * @param request The OCD request
   * @return The converted string
   */
  @Override
  protected String toOutputString(AbstractOcdRequest request) {
	  StringBuffer content = new StringBuffer();
	  // Each record is an element fragment appended after a line break. The file has no
	  // declaration and no root element, so it holds a sequence of top-level elements.
	  content.append(NEW_LINE);
	  // A type that is neither a loan nor a return writes only the line break.
	  if (request.getType().isLoan()) {
		  OcdLoanRequest loan = (OcdLoanRequest) request;
		  
		  StringBuffer subtag = new StringBuffer();
		  subtag.append(NEW_LINE);
		  // Child elements are indented two spaces, one per line. A return becomes <return>, then
		  // "  <time>1000</time>" and "  <barcode>…</barcode>" on their own lines, then </return>.
		  // Borrower and barcode are escaped, so an ampersand or angle bracket in them stays text.
		  appendValue(subtag, Long.toString(request.getTime().getTime()), Tag.TIME, 2);
		  appendValue(subtag, ESCAPER.escapeElementEntities(loan.getBorrower()), Tag.BORROWER, 2);
		  appendValue(subtag, loan.getLoanPeriod().toString(), Tag.LOAN_PERIOD, 2);
		  appendValue(subtag, ESCAPER.escapeElementEntities(loan.getItem()), Tag.ITEM, 2);
		  
		  // The finished child block is passed in as the value with indent 0. Because the block
		  // ends with a line break, the closing tag starts at column 0.
		  appendValue(content, subtag.toString(), Tag.LOAN, 0);
	  } else if (request.getType().isReturn()) {
	  	OcdReturnRequest ret = (OcdReturnRequest) request;
		  
		  StringBuffer subtag = new StringBuffer();
		  subtag.append(NEW_LINE);
		  appendValue(subtag, Long.toString(request.getTime().getTime()), Tag.TIME, 2);
		  appendValue(subtag, ESCAPER.escapeElementEntities(ret.getItem()), Tag.ITEM, 2);
		  
		  appendValue(content, subtag.toString(), Tag.RETURN, 0);
	  }
    return content.toString();
  }
  
  /**
   * Appends the given value to the buffer using the string format of the value and the given tag.
   * 
   * @param buffer Buffer to add the value to
   * @param value Value to add
   * @param tag The tag to use
   * @param indent Number of spaces to indent with
   */
  private void appendValue(StringBuffer buffer, String value, String tag, int indent) {
	    buffer.append(toValueString(value, tag, indent));
  }

  /**
   * Formats a single value according to the file format.
   * 
   * @param value The value
   * @param tag The tag to use
   * @param indent Number of spaces to indent with
   * @return The formatted value
   */
  private String toValueString(String value, String tag, int indent) {
    StringBuffer result = new StringBuffer();
    
	  // The loop counts indent down to zero, so a value of zero or less adds no spaces.
	  for (; indent>0; --indent) {
		  result.append(SPACE);
	  }
    result.append(LEFT).append(tag).append(RIGHT);
    // The value is inserted as given, which is what allows a preformatted child block to be nested
    // inside.
    result.append(value);
    result.append(LEFT).append(CLOSE).append(tag).append(RIGHT);
    result.append(NEW_LINE);

    return result.toString();
  }
}
