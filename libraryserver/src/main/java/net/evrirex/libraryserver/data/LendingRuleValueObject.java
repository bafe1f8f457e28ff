package net.evrirex.libraryserver.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The rule a copy is lent under: loan period in days, rental charge, overdue charge per day late.
 */
public class LendingRuleValueObject implements Serializable {

	private static final long serialVersionUID = 2418511868201924289L;

	private int loanPeriod;
	private BigDecimal rentalCharge;
	private BigDecimal overdueCharge;

	public LendingRuleValueObject(int loanPeriod, BigDecimal rentalCharge, BigDecimal overdueCharge) {
		this.loanPeriod = loanPeriod;
		this.rentalCharge = rentalCharge;
		this.overdueCharge = overdueCharge;
	}

	public int getLoanPeriod() {
		return loanPeriod;
	}

	public BigDecimal getRentalCharge() {
		return rentalCharge;
	}

	public BigDecimal getOverdueCharge() {
		return overdueCharge;
	}
}
