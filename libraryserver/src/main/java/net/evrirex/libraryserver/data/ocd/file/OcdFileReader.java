package net.evrirex.libraryserver.data.ocd.file;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * Interface for an OCD file 'reader' that is responsible for converting the
 * input to the datatype used by the application.
 * 
 */
public interface OcdFileReader {

	/**
	 * Reads <code>Reader</code>, converting OCD file offline transactions into
	 * Java domain objects.
	 * 
	 * @param reader data source to read
	 * @return List containing converted data elements
	 */
	List read( Reader reader ) throws IOException, NumberFormatException;
	
}
