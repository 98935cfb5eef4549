/*
 * Adds a percent and three item lists (names, Materials and ItemStacks) to the shared RPassive
 * settings. clone() copies all three lists, so the copy shares no list with the source.
 */
package com.garnorel.rdq.Passives;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Forgecraft extends RPassive implements Cloneable{
	private double percent;
	private List<String> items;
	private List<Material> materials;
	private List<ItemStack> customItems;

	@Override
	public Forgecraft clone() {
		Forgecraft cloned = (Forgecraft) super.clone();
		cloned.percent = this.percent;
		cloned.items = new ArrayList<>(this.items);
		cloned.materials = new ArrayList<>(this.materials);
		// Each ItemStack is cloned into the new list because stacks are mutable, while String and
		// Material entries are shared. All three lists must be non-null before clone(), or
		// NullPointerException is thrown.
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
