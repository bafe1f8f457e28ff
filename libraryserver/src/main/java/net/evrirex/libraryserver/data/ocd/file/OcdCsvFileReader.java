/*
 * Parses offline circulation records from CSV text into loan and return request objects, one for
 * each line that fits the whole pattern. Lines that don't fit are skipped without notice. Each
 * record holds a request name, a millisecond timestamp and a third field, then an optional pair of
 * fields that a loan uses for its period and item.
 */
package net.evrirex.libraryserver.data.ocd.file;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdRequestTypeEnum;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;

/**
 * OcdFileReader implementation to read CSV files.
 * 
 */
public class OcdCsvFileReader implements OcdFileReader {

	/**
	 * Regex pattern string to match CSV file records.
	 */
	private static final Pattern LINE_PATTERN = Pattern.compile(
		"\"([^\"]*)\",\"([^\"]*)\",\"([^\"]*)\",(\"([^\"]*)\",\"([^\"]*)\",)?" );

	/**
	 * Default constructor
	 */
	public OcdCsvFileReader() {
		// nothing to do
	}

	/**
	 * The main reader method - input is in comma-separated values (<code>CSV</code>)
	 * format.
	 * 
	 * @see net.evrirex.libraryserver.data.ocd.file.OcdFileReader#read(Reader)
	 */
	@Override
	public List<AbstractOcdRequest> read(Reader reader) throws IOException, NumberFormatException {
		
		AbstractOcdRequest nextRequest = null;
		String name = null, time = null;
		Date date = null;
		OcdRequestTypeEnum type = null;
		
		List<AbstractOcdRequest> requests = new ArrayList();
		
		BufferedReader bReader = new BufferedReader( reader );
		String line = bReader.readLine();
		while( line != null ) {
			Matcher matcher = LINE_PATTERN.matcher( line );
			// matches() needs the whole line to fit, including a trailing comma. For example,
			// "N","1000","b1","14","i9", gives group 3 b1, group 5 14 and group 6 i9, while
			// "N","1000","i9", leaves groups 5 and 6 null.
			if( matcher.matches() ) {
				nextRequest = null;
				name = matcher.group( 1 );
				time = matcher.group( 2 );
				// A time that is not a number throws NumberFormatException out of read, so the
				// whole file is abandoned.
				date = new Date( Long.parseLong( time ) );
				type = OcdRequestTypeEnum.getRequestType( name );
				if( type.isLoan() ) {

					// loan
					String borrower = matcher.group( 3 );
					// If the optional pair is absent, period is null and Integer.valueOf throws
					// NumberFormatException.
					String period = matcher.group( 5 );
					String item = matcher.group( 6 );
					nextRequest = new OcdLoanRequest(
						date,
						borrower,
						Integer.valueOf( period ),
						item );
				}
				else if( type.isReturn() ) {

					// return
					String item = matcher.group( 3 );
					nextRequest = new OcdReturnRequest(
						date,
						item );
					
				}
				// A type that is neither a loan nor a return leaves nextRequest null, and that
				// null is still added to the list.
				requests.add( nextRequest );
			}
			line = bReader.readLine();
		}
		
		// Returns an empty list when no line matches.
		return requests;
	}

}
