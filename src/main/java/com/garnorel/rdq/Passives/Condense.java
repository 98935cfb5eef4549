/*
 * Adds an amount and a town-only flag to the shared RPassive settings, both plain values that
 * clone() carries to the copy.
 */
package com.garnorel.rdq.Passives;

public class Condense extends RPassive implements Cloneable{
	private double amount;
	private boolean townOnly;

	@Override
	public Condense clone() {
		// The cast holds because RPassive.clone() builds its copy with Object.clone, which keeps
		// the runtime class.
		Condense cloned = (Condense) super.clone();
		cloned.amount = this.amount;
		cloned.townOnly = this.townOnly;

		return cloned;
	}

	public double getAmount() {
		return amount;
	}

	public boolean isTownOnly() {
		return townOnly;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setTownOnly(boolean townOnly) {
		this.townOnly = townOnly;
	}

}
