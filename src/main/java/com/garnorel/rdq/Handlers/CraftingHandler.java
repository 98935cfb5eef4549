/*
 * Decides whether a crafted item may be taken and what the player gets for it. For a player
 * crafting a non-air result, it first expires that player's cooldown-notification timestamp in the
 * shared map kept by the crafting events object. If the result carries the plugin's "RDQ" string
 * key, a chain of checks runs: town-only Condense, ownership, toggle, permission, vault balance,
 * custom balance and cooldown. Each failure messages the player, cancels the event and returns. On
 * success it starts the passive scheduler and records per-result statistics, then swaps in a
 * key-stripped output and hands the ingredients to the retention scheduler.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Condense;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Runnable.ItemRetentionScheduler;
import com.garnorel.rdq.Runnable.PassiveUsedScheduler;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class CraftingHandler {

    /**
     * This method handles the crafting and reward system for crafting items.
     *
     * @param event          The CraftItemEvent passed to this method.
     * @param amount         The quantity of items crafted.
     * @param result         The resulting item after crafting.
     * @param inventory      The inventory from which the items were crafted.
     * @param start          The ItemRetentionScheduler object, used to schedule item retention.
     */
    public void CraftItems(@NotNull CraftItemEvent event, int amount, ItemStack result, List<ItemStack> inventory, ItemRetentionScheduler start) {

        // Clickers that are not players fall through, so the event is left untouched.
        if (event.getWhoClicked() instanceof Player player) {
            // A null or AIR result skips everything, including the item replacement and the
            // retention scheduler at the end.
            if (result != null && !(result.getType().equals(Material.AIR))) {

                // A result without meta cannot be a custom item, so it skips the checks but still
                // reaches the replacement and retention steps below.
                if (result.getItemMeta() != null) {
                    //clears the player's cooldown notification once the notify interval has passed
                    if (RDQ.getInstance().getSettings().getCraftingEvents().getCraftingPassiveNotifications().get(player.getUniqueId()) != null) {
                        // The cast is needed because the map's values come back untyped; the value
                        // stored at the cooldown branch is System.currentTimeMillis(), boxed as a
                        // Long.
                        Long timer = (Long) RDQ.getInstance().getSettings().getCraftingEvents().getCraftingPassiveNotifications().get(player.getUniqueId());
                        if (timer == null) {
                            timer = 0L;
                        }
                        // The interval is in seconds, so it is scaled to milliseconds. For
                        // example, with an interval of 5 and a stored time of 1000, a craft at
                        // 7000 gives 6000 > 5000 and the entry is removed. A craft at 4000 gives
                        // 3000, so the entry stays and the next cooldown message is suppressed.
                        if ((RDQ.getInstance().getSettings().getPassivesNotifyInterval() * 1000L) < (System.currentTimeMillis() - timer)) {
                            RDQ.getInstance().getSettings().getCraftingEvents().getCraftingPassiveNotifications().remove(player.getUniqueId());
                        }
                    }

                    boolean customItem = checkIfCustomItem(result);
                    //checks if the result is a custom passive
                    if (customItem) {
                        // Fetched once and read by the ownership, toggle, custom-balance and
                        // cooldown checks below.
                        RPlayer rPlayer = (RPlayer) RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
                        String passive = result.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING);

                        //RDQ item
                        String itemID = result.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING);

                        // A tagged item with no passive key returns here without cancelling, so
                        // the craft goes ahead with the item left unchanged and no retention
                        // scheduler started.
                        if (passive == null) return;

                        // Applies only when Towny support is present and the passive is Condense.
                        // The block lets the craft through if Condense is missing from the map, is
                        // not town-only, or no claim interface is set.
                        if (passive.equalsIgnoreCase("Condense") && Depends.isTowny()) {
                            // The passives map is keyed by lowercase name, so every lookup here
                            // and below lowercases the passive.
                            Condense condense = (Condense) RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase());
                            if (condense != null) {
                                if (condense.isTownOnly()) {
                                    if (RDQ.getInstance().getSettings().getClaimInterface() != null) {
                                        if (!RDQ.getInstance().getSettings().getClaimInterface().checkIfPlayerIsInTown(player)) {
                                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.TownCondense"));
                                            event.setCancelled(true);
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        //checks if player has passive
                        if (!rPlayer.getPassivesOwned().contains(passive.toLowerCase())) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Missing") +
                                    RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase()).getTitle());
                            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " does not have " + passive);
                            event.setCancelled(true);
                            return;
                        }

                        //checks if passive is turned on
                        if (!rPlayer.getPassivesToggled().contains(passive.toLowerCase())) {
                            // Owning a passive is not enough; it must also be in the toggled list,
                            // again matched by its lowercase name.
                            Utils.sendMessage(player, "<red>You do not have " + RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase()).getTitle() + " <red>" + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOn"));
                            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " does not have " + passive + " turned on!");
                            event.setCancelled(true);
                            return;
                        }

                        //checks if player has required permission
                        if (!Utils.checkPermission(player, itemID)) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " "
                                    + RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase()).getTitle() + " <red>permission!");
                            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " does not have the RDQ permission!");
                            event.setCancelled(true);
                            return;
                        }

                        //checks if player meets vault requirement
                        if (!Utils.checkVaultBalance(player, RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase()).getUseVaultCost() * amount)) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " " + RDQ.getInstance().getSettings().getEconomySymbol() + "!");
                            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " Failed to meet economy vault requirements");
                            event.setCancelled(true);
                            return;
                        }

                        //checks if player meets custom money requirement
                        if (!Utils.checkCustomBalance(passive.toLowerCase(), amount, rPlayer)) {
                            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + " " + RDQ.getInstance().getSettings().getCustomMoneyName() + "!");
                            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " Failed to meet RDQ custom money requirements");
                            event.setCancelled(true);
                            return;
                        }

                        //checks the passive's cooldown, notifying the player once per notify interval
                        if (!Utils.checkTimerPassive(passive.toLowerCase(), rPlayer)) {
                            if (!RDQ.getInstance().getSettings().getCraftingEvents().getCraftingPassiveNotifications().containsKey(player.getUniqueId())) {
                                Utils.sendMessage(player, RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase()).getTitle() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDown"));
                                RDQ.getInstance().getSettings().getCraftingEvents().getCraftingPassiveNotifications().put(player.getUniqueId(), System.currentTimeMillis());
                            }
                            event.setCancelled(true);
                            return;
                        }

                        //runs passive for player
                        PassiveUsedScheduler used = new PassiveUsedScheduler(player.getUniqueId(), player, passive.toLowerCase(), amount);
                        // Runs off the main server thread, after every check has passed.
                        used.runTaskAsynchronously(RDQ.getInstance());

                        // Superheat and transmutation add 1.0 per craft whatever the amount,
                        // chosen by the result's material name. Results not listed in a switch
                        // record nothing.
                        if (passive.equalsIgnoreCase("superheat")) {
                            switch (result.getType().toString()) {
                                // Each statistic write runs asynchronously on a chain named by the
                                // player's UUID string.
                                case "GOLD_INGOT" -> PluginManager.newSharedChain(player.getUniqueId().toString())
                                        .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SUPERHEAT_USED_GOLD.name(),
                                                RStat.SUPERHEAT_USED_GOLD.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase())
                                                        .getMaterial(), 1.0)).execute();
                                case "IRON_INGOT" ->
                                        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                                RStat.SUPERHEAT_USED_IRON.name(), RStat.SUPERHEAT_USED_IRON.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase())
                                                        .getMaterial(), 1.0)).execute();
                                case "COPPER_INGOT" ->
                                        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                                RStat.SUPERHEAT_USED_COPPER.name(), RStat.SUPERHEAT_USED_COPPER.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase())
                                                        .getMaterial(), 1.0)).execute();
                                default -> {
                                }
                            }
                        } else if (passive.equalsIgnoreCase("crystallize")) {
                            // Copied into a local so the lambda captures a plain int. Crystallize
                            // counts the shards in the result stack, so a result of 4 adds 4.
                            int increase = result.getAmount();
                            PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                            RStat.CRYSTALLIZE_SHARDS.name(), RStat.CRYSTALLIZE_SHARDS.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase())
                                                    .getMaterial(), increase))
                                    .execute();

                        } else if (passive.equalsIgnoreCase("transmutation")) {
                            switch (result.getType().toString()) {
                                case "GOLDEN_APPLE" ->
                                        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                                RStat.TRANSMUTATION_APPLES.name(), RStat.TRANSMUTATION_APPLES.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase())
                                                        .getMaterial(), 1.0)).execute();
                                case "GOLDEN_CARROT" ->
                                        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                                RStat.TRANSMUTATION_CARROTS.name(), RStat.TRANSMUTATION_CARROTS.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase())
                                                        .getMaterial(), 1.0)).execute();
                                case "ENCHANTED_GOLDEN_APPLE" ->
                                        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(),
                                                RStat.TRANSMUTATION_ENCHANTED_APPLES.name(), RStat.TRANSMUTATION_ENCHANTED_APPLES.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase())
                                                        .getMaterial(), 1.0)).execute();
                                default -> {
                                }
                            }
                        }
                        // The <passive>_USED statistic of every passive is counted once, by
                        // PassiveUsedScheduler above.
                    }
                }

                RDQ.getInstance().sendLoggerFinest("Started item async scheduler for " + Utils.getName(player));
                // The plugin keys are stripped from the stack handed to the player, so the crafted
                // output no longer counts as a custom RDQ item (condense tiers keep them).
                event.setCurrentItem(removeKeys(event.getRecipe().getResult()));
                // The ingredient list and a stripped copy of the result go to the retention
                // scheduler on the player's chain. removeKeys runs inside the lambda, so the
                // result stack is modified only when the chain executes.
                PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> start.run(inventory, removeKeys(result))).execute();

            }
        }
    }

    /**
     * removeKeys edits the given stack in place and returns that same stack, as the contract
     * annotation states.
     */
    @Contract("_ -> param1")
    private @NotNull ItemStack removeKeys(@NotNull ItemStack itemStack) {
        // Stacks without meta are returned unchanged, and so are condense tiers: the next tier's
        // recipe and the uncraft recipe take exactly the tagged item.
        if (itemStack.hasItemMeta() && !itemStack.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "tier"), PersistentDataType.INTEGER)) {
            // getItemMeta hands back a meta that must be written back with setItemMeta, otherwise
            // the removals would not reach the stack.
            ItemMeta meta = itemStack.getItemMeta();
            if (meta != null) {
                meta.getPersistentDataContainer().remove(new NamespacedKey(RDQ.getInstance(), "RDQ"));
                meta.getPersistentDataContainer().remove(new NamespacedKey(RDQ.getInstance(), "passive"));
                itemStack.setItemMeta(meta);
            }
        }
        return itemStack;
    }

    /**
     * This method checks if an item is a custom item or not by checking the Persistent Data Container (PDC)
     * for a key with the name "RDQ" in the NamespacedKey and a value of type String.
     *
     * @param item The ItemStack to be checked.
     * @return True if the item is a custom item, false otherwise.
     */
    private boolean checkIfCustomItem(ItemStack item) {
        // A null item or one without meta is never treated as custom.
        if (item == null || item.getItemMeta() == null) {
            return false;
        }
        // has with a type matches only when the "RDQ" key stores a String, so a key of another
        // type does not count.
        return item.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING);
    }
}
