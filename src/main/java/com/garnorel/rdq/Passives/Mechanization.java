/*
 * Adds a storage limit, two pass-through flags and two integer blueprint values to the shared
 * RPassive settings. Every field added here is a primitive, so clone() needs no list or object
 * copies, and a clone shares nothing mutable from this class.
 */
package com.garnorel.rdq.Passives;

public class Mechanization extends RPassive implements Cloneable{
	private int storageLimit;
	private boolean passThrough;
	private boolean fullPassThrough;
	private int setBlueprintVault;
	private int setBlueprintRaindrops;

	@Override
	public Mechanization clone() {
		// The base copy already carries the shared fields; the lines below set this class's five
		// values on it.
		Mechanization cloned = (Mechanization) super.clone();
		cloned.storageLimit = this.storageLimit;
		cloned.passThrough = this.passThrough;
		cloned.fullPassThrough = this.fullPassThrough;
		cloned.setBlueprintVault = this.setBlueprintVault;
		cloned.setBlueprintRaindrops = this.setBlueprintRaindrops;


		return cloned;
	}

	/**
	 * None of these setters checks its value, so any int, negative or zero included, is stored as
	 * given.
	 */
	public void setStorageLimit(int storageLimit) {
		this.storageLimit = storageLimit;
	}

	public void setPassThrough(boolean passThrough) {
		this.passThrough = passThrough;
	}

	public void setFullPassThrough(boolean fullPassThrough) {
		this.fullPassThrough = fullPassThrough;
	}

	public void setSetBlueprintVault(int setBlueprintVault) {
		this.setBlueprintVault = setBlueprintVault;
	}

	public void setSetBlueprintRaindrops(int setBlueprintRaindrops) {
		this.setBlueprintRaindrops = setBlueprintRaindrops;
	}

	public int getStorageLimit() {
		return storageLimit;
	}

	public boolean isPassThrough() {
		return passThrough;
	}

	public boolean isFullPassThrough() {
		return fullPassThrough;
	}

	public int getSetBlueprintVault() {
		return setBlueprintVault;
	}

	public int getSetBlueprintRaindrops() {
		return setBlueprintRaindrops;
	}

}
