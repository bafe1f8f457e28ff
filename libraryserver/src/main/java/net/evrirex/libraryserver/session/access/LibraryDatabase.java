/*
 * Static JDBC access to the library's tables for the session beans. Settings are loaded lazily
 * from the classpath file, and system properties override them. Each call opens its own connection
 * through getConnection and closes it when done, so under JDBC's default auto-commit each call
 * commits on its own. Reads map rows into the data value objects, and writes bind their arguments
 * in order.
 */
package net.evrirex.libraryserver.session.access;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import net.evrirex.libraryserver.data.BulkLoanValueObject;
import net.evrirex.libraryserver.data.CopyStatusValueObject;
import net.evrirex.libraryserver.data.CopyValueObject;
import net.evrirex.libraryserver.data.IssueValueObject;
import net.evrirex.libraryserver.data.LendingRuleValueObject;
import net.evrirex.libraryserver.data.LoanValueObject;
import net.evrirex.libraryserver.data.StatusRuleValueObject;

/**
 * The library's records in its database, for the session beans. The database is named in the
 * server's settings (libraryserver.properties); its schema is run when it is first opened.
 */
public final class LibraryDatabase {

	private static final String SETTINGS = "/libraryserver.properties";
	private static final String SCHEMA = "/library-schema.sql";

	/**
	 * The left joins keep a copy that has no resource box or lending rule, leaving those columns
	 * SQL NULL. Callers append their own WHERE clause, and findCopies reads the columns by
	 * position, so the column order must not change.
	 */
	private static final String COPY_QUERY =
		"SELECT c.barcode, i.bookable, c.ill, b.id, b.name, c.in_transit, r.loan_period, r.rental_charge, r.overdue_charge"
		+ " FROM copy c JOIN issue i ON i.id = c.issue_id LEFT JOIN resource_box b ON b.id = c.resource_box_id"
		+ " LEFT JOIN lending_rule r ON r.id = c.lending_rule_id";

	/**
	 * Loaded on the first getSetting call and kept for the life of the class; access is guarded by
	 * the class lock.
	 */
	private static Properties settings;
	/**
	 * The database URL whose schema has already been run; getConnection runs the schema again
	 * whenever the configured URL differs from this one.
	 */
	private static String schemaUrl;

	private LibraryDatabase() {
	}

