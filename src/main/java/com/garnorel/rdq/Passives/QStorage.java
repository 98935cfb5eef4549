/*
 * Adds two integer storage costs, a limit and a list of excluded ItemStacks to the shared RPassive
 * settings. clone() copies the costs and limit and rebuilds the exclusion list from a clone of
 * each stack, so editing a stack in the copy leaves the source untouched.
 */
package com.garnorel.rdq.Passives;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class QStorage extends RPassive implements Cloneable{
	private int vaultStorageCost;
	private int raindropStorageCost;
	private List<ItemStack> exclusions;
	private int limit;

	@Override
	public QStorage clone() {
		QStorage cloned = (QStorage) super.clone();
		cloned.vaultStorageCost = this.vaultStorageCost;
		cloned.raindropStorageCost = this.raindropStorageCost;
		cloned.limit = this.limit;
		// exclusions must be non-null before clone(), since the loop below throws
		// NullPointerException otherwise; a null entry would also fail at itemStack.clone().
		cloned.exclusions = new ArrayList<>();
		for (ItemStack itemStack : this.exclusions) {
			cloned.exclusions.add(itemStack.clone());
		}

		return cloned;
	}

	public void setVaultStorageCost(int vaultStorageCost) {
		this.vaultStorageCost = vaultStorageCost;
	}

	public void setRaindropStorageCost(int raindropStorageCost) {
		this.raindropStorageCost = raindropStorageCost;
	}

	/**
	 * Keeps the caller's list itself, and getExclusions returns that same list.
	 */
	public void setExclusions(List<ItemStack> itemStacks) {
		this.exclusions = itemStacks;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getVaultStorageCost() {
		return vaultStorageCost;
	}

	public int getRaindropStorageCost() {
		return raindropStorageCost;
	}

	public List<ItemStack> getExclusions() {
		return exclusions;
	}

	public int getLimit() {
		return limit;
	}

}
