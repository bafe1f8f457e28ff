/*
 * setUp copies the shipped message resources into a temporary OCD_HOME and loads the same file
 * into settings, so expected texts follow the shipped values. start(answer) disposes any earlier
 * frame and builds a new one on the event thread while the timer answers its dialogs. setText,
 * enter and the button click then drive components found by name, and the tests read back the
 * frame's output in that folder. Every helper that uses frame needs start to have run first.
 */
package net.evrirex.libraryserver.ocd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;

import net.evrirex.libraryserver.data.ocd.file.OcdCsvFileReader;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;
import net.evrirex.libraryserver.ocd.panel.OcdFrame;
import net.evrirex.libraryserver.ocd.panel.OcdPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the desktop as OcdFrame.main builds it, with OCD_HOME set to a temporary folder that
 * holds a copy of the shipped settings. Every dialog is answered by a timer and its text kept.
 */
public class OcdFrameTest {
	/**
	 * Expected output of loanAndReturn: 1000 and 2000 are the event times given to enter and the
	 * click. 14 must be the default period, since that field is left as the settings fill it.
	 */
	private static final String CSV_LINES = "\"loan\",\"1000\",\"B7\",\"14\",\"C3\",\r\n\"return\",\"2000\",\"C4\",\r\n";

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private final Properties settings = new Properties();
	/**
	 * Message of each dialog the timer answered, in the order shown; start clears it.
	 */
	private final List<String> shown = new ArrayList<String>();
	private OcdFrame frame;
	private Timer answerer;
	private File csv;

	@Before
	public void setUp() throws Exception {
		// The environment variable takes precedence over the system property set next, so a set
		// OCD_HOME would point the frame at another folder.
		assertNull("unset OCD_HOME in the environment: it wins over the tests' folder", System.getenv("OCD_HOME"));
		System.setProperty("OCD_HOME", home.getRoot().getPath());
		File props = new File(home.newFolder("messageResources"), "ocdMessageResources.properties");
		Files.copy(new File("ocd/messageResources/ocdMessageResources.properties").toPath(), props.toPath());
		try (InputStream in = Files.newInputStream(props.toPath())) {
			settings.load(in);
		}
		csv = new File(home.getRoot(), "ocdOcdData.csv");
	}

	@After
	public void tearDown() throws Exception {
		start(-1);
		System.clearProperty("OCD_HOME");
	}

	@Test
	public void startShowsTheSettings() throws Exception {
		start(JOptionPane.YES_OPTION);
		assertEquals(settings.getProperty("frame.title"), frame.getTitle());
		assertEquals(settings.getProperty("request.loan.period.label"), this.<JLabel>find(frame, "request.loan.period.label").getText());
		assertEquals(settings.getProperty("table.column.period"), table().getColumnName(3));
		assertEquals(settings.getProperty("config.default.period"), text("loanPeriodTextField"));
		assertTrue(shown.isEmpty());
	}

	@Test
	public void panelWithoutLabelsStarts() throws Exception {
		start(JOptionPane.YES_OPTION);
		// A panel built directly, given bare components under the frame's names and no labels,
		// must still init and fill the default period.
		OcdPanel panel = new OcdPanel(frame);
		onEdt(() -> {
			for (String name : new String[] {"mainTable", "loanBorrowerTextField", "loanPeriodTextField", "loanItemTextField",
				"loanButton", "returnItemTextField", "returnButton"}) {
				JComponent component = name.equals("mainTable") ? new JTable() : name.endsWith("Button") ? new JButton() : new JTextField();
				component.setName(name);
				panel.add(component);
			}
			panel.init();
		});
		assertEquals(settings.getProperty("config.default.period"), this.<JTextField>find(panel, "loanPeriodTextField").getText());
	}

	@Test
	public void loanAndReturnGoToTheFileAndTheTop() throws Exception {
		start(JOptionPane.YES_OPTION);
		loanAndReturn();
		assertEquals(CSV_LINES, new String(Files.readAllBytes(csv.toPath()), "UTF-8"));
		// After a loan the item field is cleared while the borrower stays for the next item.
		assertEquals("", text("loanItemTextField"));
		assertEquals("B7", text("loanBorrowerTextField"));
		JTable table = table();
		assertEquals(2, table.getRowCount());
		// Newest request on top: row 0 is the return.
		assertEquals(settings.getProperty("request.return.action"), table.getValueAt(0, 1));
		assertEquals("C4", table.getValueAt(0, 4));
		assertEquals(new SimpleDateFormat(settings.getProperty("config.date.format")).format(new Date(1000)), table.getValueAt(1, 0));
		assertEquals("B7|14|C3", table.getValueAt(1, 2) + "|" + table.getValueAt(1, 3) + "|" + table.getValueAt(1, 4));

		List<?> read = new OcdCsvFileReader().read(new FileReader(csv));
		OcdLoanRequest loan = (OcdLoanRequest) read.get(0);
		OcdReturnRequest ret = (OcdReturnRequest) read.get(1);
		assertEquals("1000 B7 14 C3", loan.getTime().getTime() + " " + loan.getBorrower() + " " + loan.getLoanPeriod() + " " + loan.getItem());
		assertEquals("2000 C4", ret.getTime().getTime() + " " + ret.getItem());
	}

