/*
 * GUI button that spends one skill token to raise a named mcMMO skill by one level. A click checks
 * the per-skill permission and that mcMMO recognises the skill. It then takes a token from the
 * main hand unless the player is an operator. If a configured level cap is reached it refuses and
 * returns the token; otherwise it adds the level and records two usage statistics asynchronously.
 */
package com.garnorel.rdq.GUI.Items;

import com.gmail.nossr50.api.ExperienceAPI;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Items.McMMO.RSkillToken;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.ItemInfo;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class SkillItem
        extends AbstractItem {
    private final String skill;

    public SkillItem(String skill) {
        this.skill = skill;
    }

    @Override
    public ItemProvider getItemProvider() {
        // Every skill button uses the skilltoken entry's material and lore; only the displayed
        // name differs.
        ItemInfo info = RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken");
        return Utils.createItem(Material.valueOf(info.material()), this.skill, info.lore());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        if (!player.hasPermission("RaindropQuests.item.skillstoken." + this.skill)) {
            Utils.sendMessage(player, "You do not the RDQ have permission..");
            return;
        }
        // Sanity check on the skill name
        if (!ExperienceAPI.isValidSkillType(this.skill.toUpperCase())) {
            return;
        }
        // The token is taken before the cap check, which is why the cap branch gives one back;
        // operators neither pay nor get a token back.
        if (!player.isOp()) {
            if (!Utils.removeItemInMainHand(player, new RSkillToken(player).getItem())) {
                return;
            }
        }
        // Configured max level check
        if (RDQ.getInstance().getSettings().getItemInfoMap().get(this.skill.toLowerCase()).amount() > 0 && RDQ.getInstance().getSettings().getSkillsInterface().getSkillLevel(player, this.skill) >= RDQ.getInstance().getSettings().getItemInfoMap().get(this.skill.toLowerCase()).amount()) {
            Utils.sendMessage(player, "<red>Too high of a level! Select another skill...");
            if (!player.isOp()) {
                player.getInventory().addItem(new RSkillToken(player).getItem());
            }
            return;
        }
        ExperienceAPI.addLevel(player, this.skill.toUpperCase(), 1);
        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
            // The per-skill statistic name is the upper-cased skill plus _USED, with type MCMMO.
            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), this.skill.toUpperCase() + "_USED", "MCMMO", RDQ.getInstance().getSettings().getItemInfoMap().get(this.skill.toLowerCase()).material(), 1.0D);
            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SKILL_TOKEN_USED.name(), RStat.SKILL_TOKEN_USED.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("skilltoken").material(), 1.0D);
        }).execute();
        Utils.sendMessage(player, this.skill + " <reset><blue>leveled!");
    }
}
