package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * Condenses melon slices into melon blocks, nine slices to one block, with the melon wand or the
 * condense command.
 */
public class MelonHandler {

    /**
     * Replaces every nine plain melon slices (slices without item meta) in the inventory with one
     * melon block; slices short of nine stay. Blocks that do not fit are dropped at the player.
     * Records the wand or command melon statistics and the totals. With the command (wand false)
     * the player is told when something was condensed; the wand's caller tells them itself.
     *
     * @param inv    the player's inventory or a chest's
     * @param player the player condensing
     * @param wand   true for the melon wand, false for the command
     * @return true when at least one block was made
     */
    public boolean condense(@NotNull Inventory inv, @NotNull Player player, boolean wand) {
        ItemStack[] contents = inv.getContents();
        int slices = 0;
        for (ItemStack item : contents) {
            if (isSlice(item)) slices += item.getAmount();
        }
        int melons = slices / 9;
        if (melons == 0) return false;

        int toRemove = melons * 9;
        for (int slot = 0; slot < contents.length && toRemove > 0; slot++) {
            ItemStack item = contents[slot];
            if (!isSlice(item)) continue;
            int taken = Math.min(item.getAmount(), toRemove);
            toRemove -= taken;
            if (taken == item.getAmount()) {
                inv.setItem(slot, null);
            } else {
                item.setAmount(item.getAmount() - taken);
                inv.setItem(slot, item);
            }
        }
        inv.addItem(new ItemStack(Material.MELON, melons)).values()
                .forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));

        recordStats(player.getUniqueId(), melons, wand);
        if (!wand) Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.Condensed"));
        return true;
    }

    private static boolean isSlice(ItemStack item) {
        return item != null && item.getType() == Material.MELON_SLICE && !item.hasItemMeta();
    }

    private static void recordStats(UUID uuid, int melons, boolean wand) {
        double slices = melons * 9.0;
        RStat sliceStat = wand ? RStat.MELON_WANDS_SLICES : RStat.MELON_COMMAND_SLICES;
        RStat melonStat = wand ? RStat.MELON_WANDS_MELONS : RStat.MELON_COMMAND_MELONS;
        RStat usedStat = wand ? RStat.MELON_WANDS_USED : RStat.MELON_COMMAND_USED;
        PluginManager.newSharedChain(uuid.toString()).async(() -> {
            increment(uuid, sliceStat, "MELON_SLICE", slices);
            increment(uuid, melonStat, "MELON", melons);
            increment(uuid, usedStat, "MELON", 1);
            increment(uuid, RStat.MELON_TOTAL_SLICES, "MELON_SLICE", slices);
            increment(uuid, RStat.MELON_TOTAL_MELONS, "MELON", melons);
            increment(uuid, RStat.MELON_TOTAL_USED, "MELON", 1);
        }).execute();
    }

    private static void increment(UUID uuid, RStat stat, String material, double value) {
        RStatisticsController.incrementOrNewStatistic(uuid, stat.name(), stat.getType(), material, value);
    }
}
