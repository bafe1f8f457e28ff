/*
 * Checks offline loans made through the Loans bean against loan rows read back from the database.
 * fillDatabase empties the tables and reseeds one case per copy: C1 plain, BOOK in bookable issue
 * 2, ILL with its ill flag set, HIRE under rule 2, and BOX1 and BOX2 sharing resource box 1. Each
 * test calls lend, then compares the command's validation errors and flags with loans(), whose
 * rows row() builds in the same form. Refusals show as validation errors while hasError stays
 * false.
 */
package net.evrirex.libraryserver.session.business.circulation.circulationdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.evrirex.common.Util;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskOfflineLoanCommand;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.CirculationDeskCommandException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.loans.question.OverrideRentalChargeQuestion;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd.CantProcessBookableOfflineException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.message.exception.ocd.CantProcessILLOfflineException;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.libraryserver.session.access.LibraryDatabase;
import net.evrirex.login.Login;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Offline loans as the file import makes them: through the Loans bean's local home, on an H2
 * database in memory that each test fills afresh.
 */
public class LoansEJBTest {
	private static final String KEY = "circulation.circulationDesk.command.exception.loans.";
	private static final Date LENT = new Date(1700000000000L);
	/**
	 * Fourteen days after LENT; the default due time for the loans below.
	 */
	private static final Date DUE = Util.Date.addDays(LENT, Integer.valueOf(14));

	@BeforeClass
	public static void useDatabaseInMemory() {
		// A database name of its own, set before any connection; DB_CLOSE_DELAY=-1 keeps the
		// in-memory database between connections.
		System.setProperty("database.url", "jdbc:h2:mem:loans;DB_CLOSE_DELAY=-1");
	}

	@Before
	public void fillDatabase() throws Exception {
		try (Connection connection = LibraryDatabase.getConnection(); Statement statement = connection.createStatement()) {
			for (String table : new String[] {"loan", "copy", "resource_box", "lending_rule", "issue", "borrower"}) {
				statement.executeUpdate("DELETE FROM " + table);
			}
			statement.executeUpdate("INSERT INTO borrower VALUES ('B1')");
			statement.executeUpdate("INSERT INTO issue VALUES (1, FALSE), (2, TRUE)");
			// Rule 1 has no charge; rule 2 carries the 2.50 that the rental-charge test expects
			// stored.
			statement.executeUpdate("INSERT INTO lending_rule VALUES (1, 14, 0, 0), (2, 7, 2.50, 0)");
			statement.executeUpdate("INSERT INTO resource_box VALUES (1, 'Box')");
			statement.executeUpdate("INSERT INTO copy (barcode, issue_id, ill, resource_box_id, lending_rule_id) VALUES"
				+ " ('C1', 1, FALSE, NULL, 1), ('BOOK', 2, FALSE, NULL, 1), ('ILL', 1, TRUE, NULL, 1),"
				+ " ('HIRE', 1, FALSE, NULL, 2), ('BOX1', 1, FALSE, 1, 1), ('BOX2', 1, FALSE, 1, 1)");
		}
	}

	@Test
	public void offlineLoanIsStoredWithTheTimesOfTheFile() throws Exception {
		CirculationDeskOfflineLoanCommand command = lend("B1", "C1", DUE);

		// C1 is no ILL copy, so the ILL step lets it pass
		assertEquals(Collections.emptyList(), command.getValidationErrors());
		assertFalse(command.hasError());
		// Lent and due times are the command's, not the clock's, and the zero charge reads back
		// with two decimals.
		assertEquals(Arrays.asList(row("C1", DUE, "0.00")), loans());
	}

	@Test
	public void unknownCopyOrBorrowerIsRefused() throws Exception {
		assertRefused(lend("B1", "NONE", DUE), KEY + "unknownCopy", CirculationDeskCommandException.class);
		assertRefused(lend("NOBODY", "C1", DUE), KEY + "unknownBorrower", CirculationDeskCommandException.class);
		// Neither refusal leaves a loan.
		assertEquals(Collections.emptyList(), loans());
	}

	@Test
	public void bookableIssueOrIllCopyIsRefused() throws Exception {
		assertRefused(lend("B1", "BOOK", DUE), KEY + "cantProcessBookableOffline", CantProcessBookableOfflineException.class);
		assertRefused(lend("B1", "ILL", DUE), KEY + "cantProcessILLOffline", CantProcessILLOfflineException.class);
		assertEquals(Collections.emptyList(), loans());
	}

