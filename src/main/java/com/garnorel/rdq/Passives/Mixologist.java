/*
 * Adds two flags and two item strings to the shared RPassive settings; clone() copies the flags
 * and makes new String objects for both items.
 */
package com.garnorel.rdq.Passives;

public class Mixologist extends RPassive implements Cloneable{
	private boolean primary;
	private boolean quasiPrimary;
	private String primaryItem;
	private String quasiPrimaryItem;

	@Override
	public Mixologist clone() {
		Mixologist cloned = (Mixologist) super.clone();
		cloned.primary = this.primary;
		cloned.quasiPrimary = this.quasiPrimary;
		// Both item strings must be set before clone(), since new String on null throws
		// NullPointerException. The flags need no setup and default to false.
		cloned.primaryItem = new String(this.primaryItem);
		cloned.quasiPrimaryItem = new String(this.quasiPrimaryItem);

		return cloned;
	}

	/**
	 * The flags and item strings are set independently; nothing here ties primary to primaryItem
	 * or quasiPrimary to quasiPrimaryItem.
	 */
	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	public void setQuasiPrimary(boolean quasiPrimary) {
		this.quasiPrimary = quasiPrimary;
	}

	public void setPrimaryItem(String primaryItem) {
		this.primaryItem = primaryItem;
	}

	public void setQuasiPrimaryItem(String quasiPrimaryItem) {
		this.quasiPrimaryItem = quasiPrimaryItem;
	}

	public boolean isPrimary() {
		return primary;
	}

	public boolean isQuasiPrimary() {
		return quasiPrimary;
	}

	public String getPrimaryItem() {
		return primaryItem;
	}

	public String getQuasiPrimaryItem() {
		return quasiPrimaryItem;
	}

}