	/**
	 * @return the setting of that name: a system property wins over the settings file
	 */
	public static synchronized String getSetting(String name) {
		if (settings == null) {
			settings = new Properties();
			try (InputStream in = LibraryDatabase.class.getResourceAsStream(SETTINGS)) {
				settings.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + SETTINGS, e);
			}
		}
		// A system property of the same name overrides the file, and the result is null when
		// neither one has the setting.
		return System.getProperty(name, settings.getProperty(name));
	}

	public static synchronized Connection getConnection() throws SQLException {
		String url = getSetting("database.url");
		Connection connection = DriverManager.getConnection(url, getSetting("database.user"), getSetting("database.password"));
		// The schema script runs on the first connection to each new URL, for example after
		// database.url is changed through a system property; because the method is synchronized,
		// concurrent first calls run it only once.
		if (!url.equals(schemaUrl)) {
			try (InputStream in = LibraryDatabase.class.getResourceAsStream(SCHEMA);
					Statement statement = connection.createStatement()) {
				statement.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new SQLException("Cannot read " + SCHEMA, e);
			}
			// Recorded only after the script ran without error, so a failed run is tried again on
			// the next connection.
			schemaUrl = url;
		}
		return connection;
	}

	/**
	 * @return the copy with that barcode, or null
	 */
	public static CopyValueObject findCopy(String barcode) throws SQLException {
		List<CopyValueObject> copies = findCopies(COPY_QUERY + " WHERE c.barcode = ?", barcode);
		// The query has no ORDER BY, so when several copies share the barcode, the first row the
		// database returns is used.
		return copies.isEmpty() ? null : copies.get(0);
	}

	public static List<CopyValueObject> findCopies(BulkLoanValueObject box) throws SQLException {
		// The box must not be null; its copies come back ordered by barcode.
		return findCopies(COPY_QUERY + " WHERE c.resource_box_id = ? ORDER BY c.barcode", Integer.valueOf(box.getId()));
	}

	public static boolean isBorrower(String barcode) throws SQLException {
		return exists("SELECT 1 FROM borrower WHERE barcode = ?", barcode);
	}

	/**
	 * @return the loan of the copy that is not yet returned, or null
	 */
	public static LoanValueObject findCurrentLoan(CopyValueObject copy) throws SQLException {
		try (Connection connection = getConnection();
				PreparedStatement statement = connection.prepareStatement(
					"SELECT id, time_due FROM loan WHERE copy_barcode = ? AND time_returned IS NULL")) {
			statement.setString(1, copy.getBarcode());
			ResultSet rs = statement.executeQuery();
			// Only the first open loan is read, and the loan keeps the given copy instead of
			// reloading it.
			return rs.next() ? new LoanValueObject(rs.getLong(1), copy, rs.getTimestamp(2)) : null;
		}
	}

	public static void insertLoan(CopyValueObject copy, String borrower, Date timeLent, Date timeDue, BigDecimal rentalCharge)
		throws SQLException {
		update("INSERT INTO loan (copy_barcode, borrower_barcode, time_lent, time_due, rental_charge) VALUES (?, ?, ?, ?, ?)",
			copy.getBarcode(), borrower, new Timestamp(timeLent.getTime()), new Timestamp(timeDue.getTime()), rentalCharge);
	}

	/**
	 * Renews the loan of the copy that is not yet returned: it becomes due at the given time.
	 */
	public static void renewLoan(CopyValueObject copy, Date timeDue) throws SQLException {
		// Updates every loan of the copy that is still open, not one loan chosen by id.
		update("UPDATE loan SET time_due = ? WHERE copy_barcode = ? AND time_returned IS NULL",
			new Timestamp(timeDue.getTime()), copy.getBarcode());
	}

	public static void closeLoan(LoanValueObject loan, Date timeReturned, BigDecimal overdueCharge) throws SQLException {
		// Closes exactly the loan row with this id, binding the time, the charge and the id as
		// parameters 1, 2 and 3.
		update("UPDATE loan SET time_returned = ?, overdue_charge = ? WHERE id = ?",
			new Timestamp(timeReturned.getTime()), overdueCharge, Long.valueOf(loan.getId()));
	}

	public static boolean isFileProcessed(long checksum) throws SQLException {
		return exists("SELECT 1 FROM offline_file_processed WHERE checksum = ?", Long.valueOf(checksum));
	}

	public static void insertFileProcessed(long checksum, String sessionId) throws SQLException {
		update("INSERT INTO offline_file_processed (checksum, session_id) VALUES (?, ?)", Long.valueOf(checksum), sessionId);
	}

	private static List<CopyValueObject> findCopies(String sql, Object key) throws SQLException {
		List<CopyValueObject> copies = new ArrayList<CopyValueObject>();
		try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			statement.setObject(1, key);
			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				// The code tests getObject for NULL because getInt returns 0 for SQL NULL; a copy
				// outside any box therefore gets a null BulkLoanValueObject, not one with id 0.
				BulkLoanValueObject box = rs.getObject(4) == null ? null : new BulkLoanValueObject(rs.getInt(4), rs.getString(5));
				// The rule counts as absent only when loan_period is NULL.
				LendingRuleValueObject rule = rs.getObject(7) == null ? null
					: new LendingRuleValueObject(rs.getInt(7), rs.getBigDecimal(8), rs.getBigDecimal(9));
				copies.add(new CopyValueObject(rs.getString(1), new IssueValueObject(rs.getBoolean(2)), rs.getBoolean(3), box,
					new CopyStatusValueObject(new StatusRuleValueObject(rs.getBoolean(6))), rule));
			}
		}
		return copies;
	}

	private static boolean exists(String sql, Object key) throws SQLException {
		try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			statement.setObject(1, key);
			return statement.executeQuery().next();
		}
	}

	private static void update(String sql, Object... values) throws SQLException {
		try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC parameters are 1-based, so values[0] fills the first placeholder.
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
	}
}
