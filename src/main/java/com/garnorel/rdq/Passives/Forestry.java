/*
 * Adds a percent and three item lists (names, Materials and ItemStacks) to the shared RPassive
 * settings. clone() copies all three lists, so the copy shares no list with the source.
 */
package com.garnorel.rdq.Passives;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Forestry extends RPassive implements Cloneable{
	private double percent;
	private List<String> items;
	private List<Material> materials;
	private List<ItemStack> customItems;

	@Override
	public Forestry clone() {
		Forestry cloned = (Forestry) super.clone();
		cloned.percent = this.percent;
		cloned.items = new ArrayList<>(this.items);
		cloned.materials = new ArrayList<>(this.materials);
		// The ItemStack list is rebuilt from a clone of each stack, because ItemStack is mutable,
		// while String and Material entries can be shared. A null list throws NullPointerException
		// here or in the two copies above.
		cloned.customItems = new ArrayList<>();
		for (ItemStack itemStack : this.customItems) {
			cloned.customItems.add(itemStack.clone());
		}

		return cloned;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public void setMaterials(List<Material> materials) {
		this.materials = materials;
	}

	/**
	 * Keeps the caller's list as is, and the getters return these same live lists.
	 */
	public void setCustomItems(List<ItemStack> itemStacks) {
		this.customItems = itemStacks;
	}

	public double getPercent() {
		return percent;
	}

	public List<String> getItems() {
		return items;
	}

	public List<Material> getMaterials() {
		return materials;
	}

	public List<ItemStack> getCustomItems() {
		return customItems;
	}

}
