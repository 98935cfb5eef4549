/*
 * Extends the shared RPassive settings with an integer XP requirement and two on/off flags for
 * sound and effect. All three are plain values, read and written through getters and setters.
 */
package com.garnorel.rdq.Passives;

public class ADeformation extends RPassive implements Cloneable{
	private int requiredXP;
	private boolean playSound;
	private boolean playEffect;

	@Override
	public ADeformation clone() {
		// super.clone() runs RPassive.clone(), which copies the shared fields. Object.clone keeps
		// the runtime class, so the cast to ADeformation holds.
		ADeformation cloned = (ADeformation) super.clone();
		cloned.requiredXP = this.requiredXP;
		cloned.playSound = this.playSound;
        cloned.playEffect = this.playEffect;

		return cloned;
	}

	public void setRequiredXP(int requiredXP) {
		this.requiredXP = requiredXP;
	}

	public void setPlaySound(boolean playSound) {
		this.playSound = playSound;
	}

	public void setPlayEffect(boolean playEffect) {
		this.playEffect = playEffect;
	}

	public int getRequiredXP() {
		return requiredXP;
	}

	public boolean isPlaySound() {
		return playSound;
	}

	public boolean isPlayEffect() {
		return playEffect;
	}
	
}
