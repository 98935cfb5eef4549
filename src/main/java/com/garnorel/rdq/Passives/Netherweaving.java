/*
 * Adds one bonus item string to the shared RPassive settings.
 */
package com.garnorel.rdq.Passives;

public class Netherweaving extends RPassive implements Cloneable{
	private String bonusItem;

	@Override
	public Netherweaving clone() {
		Netherweaving cloned = (Netherweaving) super.clone();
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