	@Test
	public void badLoanShowsItsMessageAndSavesNothing() throws Exception {
		start(JOptionPane.OK_OPTION);
		setText("loanItemTextField", "C3");
		enter("loanItemTextField", 1000);
		setText("loanBorrowerTextField", "B7");
		setText("loanPeriodTextField", "abc");
		// Two tries: the first has no borrower, the second a period that is not a number. Each
		// gives its own dialog, and neither reaches the file or the table.
		enter("loanItemTextField", 1000);
		assertEquals(settings.getProperty("request.loan.borrower.error.empty"), shown.get(0));
		assertEquals(settings.getProperty("request.loan.period.error.NaN"), shown.get(1));
		assertFalse(csv.exists());
		assertEquals(0, table().getRowCount());
	}

	@Test
	public void secondStartArchivesOnYesAndReadsBackOnNo() throws Exception {
		Files.write(csv.toPath(), CSV_LINES.getBytes("UTF-8"));
		// With a data file present, the start dialog names the last record's time, 2000 formatted.
		// Yes moves the file aside under a 14-digit suffix and starts with an empty table.
		start(JOptionPane.YES_OPTION);
		String last = new SimpleDateFormat(settings.getProperty("config.date.format")).format(new Date(2000));
		assertTrue(shown.get(0), shown.get(0).contains(last));
		assertFalse(csv.exists());
		assertEquals(1, home.getRoot().list((dir, name) -> name.matches("ocdOcdData\\.csv\\.\\d{14}")).length);
		assertEquals(0, table().getRowCount());

		Files.write(csv.toPath(), CSV_LINES.getBytes("UTF-8"));
		start(JOptionPane.NO_OPTION);
		assertEquals(CSV_LINES, new String(Files.readAllBytes(csv.toPath()), "UTF-8"));
		assertEquals(2, table().getRowCount());
		assertEquals("C4", table().getValueAt(0, 4));
		assertEquals("B7", table().getValueAt(1, 2));
	}

	@Test
	public void xmlModelWritesRecordElements() throws Exception {
		// The leading line break keeps the appended setting off the copied file's last line;
		// config.csv=false switches the frame to XML output.
		Files.write(new File(home.getRoot(), "messageResources/ocdMessageResources.properties").toPath(),
			"\nconfig.csv=false\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
		start(JOptionPane.YES_OPTION);
		loanAndReturn();
		assertFalse(csv.exists());
		// Each request becomes an element preceded by CRLF, its children indented two spaces.
		assertEquals("\r\n<loan>\r\n  <time>1000</time>\r\n  <borrower>B7</borrower>\r\n  <period>14</period>\r\n"
			+ "  <barcode>C3</barcode>\r\n</loan>\r\n\r\n<return>\r\n  <time>2000</time>\r\n  <barcode>C4</barcode>\r\n</return>\r\n",
			new String(Files.readAllBytes(new File(home.getRoot(), "ocdOcdData.xml").toPath()), "UTF-8"));
	}

	/**
	 * Closes the frame before, then (for an answer of 0 or more) builds and shows a new one while
	 * a timer answers every option pane that shows.
	 */
	private void start(final int answer) throws Exception {
		// Stops the previous timer so it cannot answer the new frame's dialogs with the old
		// answer.
		if (answerer != null) {
			answerer.stop();
		}
		onEdt(() -> {
			if (frame != null) {
				frame.dispose();
			}
		});
		shown.clear();
		if (answer < 0) {
			return;
		}
		// Fires on the event thread every 20 ms and assumes each showing dialog's first content
		// component is a JOptionPane; setting its value closes that dialog.
		answerer = new Timer(20, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					shown.add(String.valueOf(pane.getMessage()));
					pane.setValue(answer);
				}
			}
		});
		answerer.start();
		// A modal dialog raised while the frame builds keeps pumping events, so the timer can
		// answer it before invokeAndWait returns.
		onEdt(() -> {
			frame = new OcdFrame();
			frame.setVisible(true);
		});
	}

	private void loanAndReturn() throws Exception {
		setText("loanBorrowerTextField", "B7");
		setText("loanItemTextField", "C3");
		enter("loanItemTextField", 1000);
		setText("returnItemTextField", "C4");
		onEdt(() -> {
			Component button = find(frame, "returnButton");
			// A bare MOUSE_CLICKED does not fire a JButton's action listeners, so this relies on
			// the frame listening for mouse clicks; 2000 becomes the return's time.
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 2000, 0, 2, 2, 1, false));
		});
	}

	private void enter(String name, long when) throws Exception {
		onEdt(() -> {
			Component field = find(frame, name);
			// The field acts on the release of Enter, and the event's when value, here 1000,
			// becomes the request time.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, when, 0, KeyEvent.VK_ENTER, '\n'));
		});
	}

	private void setText(String name, String text) throws Exception {
		onEdt(() -> this.<JTextField>find(frame, name).setText(text));
	}

	private String text(String name) {
		return this.<JTextField>find(frame, name).getText();
	}

	private JTable table() {
		return find(frame, "mainTable");
	}

	@SuppressWarnings("unchecked")
	private <T extends Component> T find(Container parent, String name) {
		for (Component child : parent.getComponents()) {
			if (name.equals(child.getName())) {
				return (T) child;
			}
			if (child instanceof Container) {
				T found = find((Container) child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Blocks until the runnable has run on the event thread; it must not be called from that
	 * thread, where invokeAndWait throws.
	 */
	private static void onEdt(Runnable runnable) throws Exception {
		EventQueue.invokeAndWait(runnable);
	}
}
