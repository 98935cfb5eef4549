/*
 * GUI entry for one stored item type tied to a chest location, with a running total in its lore.
 * Equality and hashing ignore stack size, so entries for the same item type are treated as one and
 * can be grown through addAmount. A click first resolves any existing sage task for the player. It
 * then checks permission, Vault balance, custom currency, the passive cooldown and the chest's
 * presence in that order; the first failure messages the player and stops. Only after every check
 * passes are funds removed, spending statistics recorded asynchronously and particles started at
 * the chest.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.StorageSage;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class SageItem
        extends AbstractItem {
    private final ItemStack item;
    private final Location location;

    /**
     * Mutable total shown in the lore; equals ignores it, so two entries with different totals
     * still compare equal.
     */
    private int amount;

    public SageItem(ItemStack item, Location location, int amount) {
        this.item = item;
        this.location = location;
        this.amount = amount;
    }

    /**
     * Does not call notifyWindows, so a shown total only changes when the caller refreshes the
     * window.
     */
    public void addAmount(int amount) {
        this.amount += amount;
    }

    @Override
    public ItemProvider getItemProvider() {
        // TODO: multi lang
        return new ItemBuilder(this.item).addLoreLines("Total: " + this.amount);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // The cast requires the passives map entry under "sage" to be a StorageSage, otherwise a
        // ClassCastException is thrown here.
        StorageSage sage = (StorageSage) RDQ.getInstance().getSettings().getPassivesMap().get("sage");
        // wait last functionality
        if (RDQ.getInstance().getSettings().getSageTasks().containsKey(player.getUniqueId())) {
            // A cancelled task is only a leftover entry and is dropped. A live one either blocks
            // this click when the sage waits for the last run, or is cancelled and removed so the
            // new run replaces it.
            BukkitTask task = RDQ.getInstance().getSettings().getSageTasks().get(player.getUniqueId());
            if (task.isCancelled()) {
                RDQ.getInstance().getSettings().getSageTasks().remove(player.getUniqueId());
            } else {
                if (sage.isWaitLast()) {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MustWait"));
                    return;
                }
                RDQ.getInstance().getSettings().getSageTasks().get(player.getUniqueId()).cancel();
                RDQ.getInstance().getSettings().getSageTasks().remove(player.getUniqueId());
            }
        }
        // Run checks
        if (!player.hasPermission("RaindropQuests.passives.sage.use")) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " " + sage.getTitle() + " <red>permission!");
            return;
        }
        if (Depends.isVault()) {
            // The vault cost is truncated to int before the check, so a cost of 2.75 is checked as
            // 2.
            if (!Utils.checkVaultBalance(player, (int) sage.getUseVaultCost())) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " " + RDQ.getInstance().getSettings().getEconomySymbol() + "!");
                return;
            }
        }
        // The custom-currency check is keyed by "sage" with an amount of 1 and the player's stored
        // record.
        if (!Utils.checkCustomBalance("sage", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()))) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " " + RDQ.getInstance().getSettings().getCustomMoneyName() + "!");
            return;
        }
        if (!Utils.checkTimerPassive("sage", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()))) {
            Utils.sendMessage(player, sage.getTitle() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDown"));
            return;
        }
        // Checking for the chest before removeFunds means a missing chest costs the player
        // nothing.
        if (!(player.getWorld().getBlockAt(this.location).getState() instanceof Chest)) {
            RDQ.getInstance().sendLoggerInfoColorized("Failed to find chest: " + this.location);
            Utils.sendMessage(player, "<red>Failed to find chest!");
            return;
        }
        // Funds are removed on the calling thread; the chain below only records the configured
        // costs as statistics, each one only when it is above zero.
        Utils.removeFunds(player, sage.getId());
        // This chain and the SAGE_USED chain below share the player's UUID string as their name.
        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
            if (Depends.isVault() && sage.getUseVaultCost() > 0.0D) {
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SAGE_SPENT_ECONOMY.name(), RStat.SAGE_SPENT_ECONOMY.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("sage").getMaterial(), sage.getUseVaultCost());
            }
            if (sage.getUseRaindropsCost() > 0.0D) {
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SAGE_SPENT_RAINDROPS.name(), RStat.SAGE_SPENT_RAINDROPS.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("sage").getMaterial(), sage.getUseRaindropsCost());
            }
        }).execute();
        try {
            // get the chest at the stored location; fails with ClassCastException if it is no longer a chest
            Chest chest = (Chest) player.getWorld().getBlockAt(this.location).getState();
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.SearchComplete"));
            // The particle mode is taken from the player's stored sage mode.
            Utils.runSageParticle(player, chest, sage, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getSageMode());
            PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SAGE_USED.name(), RStat.SAGE_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("sage").getMaterial(), 1.0D)).execute();
        } catch (ClassCastException e) {
            RDQ.getInstance().sendLoggerInfoColorized("Failed to find chest: " + this.location);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SageItem that = (SageItem) o;
        // isSimilar compares everything about the stacks except their amount.
        return this.item.isSimilar(that.item);
    }

    @Override
    public int hashCode() {
        // The amount is set to 1 on a clone so the hash agrees with the isSimilar-based equals:
        // stacks of 5 and 12 of the same item hash alike.
        ItemStack single = this.item.clone();
        single.setAmount(1);
        return Objects.hash(single);
    }
}
