package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy.loans.step;

import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskLoanCommand;

/**
 * One step of a loan. Running a step runs its setup and loan, then the step after it, and so on
 * until there is none; the loan stops once the command holds a validation error, an error or a
 * question that is not answered.
 */
public abstract class AbstractLoanStep {

	private CirculationDeskLoanCommand loanCommand;
	private LoanData loanData;
	private AbstractLoanStep nextStep;

	public AbstractLoanStep(CirculationDeskLoanCommand loanCommand, LoanData loanData) {
		this(loanCommand, loanData, null);
	}

	/**
	 * @param nextStep the step to run after this one instead of the one getNewNextStep makes
	 */
	public AbstractLoanStep(CirculationDeskLoanCommand loanCommand, LoanData loanData, AbstractLoanStep nextStep) {
		this.loanCommand = loanCommand;
		this.loanData = loanData;
		this.nextStep = nextStep;
	}

	public void execute() {
		AbstractLoanStep step = this;
		while (step != null && step.process()) {
			step = step.nextStep != null ? step.nextStep : step.getNewNextStep();
		}
	}

	public CirculationDeskLoanCommand getLoanCommand() {
		return loanCommand;
	}

	public LoanData getLoanData() {
		return loanData;
	}

	/**
	 * @return the step that follows this one, or null after the last
	 */
	protected abstract AbstractLoanStep getNewNextStep();

	/**
	 * Runs setup, then loan.
	 *
	 * @return whether the loan may go on
	 */
	protected boolean process() {
		setup();
		if (canContinue()) {
			loan();
		}
		return canContinue();
	}

	/**
	 * Finds what the step needs.
	 */
	protected void setup() {
	}

	/**
	 * Checks or does this step's part of the loan.
	 */
	protected void loan() {
	}

	private boolean canContinue() {
		return loanCommand.getValidationErrors().isEmpty() && !loanCommand.hasError()
			&& (loanCommand.getQuestion() == null || loanCommand.getQuestion().getAnswer() != null);
	}
}
