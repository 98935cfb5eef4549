/*
 * Shows one passive ability as a GUI item whose click is handled by a new PassiveHandler. Lore
 * lines go through placeholder substitution for the player given at construction. An "Owned!" line
 * is added once the enchanted flag is set, which happens when the handler reports success. Items
 * sort by index, taken from the passive itself or from the PassiveIndex enum.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Enums.PassiveIndex;
import com.garnorel.rdq.Handlers.PassiveHandler;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class PassiveItem extends AbstractItem implements Comparable<PassiveItem> {

    private final RPassive passive;
    /**
     * Stays null with the one-argument constructor, and the click's player parameter does not
     * update it.
     */
    private Player player;
    private boolean enchanted = false;

    public PassiveItem(RPassive passive) {
        this.passive = passive;
    }

    public PassiveItem(RPassive passive, Player player) {
        this.passive = passive;
        this.player = player;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>(passive.getLore());
        List<String> temp = new ArrayList<>();
        lore.forEach(s -> temp.add(Utils.runPlaceholders(s, player)));
        if (enchanted) temp.add("<dark_purple><bold><underlined>Owned!");
        return Utils.createItem(Material.valueOf(passive.getMaterial().toUpperCase()), passive.getTitle(), temp);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        if (new PassiveHandler().handlePassive(event, passive)) {
            // Set only on success and never cleared here; only setEnchanted can turn it off.
            enchanted = true;
        }
        notifyWindows();
    }

    public Integer getIndex() {
        // An index of -1 means none was set, so the passive's id, uppercased, must name a
        // PassiveIndex constant; an unknown id throws IllegalArgumentException.
        if (passive.getIndex() == -1) {
            return PassiveIndex.valueOf(passive.getId().toUpperCase()).getIndex();
        }
        return passive.getIndex();
    }

    @Override
    public int compareTo(@NotNull PassiveItem passive) {
        return this.getIndex().compareTo(passive.getIndex());
    }

    public RPassive getPassive() {
        return passive;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isEnchanted() {
        return enchanted;
    }

    public void setEnchanted(boolean enchanted) {
        this.enchanted = enchanted;
    }
}
