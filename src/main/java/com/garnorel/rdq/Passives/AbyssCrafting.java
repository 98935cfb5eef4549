/*
 * Adds one bonus item string to the shared RPassive settings.
 */
package com.garnorel.rdq.Passives;

public class AbyssCrafting extends RPassive implements Cloneable {
	private String bonusItem;

	@Override
	public AbyssCrafting clone() {
		AbyssCrafting cloned = (AbyssCrafting) super.clone();
		// new String throws NullPointerException when bonusItem is null, so setBonusItem must run
		// before clone().
		cloned.bonusItem = new String(this.bonusItem);
		return cloned;
	}

	public String getBonusItem() {
		return bonusItem;
	}
	
	public void setBonusItem(String bonusItem) {
		this.bonusItem = bonusItem;
	}
	
}
