/*
 * Builds skill token items of the "skill" type, reading material, name and lore from the settings'
 * item info map. Each one passes createItem either a lowercased skill name or "all" as its target,
 * plus an optional player.
 */
package com.garnorel.rdq.Items.McMMO;

import com.garnorel.rdq.Items.RItemStack;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class RSkillToken extends RItemStack{
    public RSkillToken(){
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken");
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), "all", "skill", null, itemInfo.name(), itemInfo.lore());
    }
    /**
     * Uses the generic "skilltoken" entry for appearance while recording the given skill as the
     * target, so tokens made here look the same whatever the skill.
     */
    public RSkillToken(@NotNull String skill){
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken");
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), skill.toLowerCase(), "skill", null, itemInfo.name(), itemInfo.lore());
    }
    public RSkillToken(@NotNull String skill, @NotNull OfflinePlayer player){
        // Looks the entry up by the lowercased skill name itself, so "Mining" reads the "mining"
        // entry rather than the generic one.
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get(skill.toLowerCase());
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), skill.toLowerCase(), "skill", player, itemInfo.name(), itemInfo.lore());
    }
    public RSkillToken(@NotNull OfflinePlayer player){
        ItemInfo itemInfo = RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken");
        createItem(new ItemStack(Material.valueOf(itemInfo.material())), "all", "skill", player, itemInfo.name(), itemInfo.lore());
    }
}