	@Test
	public void copyOnLoanIsRenewedUntilTheNewDueTime() throws Exception {
		lend("B1", "C1", DUE);
		// Twenty-eight days after LENT, later than the first due time.
		Date later = Util.Date.addDays(LENT, Integer.valueOf(28));

		CirculationDeskOfflineLoanCommand command = lend("B1", "C1", later);

		// A second loan of a copy already lent to the same borrower renews it: still one row, now
		// due at the later time.
		assertTrue(command.isRenewLoan());
		assertEquals(Collections.emptyList(), command.getValidationErrors());
		assertEquals(Arrays.asList(row("C1", later, "0.00")), loans());
	}

	@Test
	public void rentalChargeQuestionIsAnsweredNoAndTheChargeStored() throws Exception {
		CirculationDeskOfflineLoanCommand command = lend("B1", "HIRE", DUE);

		assertTrue(command.getQuestion() instanceof OverrideRentalChargeQuestion);
		// Offline, the rental-charge question is answered no, and rule 2's charge is kept on the
		// loan.
		assertEquals(Boolean.FALSE, command.getQuestion().getAnswer());
		assertEquals(Collections.emptyList(), command.getValidationErrors());
		assertEquals(Arrays.asList(row("HIRE", DUE, "2.50")), loans());
	}

	@Test
	public void resourceBoxLendsEveryCopyInIt() throws Exception {
		CirculationDeskOfflineLoanCommand command = lend("B1", "BOX2", DUE);

		assertEquals(Collections.emptyList(), command.getValidationErrors());
		// Lending one copy of the box lends every copy in it, listed by barcode.
		assertEquals(Arrays.asList(row("BOX1", DUE, "0.00"), row("BOX2", DUE, "0.00")), loans());
	}

	/**
	 * Makes the loan as ProcessOfflineFileStrategy.makeLoan does: lent at LENT, due at the given time.
	 */
	private static CirculationDeskOfflineLoanCommand lend(String borrower, String copy, Date due) throws Exception {
		// Same login and session for every call; the lent time is always LENT.
		CirculationDeskOfflineLoanCommand command =
			new CirculationDeskOfflineLoanCommand(new Login("librarian", "desk", Integer.valueOf(1)), "session-1", borrower, copy, LENT);
		// The due time is set on the command before offlineLoan runs.
		command.setTimeDue(due);
		// A new bean is created from the local home for each loan.
		LoansUtil.getLocalHome().create().offlineLoan(command, new ClientValueObject("librarian", "desk", Integer.valueOf(1)));
		return command;
	}

	private static void assertRefused(CirculationDeskOfflineLoanCommand command, String key, Class<?> type) {
		// Exactly one validation error with the given key and class; hasError stays false, so a
		// refusal is reported without failing the command.
		assertEquals(1, command.getValidationErrors().size());
		CirculationDeskCommandException error = command.getValidationErrors().get(0);
		assertEquals(key, error.getMessageKey());
		assertTrue(type.isInstance(error));
		assertFalse(command.hasError());
	}

	private static String row(String copy, Date due, String charge) {
		// Same form loans() gives, with borrower B1 and lent time LENT fixed: row("HIRE", DUE,
		// "2.50") is HIRE B1, both times in milliseconds, then 2.50.
		return copy + " B1 " + LENT.getTime() + " " + due.getTime() + " " + charge;
	}

	/**
	 * @return each loan as "copy borrower lent due charge", times in milliseconds, by copy
	 */
	private static List<String> loans() throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection connection = LibraryDatabase.getConnection(); Statement statement = connection.createStatement()) {
			ResultSet rs = statement.executeQuery(
				"SELECT copy_barcode, borrower_barcode, time_lent, time_due, rental_charge FROM loan ORDER BY copy_barcode, id");
			while (rs.next()) {
				// The charge is printed from the BigDecimal, so its scale shows: 2.50, or 0.00 for
				// none.
				rows.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getTimestamp(3).getTime() + " "
					+ rs.getTimestamp(4).getTime() + " " + rs.getBigDecimal(5));
			}
		}
		return rows;
	}
}
