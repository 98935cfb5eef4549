/*
 * Adds a percent, an amount and a list of potion names to the shared RPassive settings; clone()
 * gives the copy its own list.
 */
package com.garnorel.rdq.Passives;

import java.util.ArrayList;
import java.util.List;

public class Amplification extends RPassive implements Cloneable{
	private double percent;
	private double amount;
	private List<String> potions;

	@Override
	public Amplification clone() {
		Amplification cloned = (Amplification) super.clone();
		cloned.percent = this.percent;
		cloned.amount = this.amount;
		// The copy gets a separate list holding the same strings, so adding or removing potions on
		// one passive leaves the other alone. A null potions list throws NullPointerException
		// here.
		cloned.potions = new ArrayList<>(this.potions);

		return cloned;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * Stores the caller's list itself, so later changes to it, or to the list getPotions returns,
	 * show up in this passive.
	 */
	public void setPotions(List<String> potions) {
		this.potions = potions;
	}

	public double getPercent() {
		return percent;
	}

	public double getAmount() {
		return amount;
	}

	public List<String> getPotions() {
		return potions;
	}

}
