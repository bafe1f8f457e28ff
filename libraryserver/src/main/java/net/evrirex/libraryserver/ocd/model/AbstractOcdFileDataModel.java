package net.evrirex.libraryserver.ocd.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest;
import net.evrirex.libraryserver.ocd.exception.OcdException;

/**
 * Abstract base implementation for file based OCD data models.
 */
public abstract class AbstractOcdFileDataModel implements AbstractOcdModel {
    /**
     * Logger.
     */
    private static Logger logger = Logger.getLogger(AbstractOcdFileDataModel.class.getName());

    /**
     * Returns the path of the data file.
     *
     * @return The path of the data file
     */
    public abstract String getFilePath();

    /**
     * Reads OCD requests according to the file format.
     *
     * @param reader The reader used for the requests
     * @return The read requests
     * @throws Exception Any error
     */
    public abstract List<AbstractOcdRequest> readRequests(BufferedReader reader) throws Exception;

    /**
     * Converts an OCD item to a string according to the file format.
     *
     * @param request The OCD request
     * @return The converted string
     */
    protected abstract String toOutputString(AbstractOcdRequest request);

    /**
     * Adds an OCD request to the file.
     *
     * @param request The OCD request to add
     * @throws OcdException Any error
     */
    @Override
    public void addRequest(AbstractOcdRequest request) throws OcdException {
        // The file is opened in append mode, so each call adds one record to its end and keeps
        // the earlier records. The writer is closed also when writing fails.
        try (FileWriter writer = new FileWriter(getFilePath(), true)) {
            writer.write(toOutputString(request));
            writer.flush();
        } catch (Exception e) {
            logger.log(Level.INFO, "Failed to write request", e);

            // Callers get only the key "data.error.write"; the cause is kept only in the log.
            throw new OcdException("data.error.write");
        }
    }

    /**
     * Archives the data file by appending the current date and time to the original filename.
     *
     * @return True if archive creation was successful.
     * @throws OcdException Any error
     */
    public boolean archiveOldData() throws OcdException {
        boolean result = false;

        File f = new File(getFilePath());
        // A missing file leaves result false and leads to the exception below, so the method
        // either returns true or throws.
        if (f.exists()) {
            // The suffix has 14 digits at one-second resolution, so two archives made within the
            // same second get the same name.
            SimpleDateFormat sft = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = new GregorianCalendar();
            String archiveName = getFilePath() + "." + sft.format(cal.getTime());
            // renameTo reports failure through its return value instead of throwing; that value
            // decides whether the exception below is thrown.
            result = f.renameTo(new File(archiveName));
        }

        if (!result) {
            throw new OcdException("data.error.archive");
        }

        return result;
    }

    /**
     * Reads an existing file into a list containing all request items.
     * Returns an empty list if no file exists.
     *
     * @return The read requests
     * @throws OcdException Any error
     */
    public List<AbstractOcdRequest> readRequests() throws OcdException {
        List<AbstractOcdRequest> requests = new ArrayList<AbstractOcdRequest>();

        // A missing file is not an error here: the FileNotFoundException is caught below and the
        // empty list is returned. The reader is closed also when the subclass reader fails.
        try (BufferedReader reader = new BufferedReader(new FileReader(getFilePath()))) {
            // An empty file leaves ready() false, so the subclass reader is skipped and the empty
            // list is returned.
            if (reader.ready()) {
                requests = readRequests(reader);
            }
        } catch (FileNotFoundException fnfe) {
            logger.info("No existing file found at " + getFilePath());
        } catch (Exception e) {
            // Any other failure, including a parse error from the subclass reader, becomes
            // "data.error.read" and loses its cause.
            throw new OcdException("data.error.read");
        }

        return requests;
    }
}
