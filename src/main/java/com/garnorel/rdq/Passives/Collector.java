/*
 * Adds a radius, two integer collection costs and a list of item names to the shared RPassive
 * settings. All of them are copied in clone(), and the list copy is separate, so the clone's list
 * can change on its own.
 */
package com.garnorel.rdq.Passives;

import java.util.ArrayList;
import java.util.List;

public class Collector extends RPassive implements Cloneable{
	private int radius;
	private int VaultCollectionCost;
	private int RaindropCollectionCost;
	private List<String> items;

	@Override
	public Collector clone() {
		Collector cloned = (Collector) super.clone();
		cloned.radius = this.radius;
		cloned.VaultCollectionCost = this.VaultCollectionCost;
		cloned.RaindropCollectionCost = this.RaindropCollectionCost;
		// items must be non-null before clone(), since new ArrayList on null throws
		// NullPointerException.
		cloned.items = new ArrayList<>(this.items);

		return cloned;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setVaultCollectionCost(int VaultCollectionCost) {
		this.VaultCollectionCost = VaultCollectionCost;
	}

	public void setRaindropCollectionCost(int RaindropCollectionCost) {
		this.RaindropCollectionCost = RaindropCollectionCost;
	}

	/**
	 * The passive keeps the caller's list itself, not a copy.
	 */
	public void setItems(List<String> items) {
		this.items = items;
	}

	public int getRadius() {
		return radius;
	}

	public int getVaultCollectionCost() {
		return VaultCollectionCost;
	}

	public int getRaindropCollectionCost() {
		return RaindropCollectionCost;
	}

	public List<String> getItems() {
		return items;
	}

}
