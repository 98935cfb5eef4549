/*
 * Listens for item crafts and tracks per-player notification timestamps for six crafting passives.
 * On each craft it copies the non-empty grid stacks and works out how many times the recipe runs.
 * It then hands the event, that count, the result, the copied ingredients and a new
 * ItemRetentionScheduler to CraftingHandler. The six passive maps are read through the getters and
 * pruned by an asynchronous repeating task started from the constructor. That task swaps each
 * field for a new map rather than editing it in place, while craftingPassiveNotifications is
 * created once and left to its callers.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Handlers.CraftingHandler;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Runnable.ItemRetentionScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class CraftingEvents implements Listener {
    /**
     * Maps a player UUID to the time, in milliseconds, that the passive last notified them; these
     * six fields are not final because the prune task replaces them.
     */
    private Map<UUID, Long> forestryNotifications;
    private Map<UUID, Long> forgecraftNotifications;
    private Map<UUID, Long> prosperityNotifications;
    private Map<UUID, Long> brillianceNotifications;
    private Map<UUID, Long> infernalismNotifications;
    private Map<UUID, Long> godsendNotifications;
    /**
     * Final and never replaced, unlike the six passive maps above.
     */
    private final Map<UUID, Long> craftingPassiveNotifications;
    private final CraftingHandler craftingHandler;

    public CraftingEvents() {
        forestryNotifications = new HashMap<>();
        forgecraftNotifications = new HashMap<>();
        prosperityNotifications = new HashMap<>();
        brillianceNotifications = new HashMap<>();
        infernalismNotifications = new HashMap<>();
        godsendNotifications = new HashMap<>();
        craftingPassiveNotifications = new HashMap<>();
        craftingHandler = new CraftingHandler();
        // The maps must exist before this call, because the timer's first run has no delay and
        // iterates them.
        startCoolDownCheck();
    }

    @EventHandler
    public void onCraftItem(@NotNull CraftItemEvent event) {
        // The result comes from the recipe, so its amount is the yield of one craft, not the total
        // the player ends up with.
        ItemStack result = event.getRecipe().getResult();
        ItemStack[] contents = event.getInventory().getMatrix();
        List<ItemStack> items = new ArrayList<>();

        // Cloned, so CraftingHandler sees the ingredients as they were when the event fired even
        // if the grid changes afterwards; empty slots and AIR are left out.
        Arrays.stream(contents).iterator().forEachRemaining(itemStack -> {
            if (itemStack == null || itemStack.getType().equals(Material.AIR)) return;
            items.add(itemStack.clone());
        });
        synchronized (items) {
            // A normal click crafts once; a shift click crafts as many times as the smallest
            // ingredient stack allows.
            int amount = getCraftedItemAmount(event.isShiftClick(), result, items);
            // Built per craft with the crafter's UUID and the computed count, then passed to
            // CraftingHandler along with the rest.
            ItemRetentionScheduler start = new ItemRetentionScheduler(event.getWhoClicked().getUniqueId(), amount);
            craftingHandler.CraftItems(event, amount, result, items, start);
        }
    }

    /**
     * Each ingredient amount is scaled by the result amount, the smallest product is kept, and it
     * is divided back down, which gives the smallest ingredient stack. For example, with a result
     * of 4 and stacks of 3 and 5, the products are 12 and 20, 12 is kept and 12 / 4 = 3 crafts.
     */
    private int getCraftedItemAmount(boolean shiftClick, ItemStack result, List<ItemStack> inventory) {
        if (shiftClick) {
            int resultAmt = result.getAmount();
            int leastIngredient = -1;
            for (ItemStack item : inventory) {
                if (item == null || item.getType().equals(Material.AIR)) continue;
                int re = item.getAmount() * resultAmt;
                // The first ingredient is always taken, then only a strictly smaller product
                // replaces it, so ties keep the earlier stack.
                if (leastIngredient != -1 && re >= leastIngredient) continue;

                leastIngredient = item.getAmount() * resultAmt;
            }
            return leastIngredient / resultAmt;
        } else return 1;
    }

    /**
     * The first run is immediate (delay 0). An entry survives only while its passive's cooldown is
     * positive and now - cooldown * 1000 <= notifiedAt: notifiedAt is in milliseconds, as the
     * callers store it, and the cooldown in seconds. A cooldown of 0 or less drops every entry on
     * the next run.
     * craftingPassiveNotifications is not pruned here.
     */
    public void startCoolDownCheck() {
        // Periodically drop expired notification entries for each passive (every 3600 ticks)
        PluginManager.getTimers().add(Bukkit.getScheduler().runTaskTimerAsynchronously(RDQ.getInstance(), () -> {
            // Forestry
            Map<UUID, Long> wood = new HashMap<>();
            // For example, with notifiedAt = 1,000,000 (ms) and a cooldown of 5 (s), the entry is
            // kept while currentTimeMillis() <= 1,005,000.
            forestryNotifications.forEach((uuid, notifiedAt) -> {
                if ((RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getCoolDown() > 0
                        && System.currentTimeMillis() - RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getCoolDown() * 1000L <= notifiedAt)) {
                    wood.put(uuid, notifiedAt);
                }
            });
            // Swapping in a new map, not clearing the old one, means a map obtained earlier from a
            // getter keeps its stale entries.
            forestryNotifications = new HashMap<>(wood);
            // Forgecraft
            Map<UUID, Long> iron = new HashMap<>();
            // Each of the remaining five blocks applies the same rule as forestry, with its own
            // passive key and cooldown.
            forgecraftNotifications.forEach((uuid, notifiedAt) -> {
                if ((RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getCoolDown() > 0
                        && System.currentTimeMillis() - RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getCoolDown() * 1000L <= notifiedAt)) {
                    iron.put(uuid, notifiedAt);
                }
            });
            forgecraftNotifications = new HashMap<>(iron);
            // Prosperity
            Map<UUID, Long> gold = new HashMap<>();
            prosperityNotifications.forEach((uuid, notifiedAt) -> {
                if ((RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getCoolDown() > 0
                        && System.currentTimeMillis() - RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getCoolDown() * 1000L <= notifiedAt)) {
                    gold.put(uuid, notifiedAt);
                }
            });
            prosperityNotifications = new HashMap<>(gold);
            // Brilliance
            Map<UUID, Long> diamond = new HashMap<>();
            brillianceNotifications.forEach((uuid, notifiedAt) -> {
                if ((RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getCoolDown() > 0
                        && System.currentTimeMillis() - RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getCoolDown() * 1000L <= notifiedAt)) {
                    diamond.put(uuid, notifiedAt);
                }
            });
            brillianceNotifications = new HashMap<>(diamond);
            // Infernalism
            Map<UUID, Long> nether = new HashMap<>();
            infernalismNotifications.forEach((uuid, notifiedAt) -> {
                if ((RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getCoolDown() > 0
                        && System.currentTimeMillis() - RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getCoolDown() * 1000L <= notifiedAt)) {
                    nether.put(uuid, notifiedAt);
                }
            });
            infernalismNotifications = new HashMap<>(nether);
            // Godsend
            Map<UUID, Long> bonus = new HashMap<>();
            godsendNotifications.forEach((uuid, notifiedAt) -> {
                if ((RDQ.getInstance().getSettings().getPassivesMap().get("godsend").getCoolDown() > 0
                        && System.currentTimeMillis() - RDQ.getInstance().getSettings().getPassivesMap().get("godsend").getCoolDown() * 1000L <= notifiedAt)) {
                    bonus.put(uuid, notifiedAt);
                }
            });
            godsendNotifications = new HashMap<>(bonus);
        }, 0L, 60 * 60L));
    }

    /**
     * Returns the current field; since each prune run assigns a new map, a reference kept across a
     * run no longer sees pruning, so fetch it again when needed.
     */
    public Map<UUID, Long> getForestryNotifications() {
        return forestryNotifications;
    }

    public Map<UUID, Long> getForgecraftNotifications() {
        return forgecraftNotifications;
    }

    public Map<UUID, Long> getProsperityNotifications() {
        return prosperityNotifications;
    }

    public Map<UUID, Long> getBrillianceNotifications() {
        return brillianceNotifications;
    }

    public Map<UUID, Long> getInfernalismNotifications() {
        return infernalismNotifications;
    }

    public Map<UUID, Long> getGodsendNotifications() {
        return godsendNotifications;
    }

    /**
     * Unlike the other getters, this returns the same map instance every time, as the field is
     * final and never reassigned.
     */
    public Map<UUID, Long> getCraftingPassiveNotifications() {
        return craftingPassiveNotifications;
    }
}
