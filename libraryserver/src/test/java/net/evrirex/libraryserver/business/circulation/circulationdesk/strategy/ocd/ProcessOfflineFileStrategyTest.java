/*
 * Runs offline CSV files through the circulation-desk command chains on an H2 database in memory.
 * setUp loads the chains and reseeds the tables before each test. A test opens loans with onLoan,
 * builds a file from loan and giveBack records and hands it to process under a chain name. It then
 * checks the command's state, errors and per-record results against the loan rows, taking the
 * results to follow file order.
 */
package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.ocd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.evrirex.command.StrategyFailedException;
import net.evrirex.libraryserver.business.common.message.CommandStrategyFactory;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskCommandState;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskProcessOfflineFileCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd.OfflineFileAlreadyProcessedException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.ocd.NoOfflineRequestsMessage;
import net.evrirex.libraryserver.data.ocd.ProcessOfflineRequestResult;
import net.evrirex.libraryserver.enumeration.circulationdesk.OcdFileFormatEnum;
import net.evrirex.libraryserver.session.access.LibraryDatabase;
import net.evrirex.login.Login;
import net.evrirex.stubs.signin.StaffSignIn;

import org.junit.Before;
import org.junit.Test;

public class ProcessOfflineFileStrategyTest {

	private static final long DAY = 24L * 60 * 60 * 1000;
	/**
	 * Fixed base time in epoch milliseconds; every time in the tests is an offset from it.
	 */
	private static final long T0 = 1700000000000L;
	/**
	 * Shared across all tests and only ever increased, so each processed file gets its own session
	 * id.
	 */
	private static long fileCount = 0;

	@Before
	public void setUp() throws Exception {
		// Set before the first connection is opened; DB_CLOSE_DELAY=-1 keeps the in-memory
		// database alive after each helper closes its connection.
		System.setProperty("database.url", "jdbc:h2:mem:offlinefile;DB_CLOSE_DELAY=-1");
		CommandStrategyFactory.getInstance().loadChains("src/main/webapp/WEB-INF/commandChains.xml");
		// Reseeds borrower B1 and rule 1, with the 14-day period and 0.50 daily charge the tests
		// expect. Also adds plain copies C1 and C2, X1 and X2 in resource box 1, and T1 in
		// transit.
		sql("DELETE FROM loan; DELETE FROM copy; DELETE FROM borrower; DELETE FROM issue; DELETE FROM lending_rule;"
			+ " DELETE FROM resource_box; INSERT INTO borrower VALUES ('B1'); INSERT INTO issue VALUES (1, FALSE);"
			+ " INSERT INTO lending_rule VALUES (1, 14, 0, 0.50); INSERT INTO resource_box VALUES (1, 'Science box');"
			+ " INSERT INTO copy (barcode, issue_id, lending_rule_id, resource_box_id, in_transit) VALUES"
			+ " ('C1', 1, 1, NULL, FALSE), ('C2', 1, 1, NULL, FALSE), ('X1', 1, 1, 1, FALSE), ('X2', 1, 1, 1, FALSE),"
			+ " ('T1', 1, 1, NULL, TRUE)");
	}

	private static void sql(String sql) throws Exception {
		try (Connection connection = LibraryDatabase.getConnection(); Statement statement = connection.createStatement()) {
			statement.execute(sql);
		}
	}

