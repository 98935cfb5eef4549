/*
 * Adds two integers, skill and vanilla, to the shared RPassive settings; clone() carries both to
 * the copy.
 */
package com.garnorel.rdq.Passives;

public class Piscatio extends RPassive implements Cloneable{
	private int skill;
	private int vanilla;

	@Override
	public Piscatio clone() {
		Piscatio cloned = (Piscatio) super.clone();
		cloned.skill = this.skill;
		cloned.vanilla = this.vanilla;

		return cloned;
	}

	/**
	 * Neither setter checks its range; any int is kept as given.
	 */
	public void setSkill(int skill) {
		this.skill = skill;
	}

	public void setVanilla(int vanilla) {
		this.vanilla = vanilla;
	}

	public int getSkill() {
		return skill;
	}

	public int getVanilla() {
		return vanilla;
	}

}
