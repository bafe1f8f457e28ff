/*
 * Swing mediator for the offline circulation desk that connects the panel's loan and return
 * controls to an OcdMainModel. loadComponent picks out the table, the text fields, the buttons and
 * the labels as they are offered, and registers this mediator as their listener. startUp then
 * fills in the localised texts, builds the model, offers to archive data from an earlier session
 * and sets the default loan period. Enter in a field or a click on a button goes to
 * processRequest, which builds a loan or return request and hands it to the model; reportError
 * shows any OcdException in a dialog.
 */
package net.evrirex.libraryserver.ocd.mediator;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import net.evrirex.gui.AbstractMediator;
import net.evrirex.libraryserver.data.ocd.file.request.OcdLoanRequest;
import net.evrirex.libraryserver.data.ocd.file.request.OcdReturnRequest;
import net.evrirex.libraryserver.ocd.exception.OcdException;
import net.evrirex.libraryserver.ocd.model.OcdMainModel;
import net.evrirex.libraryserver.ocd.panel.OcdFrame;
import net.evrirex.libraryserver.ocd.panel.OcdPanel;

public class OcdMediator
	extends AbstractMediator
{
	private static Logger logger = Logger.getLogger(OcdMediator.class.getName());

	/**
	 * Parts of validation message keys, joined by getErrorKey.
	 */
	private static final String MSG_EMPTY = "empty";
	private static final String MSG_ERROR = "error";
	private static final String MSG_PREFIX = "request";
	private static final String MSG_SEP = ".";
	
	/**
	 * Component names matched in loadComponent; processRequest also relies on their "loan" and
	 * "return" prefixes.
	 */
	private static final String LOANS_TABLE = "mainTable";
	private static final String BORROWER_TEXT_FIELD = "loanBorrowerTextField";
	private static final String LOAN_PERIOD_TEXT_FIELD = "loanPeriodTextField";
	private static final String LOAN_ITEM_TEXT_FIELD = "loanItemTextField";
	private static final String LOAN_BUTTON = "loanButton";
	private static final String RETURN_ITEM_TEXT_FIELD = "returnItemTextField";
	private static final String RETURN_BUTTON = "returnButton";

	private JTable mainTable = null;
	private JTextField loanBorrowerTextField = null;
	private JTextField loanPeriodTextField = null;
	private JTextField loanItemTextField = null;
	private JButton loanButton = null;
	private JTextField returnItemTextField = null;
	private JButton returnButton = null;	
	/**
	 * Labels gathered during loading; startUp uses each label's component name as its message key.
	 */
	private List labels = new ArrayList();
	private OcdMainModel model = null;
	/**
	 * Created with the mediator, so building the mediator already requires a readable properties
	 * file.
	 */
	private final OcdConfig config = new OcdConfig();

	public OcdMediator(OcdPanel panel)
	{
		super(panel);
	}

	public OcdConfig getConfig()
	{
		return config;
	}

	public String getMessage(String key)
	{
		return config.getMessage(key);
	}

	public void keyReleased(KeyEvent e)
	{
		super.keyReleased(e);
		// Only Enter submits a request; other keys get only the base class handling.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			processRequest(e);
		}
	}

	public void mouseClicked(MouseEvent e)
	{
		super.mouseClicked(e);
		// Every click that reaches this listener is processed, and in this class only the two
		// buttons register it as a mouse listener.
		processRequest(e);
	}

	public void startUp()
	{
		super.startUp();
		// Requires the container to be an OcdPanel and both buttons to have been loaded before
		// startUp runs.
		OcdFrame frame = ((OcdPanel) getContainer()).getOcdFrame();
		frame.setTitle(getMessage("frame.title"));
		loanButton.setText(getMessage("button.loan"));
		returnButton.setText(getMessage("button.return"));

		for (Iterator it = labels.iterator(); it.hasNext();)
		{
			JLabel nextLabel = (JLabel) it.next();
			nextLabel.setText(getMessage(nextLabel.getName()));
		}

		try
		{
			// read and compile data
			model = new OcdMainModel(this, mainTable);
			// When the model reports a last session date, the user is asked, with that date put
			// into the {1} placeholder, whether to archive old data; the requests are read back in
			// that branch whatever the answer.
			Date lastSession = model.getLastSession();
			if (lastSession != null)
			{
				DateFormat format = model.getConfig().getDateFormat();
				String archiveMsg = this.getMessage("data.archive.message").replace("{1}", format.format(lastSession));
				String title = this.getMessage("data.warning.archive");
				int result = JOptionPane.showConfirmDialog(null, archiveMsg, title, JOptionPane.YES_NO_OPTION);

				// Any answer other than yes, including closing the dialog, keeps the old
				// data.
				if (JOptionPane.YES_OPTION == result)
				{
					model.archiveOldData();
				}
				model.readRequests();
			}
		}
		catch (OcdException ex)
		{
			// A model failure is only shown to the user; startUp still goes on to set the default
			// loan period.
			reportError(ex);
		}

		// load configuration
		loanPeriodTextField.setText(config.getDefaultLoanPeriod());
	}

	/**
	 * Checks the period, then the borrower, then the item, so only the first bad field is reported
	 * and focused. A period of "14" becomes 14, and "two" raises request.loan.period.error.NaN.
	 */
	protected OcdLoanRequest getLoanRequest(InputEvent e)
		throws OcdException
	{
		Integer loanPeriod = null;
		String periodString = assertNotEmpty(loanPeriodTextField, "loan.period");
		try
		{
			loanPeriod = Integer.valueOf(periodString);
		}
		catch (NumberFormatException nfe)
		{
			String errorKey = getErrorKey("loan.period") + "NaN";
			throw new OcdException(loanPeriodTextField, errorKey);
		}
		String borrower = assertNotEmpty(loanBorrowerTextField, "loan.borrower");
		String item = assertNotEmpty(loanItemTextField, "loan.item");

		// The request time is the input event's timestamp, not the moment the model stores the
		// request.
		return new OcdLoanRequest(new Date(e.getWhen()), borrower, loanPeriod, item);
	}

	protected OcdReturnRequest getReturnRequest(InputEvent e)
		throws OcdException
	{
		String item = assertNotEmpty(returnItemTextField, "return.item");
		return new OcdReturnRequest(new Date(e.getWhen()), item);
	}

	protected boolean isContainerValid()
	{
		boolean valid = true;
		// Valid only once all seven required components have been found; labels are optional.
		if (mainTable == null || loanBorrowerTextField == null || loanItemTextField == null || loanPeriodTextField == null || loanButton == null || returnItemTextField == null || returnButton == null)
		{
			valid = false;
		}
		return valid;
	}

	protected void loadComponent(Component component)
	{
		// Each slot is filled once: the null check makes the first matching component win, and
		// later duplicates fall through to the other branches.
		if (mainTable == null && testComponent(component, LOANS_TABLE, JTable.class))
		{
			mainTable = (JTable) component;
			mainTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		else if (loanBorrowerTextField == null && testComponent(component, BORROWER_TEXT_FIELD, JTextField.class))
		{
			loanBorrowerTextField = (JTextField) component;
			loanBorrowerTextField.addKeyListener(this);
		}
		else if (loanPeriodTextField == null && testComponent(component, LOAN_PERIOD_TEXT_FIELD, JTextField.class))
		{
			loanPeriodTextField = (JTextField) component;
			loanPeriodTextField.addKeyListener(this);
		}
		else if (loanItemTextField == null && testComponent(component, LOAN_ITEM_TEXT_FIELD, JTextField.class))
		{
			loanItemTextField = (JTextField) component;
			loanItemTextField.addKeyListener(this);
		}
		else if (loanButton == null && testComponent(component, LOAN_BUTTON, JButton.class))
		{
			loanButton = (JButton) component;
			// Buttons get both listeners, so a click or Enter while the button has focus submits.
			loanButton.addMouseListener(this);
			loanButton.addKeyListener(this);
		}
		else if (returnItemTextField == null && testComponent(component, RETURN_ITEM_TEXT_FIELD, JTextField.class))
		{
			returnItemTextField = (JTextField) component;
			returnItemTextField.addKeyListener(this);
		}
		else if (returnButton == null && testComponent(component, RETURN_BUTTON, JButton.class))
		{
			returnButton = (JButton) component;
			returnButton.addMouseListener(this);
			returnButton.addKeyListener(this);
		}
		else if (JLabel.class.isAssignableFrom(component.getClass()))
		{
			if (labels == null)
			{
				labels = new ArrayList();
			}
			labels.add(component);
		}
	}

	protected void processRequest(InputEvent e)
	{
		try
		{
			// Routing depends on name prefixes: the borrower, period and item fields and the loan
			// button start with "loan", and the return field and button start with "return".
			if (e.getComponent().getName().startsWith("loan"))
			{
				// without an item barcode, move focus to the item field instead of submitting
				String issueBarcode = loanItemTextField.getText();
				// From the borrower field, the period field or the loan button, an empty item only
				// moves focus to the item field. Enter in the empty item field itself runs
				// validation, which reports the first empty field.
				if (!e.getComponent().getName().equals("loanItemTextField") && (issueBarcode == null || issueBarcode.length() == 0))
				{
					loanItemTextField.requestFocus();
				}
				else
				{
					OcdLoanRequest loanRequest = getLoanRequest(e);
					model.addRequest(loanRequest);
					// Only the item field is cleared after a loan, so the borrower and period stay
					// filled.
					clearAndFocus(loanItemTextField);
				}
			}
			else if (e.getComponent().getName().startsWith("return"))
			{
				OcdReturnRequest returnRequest = getReturnRequest(e);
				model.addRequest(returnRequest);
				clearAndFocus(returnItemTextField);
			}
		}
		catch (OcdException ex)
		{
			reportError(ex);
		}
	}

	private String assertNotEmpty(JTextField field, String property)
		throws OcdException
	{
		// Only null or zero-length text is rejected, so whitespace passes; for "return.item" the
		// key is request.return.item.error.empty.
		String value = field.getText();
		if (value == null || value.length() == 0)
		{
			StringBuffer msgKey = new StringBuffer();
			msgKey.append(getErrorKey(property));
			msgKey.append(MSG_EMPTY);
			throw new OcdException(field, msgKey.toString());
		}
		return value;
	}

	private void clearAndFocus(JTextField field)
	{
		field.setText("");
		field.requestFocus();
	}

	private String getErrorKey(String property)
	{
		// For "loan.borrower" this gives "request.loan.borrower.error."; the caller appends the
		// error suffix.
		StringBuffer msgKey = new StringBuffer();
		msgKey.append(MSG_PREFIX).append(MSG_SEP);
		msgKey.append(property).append(MSG_SEP);
		msgKey.append(MSG_ERROR).append(MSG_SEP);
		return msgKey.toString();
	}

	private void reportError(OcdException e)
	{
		// A key with no message appears as the ???key??? marker from the config.
		String message = getMessage(e.getMessageKey());
		if (e.getSource() != null)
		{
			((JTextField) e.getSource()).selectAll();
			e.getSource().requestFocus();
			JOptionPane.showMessageDialog(e.getSource(), message);
		}
		else
		{
			JOptionPane.showMessageDialog(null, message);
		}
	}
}