	/** The first column of each row of the query, run with the copy barcode as its parameter. */
	private static List<Object> query(String sql, String copy) throws Exception {
		List<Object> rows = new ArrayList<Object>();
		try (Connection connection = LibraryDatabase.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			statement.setString(1, copy);
			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				rows.add(rs.getObject(1));
			}
		}
		return rows;
	}

	/** A loan of the copy to B1 made a week before T0, due at T0. */
	private static void onLoan(String copy) throws Exception {
		try (Connection connection = LibraryDatabase.getConnection(); PreparedStatement statement = connection.prepareStatement(
				"INSERT INTO loan (copy_barcode, borrower_barcode, time_lent, time_due) VALUES (?, 'B1', ?, ?)")) {
			statement.setString(1, copy);
			// Lent seven days before T0 and due at T0, so any return after T0 is overdue.
			statement.setTimestamp(2, new Timestamp(T0 - 7 * DAY));
			statement.setTimestamp(3, new Timestamp(T0));
			statement.executeUpdate();
		}
	}

	/**
	 * Quoted CSV record with a trailing comma and CRLF, the period always 14; loan(5, "B1", "C1")
	 * gives "loan","5","B1","14","C1", and the line break.
	 */
	private static String loan(long time, String borrower, String copy) {
		return "\"loan\",\"" + time + "\",\"" + borrower + "\",\"14\",\"" + copy + "\",\r\n";
	}

	private static String giveBack(long time, String copy) {
		return "\"return\",\"" + time + "\",\"" + copy + "\",\r\n";
	}

	/**
	 * The tests read the results right after, so they rely on invokeChain having run the whole
	 * chain before it returns.
	 */
	private static CirculationDeskProcessOfflineFileCommand process(String chain, String password, String file) {
		CirculationDeskProcessOfflineFileCommand command = new CirculationDeskProcessOfflineFileCommand(
			new Login("librarian", password, 1), "session-" + (++fileCount), file.getBytes(StandardCharsets.UTF_8),
			OcdFileFormatEnum.CSV, StandardCharsets.UTF_8);
		CommandStrategyFactory.getInstance().invokeChain(command, chain);
		return command;
	}

	private static String reason(ProcessOfflineRequestResult result) {
		// Throws if the result has no exception, and fails the cast if the first one is not a
		// CirculationDeskCommandException.
		return ((CirculationDeskCommandException) result.getExceptions().iterator().next()).getMessageKey();
	}

	@Test
	public void fileAppliesEachLoanAndReturnAndKeepsGoingPastABadOne() throws Exception {
		onLoan("C2");
		// The unknown middle copy fails on its own: the records around it are applied and the
		// command as a whole still succeeds.
		CirculationDeskProcessOfflineFileCommand command = process("CirculationDesk", "desk",
			loan(T0, "B1", "C1") + loan(T0 + 1000, "B1", "NOPE") + giveBack(T0 + 2000, "C2"));

		assertEquals(CirculationDeskCommandState.SUCCESS, command.getState());
		List<ProcessOfflineRequestResult> results = command.getRequestResults();
		assertEquals(3, results.size());
		assertTrue(results.get(0).getExceptions().isEmpty());
		assertEquals("circulation.circulationDesk.command.exception.loans.unknownCopy", reason(results.get(1)));
		assertTrue(results.get(2).getExceptions().isEmpty());
		assertEquals(List.of(new Timestamp(T0)), query("SELECT time_lent FROM loan WHERE copy_barcode = ?", "C1"));
		// Due is the file's lending time plus rule 1's 14 days.
		assertEquals(List.of(new Timestamp(T0 + 14 * DAY)), query("SELECT time_due FROM loan WHERE copy_barcode = ?", "C1"));
		assertEquals(List.of(new Timestamp(T0 + 2000)),
			query("SELECT time_returned FROM loan WHERE copy_barcode = ?", "C2"));
	}

	@Test
	public void fileAlreadyProcessedIsRefusedAndEmptyFileSaysSo() {
		String file = loan(T0 + 5000, "B1", "C1");
		process("CirculationDesk", "desk", file);
		// Same bytes sent again: the whole file is refused and no record runs twice.
		CirculationDeskProcessOfflineFileCommand again = process("CirculationDesk", "desk", file);
		assertEquals(CirculationDeskCommandState.FAIL, again.getState());
		assertTrue(again.getErrors().get(0) instanceof OfflineFileAlreadyProcessedException);
		assertTrue(again.getRequestResults().isEmpty());

		// A file with no records gives a message, not an error.
		CirculationDeskProcessOfflineFileCommand empty = process("CirculationDesk", "desk", "\r\n");
		assertFalse(empty.hasError());
		assertTrue(empty.getMessages().get(0) instanceof NoOfflineRequestsMessage);
	}

	@Test
	public void returnsOfUnknownLateBoxedAndInTransitCopies() throws Exception {
		onLoan("C1");
		onLoan("X1");
		onLoan("X2");
		onLoan("T1");
		// In order: an unknown copy, C1 one second short of three days late, X1 a day early, and
		// T1 in transit.
		CirculationDeskProcessOfflineFileCommand command = process("CirculationDesk", "desk", giveBack(T0, "NOPE")
			+ giveBack(T0 + 3 * DAY - 1000, "C1") + giveBack(T0 - DAY, "X1") + giveBack(T0 - DAY, "T1"));
		List<ProcessOfflineRequestResult> results = command.getRequestResults();

		assertEquals("circulation.circulationDesk.command.exception.returns.unknownCopy", reason(results.get(0)));
		// three days late at 0.50 a day: the charge stands
		assertTrue(results.get(1).getExceptions().isEmpty());
		// The return is one second short of three full days late, yet three days are charged, so a
		// started day counts as a whole one.
		assertEquals(List.of(new BigDecimal("1.50")), query("SELECT overdue_charge FROM loan WHERE copy_barcode = ?", "C1"));
		// the whole box comes back with one of its copies
		assertTrue(results.get(2).getExceptions().isEmpty());
		// Only X1 is in the file, yet no loan of X1 or X2 stays open.
		assertEquals(List.of(), query("SELECT copy_barcode FROM loan WHERE copy_barcode LIKE ? AND time_returned IS NULL", "X%"));
		// T1 is refused for its in-transit flag.
		assertEquals("cataloguing.stocktake.item.error.transit.return.ex", reason(results.get(3)));
	}

	@Test
	public void externalChainSignsInAndOutAlsoOnFailureAndRecordsARefusedLogin() throws Exception {
		String file = loan(T0 + 7000, "B1", "C1");
		CirculationDeskProcessOfflineFileCommand command = process("ExternalCirculationDesk", "desk", file);
		assertEquals(CirculationDeskCommandState.SUCCESS, command.getState());
		assertEquals(1, query("SELECT copy_barcode FROM loan WHERE copy_barcode = ?", "C1").size());

		CirculationDeskProcessOfflineFileCommand again = process("ExternalCirculationDesk", "desk", file);
		assertTrue(again.getErrors().get(0) instanceof OfflineFileAlreadyProcessedException);
		// The refused rerun ends signed out, so sign-out runs on failure too.
		assertFalse(StaffSignIn.getInstance().isSignedIn(again.getSessionId()));

		// A wrong password fails sign-in as a StrategyFailedException, and no record is processed.
		CirculationDeskProcessOfflineFileCommand refused = process("ExternalCirculationDesk", "wrong", loan(T0 + 8000, "B1", "C2"));
		assertTrue(refused.getErrors().get(0) instanceof StrategyFailedException);
		assertTrue(refused.getRequestResults().isEmpty());
	}
}
