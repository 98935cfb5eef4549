/*
 * Holds the settings that all the passive classes here share: id, index, title and lore for
 * display, a material name, purchase and use costs in vault and raindrops, a quest map and a
 * cooldown. The subclasses start their clone() from RPassive.clone(), which copies these fields
 * and gives the copy its own lore list and quest map. setQuestsFromList turns a flat string list
 * into the quest map, using isNumeric to sort the entries.
 */
package com.garnorel.rdq.Passives;

import com.garnorel.rdq.RDQ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RPassive implements Cloneable	{
	private String id;
	private int index;
	private String title;
	private String titleID;
	private List<String> lore;
	private String material;
	private double purchaseVaultCost;
	private double purchaseRaindropsCost;
	private double useVaultCost;
	private double useRaindropsCost;
	/**
	 * Quest name to number. setQuestsFromList or setQuests fills it, and clone() needs it to be
	 * non-null.
	 */
	private Map<String, Integer> quests;
	private int coolDown;

	// Pairs the non-numeric entries (quest names) with the numeric entries in order.
	public void setQuestsFromList(@NotNull List<String> quests){
		// This branch does not return, but the code below then builds an empty map anyway, so an
		// empty list still ends as an empty map.
		if(quests.isEmpty()){
			this.quests = new HashMap<>();
		}
		List<String> temp = new LinkedList<>();
		List<Integer> nums = new LinkedList<> ();
		Map<String, Integer> send = new HashMap<>();
		// Entries are sorted by kind and paired by position within each kind, so ["mine", "5",
		// "fish", "3"] and ["mine", "fish", "5", "3"] both give {mine=5, fish=3}. Anything
		// Integer.parseInt accepts, such as "-3" or "+5", counts as a number, while "9999999999"
		// overflows int and becomes a name.
		for(String s : quests){
			if(isNumeric(s)){
				nums.add(Integer.parseInt(s));
			} else {
				temp.add(s);
			}
		}
		// Unequal counts discard everything: ["mine", "5", "fish"] has two names and one number,
		// so quests becomes an empty map.
		if(temp.size() != nums.size()){
			this.quests = new HashMap<>();
			return;
		}
		for(int i = 0; i < temp.size(); i++){
			// A repeated name overwrites its earlier pairing, so ["a", "1", "a", "2"] ends as
			// {a=2}.
			send.put(temp.get(i), nums.get(i));
		}
		this.quests = send;
	}

	/**
	 * Returns true exactly when Integer.parseInt succeeds. null returns false, so a null entry in
	 * setQuestsFromList is taken as a quest name.
	 */
	private boolean isNumeric(String string){
		if (string == null) {
			return false;
		}
		try {
			Integer.parseInt(string);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	@Override
	public String toString(){
		// lore is printed with the list's own toString; titleID, material, costs, quests and
		// cooldown are left out.
		return id + " | " + index + " | " + title + " | " + lore + " | ";
	}

	@Override
	public RPassive clone(){
		try {
			// Object.clone makes a field-for-field copy of the runtime class, which is why the
			// subclasses can cast the result to their own type.
			RPassive cloned = (RPassive) super.clone();
			cloned.id = this.id;
			cloned.index = this.index;
			// title, lore, material and quests must all be non-null here, since new String, new
			// ArrayList and new HashMap throw NullPointerException on null and that exception is
			// not caught below. id and titleID are shared by reference.
			cloned.title = new String(this.title);
			cloned.titleID = this.titleID;
			// The copy gets its own lore list and quest map, so changing them on one passive
			// leaves the other as it is.
			cloned.lore = new ArrayList<>(this.lore);
			cloned.material = new String(this.material);
			cloned.purchaseVaultCost = this.purchaseVaultCost;
			cloned.purchaseRaindropsCost = this.purchaseRaindropsCost;
			cloned.useVaultCost = this.useVaultCost;
			cloned.useRaindropsCost = this.useRaindropsCost;
			cloned.quests = new HashMap<>(this.quests);
			cloned.coolDown = this.coolDown;
			return cloned;
		} catch (CloneNotSupportedException e) {
			// On this path the failure is logged through the plugin instance and the caller
			// receives null.
			RDQ.getInstance().sendLoggerWarning("Failed to close passive");
			return null;
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleID(String titleID) {
		this.titleID = titleID;
	}
  	/**
  	 * setLore and getLore share the caller's list; only clone() makes a copy.
  	 */
  	public void setLore(List<String> lore) {
		this.lore = lore;
  	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public void setPurchaseVaultCost(double purchaseVaultCost) {
		this.purchaseVaultCost = purchaseVaultCost;
	}

	public void setPurchaseRaindropsCost(double purchaseRaindropsCost) {
		this.purchaseRaindropsCost = purchaseRaindropsCost;
	}

	public void setUseVaultCost(double useVaultCost) {
		this.useVaultCost = useVaultCost;
	}

	public void setUseRaindropsCost(double useRaindropsCost) {
		this.useRaindropsCost = useRaindropsCost;
	}

	/**
	 * Unlike setQuestsFromList, this stores the given map itself, with no parsing or pairing.
	 */
	public void setQuests(Map<String, Integer> quests) {
		this.quests = quests;
	}

	public void setCoolDown(int coolDown) {
		this.coolDown = coolDown;
	}

  	public String getId() {
		return id;
  	}

  	public int getIndex() {
		return index;
  	}

  	public String getTitle() {
		return title;
  	}

  	public String getTitleID() {
		return titleID;
  	}

  	public List<String> getLore() {
		return lore;
  	}

  	public String getMaterial() {
		return material;
  	}

  	public double getPurchaseVaultCost() {
		return purchaseVaultCost;
  	}

  	public double getPurchaseRaindropsCost() {
		return purchaseRaindropsCost;
  	}

  	public double getUseVaultCost() {
		return useVaultCost;
  	}

  	public double getUseRaindropsCost() {
		return useRaindropsCost;
  	}

  	public Map<String, Integer> getQuests() {
		return quests;
  	}

  	public int getCoolDown() {
		return coolDown;
  	}

}
