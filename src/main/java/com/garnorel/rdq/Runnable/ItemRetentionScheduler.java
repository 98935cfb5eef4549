/*
 * Gives a crafting player chances to get materials back, or an extra copy of the result, through
 * six passives: forestry, forgecraft, prosperity, brilliance, infernalism and godsend. run matches
 * the crafted ingredients against the first five passives' material and custom-item lists, and
 * matches the result against godsend's lists. Each matching passive then goes through the same
 * gate: the player must have it toggled on and be off cooldown. It then rolls amount times through
 * saveMats or bonusItem. The shared per-player maps in settings are read and written throughout:
 * toggled passives, cooldown timestamps and cooldown-notification timestamps.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Brilliance;
import com.garnorel.rdq.Passives.Forestry;
import com.garnorel.rdq.Passives.Forgecraft;
import com.garnorel.rdq.Passives.Godsend;
import com.garnorel.rdq.Passives.Infernalism;
import com.garnorel.rdq.Passives.Prosperity;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * One instance is bound to a single player and a roll count, and can be reused for any number of
 * run calls.
 */
public class ItemRetentionScheduler {

    /**
     * Number of rolls each matching passive gets per run call; godsend also records this value as
     * its item statistic.
     */
    private final int amount;
    /**
     * Player whose toggles, cooldowns and statistics are read and updated, and who receives any
     * returned items and messages.
     */
    private final UUID uuid;

    public ItemRetentionScheduler(UUID uuid, int amount) {
        this.uuid = uuid;
        this.amount = amount;
    }

    /**
     * Looks up every passive from the settings map once, then checks each in a fixed order, so
     * forestry's rolls, messages and stamps are queued before forgecraft's, and so on. The
     * passives map must hold all six keys with the right types, or the casts or getter calls fail.
     */
    public void run(@NotNull List<ItemStack> inventory, ItemStack result) {
        Godsend godsend = (Godsend) RDQ.getInstance().getSettings().getPassivesMap().get("godsend");
        Infernalism infernalism = (Infernalism) RDQ.getInstance().getSettings().getPassivesMap().get("infernalism");
        Brilliance brilliance = (Brilliance) RDQ.getInstance().getSettings().getPassivesMap().get("brilliance");
        Prosperity prosperity = (Prosperity) RDQ.getInstance().getSettings().getPassivesMap().get("prosperity");
        Forgecraft forgecraft = (Forgecraft) RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft");
        Forestry forestry = (Forestry) RDQ.getInstance().getSettings().getPassivesMap().get("forestry");

        // Only the list overload of checkMats is used for these five, so one matching slot
        // anywhere in the ingredients is enough to enter the passive's handler.
        if (checkMats(inventory, forestry.getMaterials(), forestry.getCustomItems()))
            runWood(inventory);
        if (checkMats(inventory, forgecraft.getMaterials(), forgecraft.getCustomItems()))
            runIron(inventory);
        if (checkMats(inventory, prosperity.getMaterials(), prosperity.getCustomItems()))
            runGold(inventory);
        if (checkMats(inventory, brilliance.getMaterials(), brilliance.getCustomItems()))
            runDiamond(inventory);
        if (checkMats(inventory, infernalism.getMaterials(), infernalism.getCustomItems()))
            runNether(inventory);
        // Godsend is the only passive tested against the crafted result rather than the
        // ingredients, through the single-item overload, which returns false for a null result.
        if (checkMats(result, godsend.getMaterials(), godsend.getCustomItems()))
            runBonus(result);
    }

    /**
     * Every run method below follows this template. It leaves at once unless the passive is
     * toggled on. If a cooldown is active, it sends at most one cooldown message per notification
     * entry. Otherwise it rolls amount times.
     */
    private void runWood(@NotNull List<ItemStack> inventory) {
        // The toggle list is compared case-insensitively, so "Forestry" and "forestry" both enable
        // it; a player missing from the players map throws here.
        if (!RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesToggled().stream().anyMatch(s -> s.equalsIgnoreCase("forestry"))) return;
        long Timer;

        // A missing timestamp becomes 0, so a player who has never triggered the passive counts as
        // far past any cooldown.
        if (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("forestry") != null)
            Timer = (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("forestry"));
        else
            Timer = 0L;

        // The cooldown is enforced only when the configured value is positive; with zero or less,
        // the timestamp is ignored and every call goes straight to the rolls.
        if (RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getCoolDown() > 0 && !Utils.isCooldownExpired(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getCoolDown())) {
            // An existing notification entry means the player was already told about this
            // cooldown, so the call ends silently instead of repeating the message on every craft.
            if (RDQ.getInstance().getSettings().getCraftingEvents().getForestryNotifications().containsKey(uuid)) return;
            // The player is fetched again inside the task, because they may be offline by the time
            // it runs; the notification stamp is recorded only when the message was actually sent.
            PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                if (Bukkit.getPlayer(uuid) != null) {
                    Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(uuid)), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " + Utils.getFormattedRemainingTime(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getCoolDown()));
                    RDQ.getInstance().getSettings().getCraftingEvents().getForestryNotifications().put(uuid, System.currentTimeMillis());
                }
            }).execute();
            return;
        }
        // Each iteration calls woodSend, which rolls once per matching slot, so with amount 3 and
        // two matching slots up to six single items can be returned. The cooldown is checked only
        // before the loop, so all iterations roll even after an earlier one sets a new stamp.
        for (int i = 0; i < amount; i++) {//Forestry
            if (woodSend(inventory)) {
                // Each successful iteration adds 1 to the passive's own counter and 1 to the
                // overall passives counter, keyed by the passive's configured material.
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.FORESTRY_USED.name(), RStat.FORESTRY_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getMaterial(), 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.TOTAL_PASSIVES_USED.name(), RStat.TOTAL_PASSIVES_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getMaterial(), 1);
                // The stamp is taken at each success, so after a success within the loop it
                // becomes the start of the next cooldown window.
                if (RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getCoolDown() > 0)
                    RDQ.getInstance().getSettings().getPlayers().get(this.uuid).getPassivesCoolDowns().put("forestry", System.currentTimeMillis());

                PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                    if (Bukkit.getPlayer(this.uuid) != null)
                        Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(this.uuid)), "<blue>Wood material saved!");
                }).execute();
                // Clearing the notification entry after a success lets the next cooldown hit send
                // its message again.
                RDQ.getInstance().getSettings().getCraftingEvents().getForestryNotifications().remove(uuid);
            }
        }
    }

    /**
     * Same flow as runWood, with the "forgecraft" keys, the forgecraft notification map, the
     * FORGECRAFT_USED statistic and ironSend for the rolls.
     */
    private void runIron(@NotNull List<ItemStack> inventory) {
        if (!RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesToggled().stream().anyMatch(s -> s.equalsIgnoreCase("forgecraft"))) return;
        long Timer;

        if (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("forgecraft") != null)
            Timer = (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("forgecraft"));
        else
            Timer = 0L;

        if (RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getCoolDown() > 0 && !Utils.isCooldownExpired(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getCoolDown())) {
            if (RDQ.getInstance().getSettings().getCraftingEvents().getForgecraftNotifications().containsKey(uuid)) return;
            PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                if (Bukkit.getPlayer(uuid) != null) {
                    Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(uuid)), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " + Utils.getFormattedRemainingTime(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getCoolDown()));
                    RDQ.getInstance().getSettings().getCraftingEvents().getForgecraftNotifications().put(uuid, System.currentTimeMillis());
                }
            }).execute();
            return;
        }
        // As with forestry, each of the amount iterations may return several items when several
        // slots match.
        for (int i = 0; i < amount; i++) {//Forgecraft
            if (ironSend(inventory)) {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.FORGECRAFT_USED.name(), RStat.FORGECRAFT_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getMaterial(), 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.TOTAL_PASSIVES_USED.name(), RStat.TOTAL_PASSIVES_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getMaterial(), 1);
                if (RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft").getCoolDown() > 0)
                    RDQ.getInstance().getSettings().getPlayers().get(this.uuid).getPassivesCoolDowns().put("forgecraft", System.currentTimeMillis());

                PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                    if (Bukkit.getPlayer(this.uuid) != null)
                        Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(this.uuid)), "<blue>Iron material saved!");
                }).execute();
                RDQ.getInstance().getSettings().getCraftingEvents().getForgecraftNotifications().remove(uuid);
            }
        }
    }

    /**
     * Same flow as runWood, with the "prosperity" keys, the prosperity notification map, the
     * PROSPERITY_USED statistic and goldSend for the rolls.
     */
    private void runGold(@NotNull List<ItemStack> inventory) {
        if (!RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesToggled().stream().anyMatch(s -> s.equalsIgnoreCase("prosperity"))) return;
        long Timer;

        if (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("prosperity") != null)
            Timer = (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("prosperity"));
        else
            Timer = 0L;

        if (RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getCoolDown() > 0 && !Utils.isCooldownExpired(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getCoolDown())) {
            if (RDQ.getInstance().getSettings().getCraftingEvents().getProsperityNotifications().containsKey(uuid)) return;
            PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                if (Bukkit.getPlayer(uuid) != null) {
                    Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(uuid)), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " + Utils.getFormattedRemainingTime(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getCoolDown()));
                    RDQ.getInstance().getSettings().getCraftingEvents().getProsperityNotifications().put(uuid, System.currentTimeMillis());
                }
            }).execute();
            return;
        }
        // Up to amount successes per call, each recording statistics and refreshing the cooldown
        // stamp.
        for (int i = 0; i < amount; i++) {//Prosperity
            if (goldSend(inventory)) {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.PROSPERITY_USED.name(), RStat.PROSPERITY_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getMaterial(), 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.TOTAL_PASSIVES_USED.name(), RStat.TOTAL_PASSIVES_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getMaterial(), 1);
                if (RDQ.getInstance().getSettings().getPassivesMap().get("prosperity").getCoolDown() > 0)
                    RDQ.getInstance().getSettings().getPlayers().get(this.uuid).getPassivesCoolDowns().put("prosperity", System.currentTimeMillis());

                PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                    if (Bukkit.getPlayer(this.uuid) != null)
                        Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(this.uuid)), "<blue>Gold material saved!");
                }).execute();
                RDQ.getInstance().getSettings().getCraftingEvents().getProsperityNotifications().remove(uuid);
            }
        }
    }

    /**
     * Same flow as runWood, with the "brilliance" keys, the brilliance notification map, the
     * BRILLIANCE_USED statistic and diamondSend for the rolls.
     */
    private void runDiamond(@NotNull List<ItemStack> inventory) {
        if (!RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesToggled().stream().anyMatch(s -> s.equalsIgnoreCase("brilliance"))) return;
        long Timer;

        if (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("brilliance") != null)
            Timer = (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("brilliance"));
        else
            Timer = 0L;

        if (RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getCoolDown() > 0 && !Utils.isCooldownExpired(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getCoolDown())) {
            if (RDQ.getInstance().getSettings().getCraftingEvents().getBrillianceNotifications().containsKey(uuid)) return;
            PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                if (Bukkit.getPlayer(uuid) != null) {
                    Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(uuid)), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " + Utils.getFormattedRemainingTime(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getCoolDown()));
                    RDQ.getInstance().getSettings().getCraftingEvents().getBrillianceNotifications().put(uuid, System.currentTimeMillis());
                }
            }).execute();
            return;
        }
        // Each success sends its own "material saved" message, so a player can receive several in
        // one craft.
        for (int i = 0; i < amount; i++) {//Brilliance
            if (diamondSend(inventory)) {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.BRILLIANCE_USED.name(), RStat.BRILLIANCE_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getMaterial(), 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.TOTAL_PASSIVES_USED.name(), RStat.TOTAL_PASSIVES_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getMaterial(), 1);
                if (RDQ.getInstance().getSettings().getPassivesMap().get("brilliance").getCoolDown() > 0)
                    RDQ.getInstance().getSettings().getPlayers().get(this.uuid).getPassivesCoolDowns().put("brilliance", System.currentTimeMillis());

                PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                    if (Bukkit.getPlayer(this.uuid) != null)
                        Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(this.uuid)), "<blue>Diamond material saved!");
                }).execute();
                RDQ.getInstance().getSettings().getCraftingEvents().getBrillianceNotifications().remove(uuid);
            }
        }
    }


    /**
     * Same flow as runWood, with the "infernalism" keys, the infernalism notification map, the
     * INFERNALISM_USED statistic and netherSend for the rolls.
     */
    private void runNether(@NotNull List<ItemStack> inventory) {
        if (!RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesToggled().stream().anyMatch(s -> s.equalsIgnoreCase("infernalism"))) return;
        long Timer;

        if (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("infernalism") != null)
            Timer = (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("infernalism"));
        else
            Timer = 0L;

        if (RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getCoolDown() > 0 && !Utils.isCooldownExpired(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getCoolDown())) {
            if (RDQ.getInstance().getSettings().getCraftingEvents().getInfernalismNotifications().containsKey(uuid)) return;
            PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                if (Bukkit.getPlayer(uuid) != null) {
                    Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(uuid)), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " + Utils.getFormattedRemainingTime(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getCoolDown()));
                    RDQ.getInstance().getSettings().getCraftingEvents().getInfernalismNotifications().put(uuid, System.currentTimeMillis());
                }
            }).execute();
            return;
        }
        // Each of the amount iterations rolls every matching ingredient slot again.
        for (int i = 0; i < amount; i++) {//Infernalism
            if (netherSend(inventory)) {
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.INFERNALISM_USED.name(), RStat.INFERNALISM_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getMaterial(), 1);
                RStatisticsController.incrementOrNewStatistic(uuid, RStat.TOTAL_PASSIVES_USED.name(), RStat.TOTAL_PASSIVES_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getMaterial(), 1);
                if (RDQ.getInstance().getSettings().getPassivesMap().get("infernalism").getCoolDown() > 0)
                    RDQ.getInstance().getSettings().getPlayers().get(this.uuid).getPassivesCoolDowns().put("infernalism", System.currentTimeMillis());

                PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                    if (Bukkit.getPlayer(this.uuid) != null)
                        Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(this.uuid)), "<blue>Nether material saved!");
                }).execute();
                RDQ.getInstance().getSettings().getCraftingEvents().getInfernalismNotifications().remove(uuid);
            }
        }
    }


    /**
     * Same gate as the other passives, keyed on "godsend". No statistics are recorded in this
     * method; they are added by runBonusStats, which bonusItem queues after each delivery.
     */
    private void runBonus(ItemStack result) {
        if (!RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesToggled().stream().anyMatch(s -> s.equalsIgnoreCase("godsend"))) return;
        long Timer;

        if (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("godsend") != null)
            Timer = (RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().get("godsend"));
        else
            Timer = 0L;

        if (RDQ.getInstance().getSettings().getPassivesMap().get("godsend").getCoolDown() > 0 && !Utils.isCooldownExpired(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("godsend").getCoolDown())) {
            if (RDQ.getInstance().getSettings().getCraftingEvents().getGodsendNotifications().containsKey(uuid)) return;
            PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                if (Bukkit.getPlayer(uuid) != null) {
                    Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(uuid)), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " + Utils.getFormattedRemainingTime(System.currentTimeMillis(), Timer, RDQ.getInstance().getSettings().getPassivesMap().get("godsend").getCoolDown()));
                    RDQ.getInstance().getSettings().getCraftingEvents().getGodsendNotifications().put(uuid, System.currentTimeMillis());
                }
            }).execute();
            return;
        }
        // Each iteration rolls the result once per matching custom item or material, and each hit
        // queues its own bonus stack.
        for (int i = 0; i < amount; i++) { // Godsend
            if (bonusSend(result)) {
                PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                    if (Bukkit.getPlayer(this.uuid) != null)
                        Utils.sendMessage(Objects.requireNonNull(Bukkit.getPlayer(uuid)), "<blue>Bonus item obtained!");
                }).execute();
                // The godsend stamp is refreshed only when the configured cooldown is positive,
                // matching the gate above.
                if (RDQ.getInstance().getSettings().getPassivesMap().get("godsend").getCoolDown() > 0)
                    RDQ.getInstance().getSettings().getPlayers().get(this.uuid).getPassivesCoolDowns().put("godsend", System.currentTimeMillis());
                RDQ.getInstance().getSettings().getCraftingEvents().getGodsendNotifications().remove(uuid);
            }
        }
    }

    /**
     * Fetches the godsend passive and hands its lists, chance and bonus amount to bonusItem for
     * the player bound to this instance.
     */
    public boolean bonusSend(ItemStack result) {
        Godsend passive = (Godsend) RDQ.getInstance().getSettings().getPassivesMap().get("godsend");
        return bonusItem(this.uuid, passive, result);
    }

    /**
     * netherSend, diamondSend, goldSend, ironSend and woodSend differ only in which passive they
     * fetch. Each passes that passive's materials, custom items and percent to saveMats, and
     * returns true if at least one slot's roll succeeded.
     */
    public boolean netherSend(List<ItemStack> items) {
        Infernalism passive = (Infernalism) RDQ.getInstance().getSettings().getPassivesMap().get("infernalism");

        return saveMats(this.uuid, items, passive.getMaterials(), passive.getCustomItems(), passive.getPercent());
    }

    public boolean diamondSend(List<ItemStack> items) {
        Brilliance passive = (Brilliance) RDQ.getInstance().getSettings().getPassivesMap().get("brilliance");
        return saveMats(this.uuid, items, passive.getMaterials(), passive.getCustomItems(), passive.getPercent());
    }

    public boolean goldSend(List<ItemStack> items) {
        Prosperity passive = (Prosperity) RDQ.getInstance().getSettings().getPassivesMap().get("prosperity");
        return saveMats(this.uuid, items, passive.getMaterials(), passive.getCustomItems(), passive.getPercent());
    }

    public boolean ironSend(List<ItemStack> items) {
        Forgecraft passive = (Forgecraft) RDQ.getInstance().getSettings().getPassivesMap().get("forgecraft");
        return saveMats(this.uuid, items, passive.getMaterials(), passive.getCustomItems(), passive.getPercent());
    }

    public boolean woodSend(@NotNull List<ItemStack> items) {
        Forestry passive = (Forestry) RDQ.getInstance().getSettings().getPassivesMap().get("forestry");
        return saveMats(this.uuid, items, passive.getMaterials(), passive.getCustomItems(), passive.getPercent());
    }

    /**
     * Called once per delivered bonus. It adds amount to the godsend item count and 1 each to the
     * godsend-use and total-passives counters.
     */
    private void runBonusStats() {
        RStatisticsController.incrementOrNewStatistic(uuid, RStat.GODSEND_ITEMS.name(), RStat.GODSEND_ITEMS.getType(), "STICK", amount);
        RStatisticsController.incrementOrNewStatistic(uuid, RStat.GODSEND_USED.name(), RStat.GODSEND_USED.getType(), "STICK", 1);
        RStatisticsController.incrementOrNewStatistic(uuid, RStat.TOTAL_PASSIVES_USED.name(), RStat.TOTAL_PASSIVES_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get("godsend").getMaterial(), 1);
    }

    /**
     * Returns whether at least one roll succeeded; the items themselves are delivered later in the
     * queued task. A result matching several custom items, or a custom item and a listed material,
     * gets one independent roll per match, so one call can queue several bonus stacks.
     */
    public boolean bonusItem(@NotNull UUID uuid, @NotNull Godsend passive, ItemStack result) {
        AtomicBoolean send = new AtomicBoolean(false);
        // Custom items are compared with isSimilar, which checks item meta as well as type and
        // ignores stack size.
        passive.getCustomItems().forEach(itemStack -> {
            if (itemStack.isSimilar(result)) {
                Random random = new Random();
                double r = random.nextDouble();
                // nextDouble gives a value in [0, 1), so percent works as a probability: 0.2
                // succeeds when r is below 0.2, about one roll in five, and a value of 1 or more
                // always succeeds.
                if (r < passive.getPercent()) {
                    send.set(true);
                    PluginManager.newSharedChain(uuid.toString()).syncFirst(() -> {
                        Player player = Bukkit.getPlayer(uuid);
                        if (player != null) {
                            // The result is cloned so that changing the amount to the configured
                            // bonus size does not alter the crafted stack itself.
                            ItemStack item = result.clone();
                            item.setAmount(passive.getAmount());
                            // addItem returns a map of the stacks that did not fit; each is
                            // dropped at the player's feet, so a full inventory still gets the
                            // bonus.
                            HashMap<Integer, ItemStack> extra = player.getInventory().addItem(item);
                            if (!extra.isEmpty()) {
                                extra.forEach((integer, itemStack1) -> player.getWorld().dropItemNaturally(player.getLocation(), itemStack1));
                            }
                        }
                        // The returned 0 is only the value handed to the next step; runBonusStats
                        // ignores it and runs after the delivery step.
                        return 0;
                    }).asyncLast((Integer it) -> runBonusStats()).execute();
                }

            }
        });
        // Material matching compares only the result's type, so any stack of a listed material
        // qualifies whatever its meta.
        passive.getMaterials().forEach(material -> {
            if (result.getType().equals(material)) {
                Random random = new Random();
                double r = random.nextDouble();
                if (r < passive.getPercent()) {
                    send.set(true);
                    PluginManager.newSharedChain(uuid.toString()).syncFirst(() -> {
                        Player player = Bukkit.getPlayer(uuid);
                        if (player != null) {
                            ItemStack item = result.clone();
                            item.setAmount(passive.getAmount());
                            HashMap<Integer, ItemStack> extra = player.getInventory().addItem(item);
                            if (!extra.isEmpty()) {

                                extra.forEach((integer, itemStack) -> player.getWorld().dropItemNaturally(player.getLocation(), itemStack));
                            }
                        }
                        return 0;
                    }).asyncLast((Integer it) -> runBonusStats()).execute();
                }
            }
        });
        // The flag is set inside the lambdas at roll time, before any delivery task has run.
        return send.get();
    }

    /**
     * Single-item overload used for the crafted result: true if the item is similar to any
     * non-null custom item, or its type equals any non-null listed material. A null item gives
     * false.
     */
    public boolean checkMats(ItemStack item, @NotNull List<Material> mats, @NotNull List<ItemStack> customs) {
        AtomicBoolean send = new AtomicBoolean(false);
        if (item == null)
            return send.get();
        if (customs.stream().filter(Objects::nonNull).anyMatch(itemStack1 -> itemStack1.isSimilar(item)))
            send.set(true);
        if (mats.stream().filter(Objects::nonNull).anyMatch(material -> material.equals(item.getType())))
            send.set(true);
        return send.get();
    }

    /**
     * List overload used for ingredients: true if any non-null slot matches a custom item or a
     * listed material. Null slots are skipped, and a match on one slot is not undone by later
     * slots.
     */
    public boolean checkMats(@NotNull List<ItemStack> inventory, @NotNull List<Material> mats, @NotNull List<ItemStack> customs) {
        AtomicBoolean send = new AtomicBoolean(false);
        inventory.forEach(itemStack -> {
            if (itemStack == null)
                return;
            if (customs.stream().filter(Objects::nonNull).anyMatch(custom -> custom.isSimilar(itemStack)))
                send.set(true);
            if (mats.stream().filter(Objects::nonNull).anyMatch(material -> material.equals(itemStack.getType())))
                send.set(true);
        });
        return send.get();
    }

    /**
     * Each non-null, non-air slot gets at most two chances to return one copy of itself: first
     * through the custom-item list, then through the material list. Only one item is returned per
     * successful roll, whatever the slot's stack size. Returns true if any roll in the list
     * succeeded.
     */
    public boolean saveMats(@NotNull UUID uuid, @NotNull List<ItemStack> inventory, @NotNull List<Material> mats, @NotNull List<ItemStack> items, double chance) {
        AtomicBoolean send = new AtomicBoolean(false);
        inventory.forEach(itemStack -> {
            if (itemStack == null) return;
            // Air slots are skipped here, even though checkMats does not exclude them, so an air
            // entry never triggers a return.
            if (itemStack.getType().equals(Material.AIR)) return;
            ItemStack item;
            item = itemStack;
            // Custom items are tested first, so a slot matching both lists rolls on the custom
            // branch before the material branch.
            if (items.stream().filter(Objects::nonNull).anyMatch(itemStack1 -> itemStack1.isSimilar(item))) {
                Random random = new Random();
                double r = random.nextDouble(1.0);

                // With chance 0.15 a roll below 0.15 succeeds. With amount 2 and one matching
                // slot, the slot is rolled twice per call from the run method.
                if (r < chance) {
                    send.set(true);
                    PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                        Player player = Bukkit.getPlayer(uuid);
                        if (player != null) {
                            // Adds back one item from the slot's stack; whatever does not
                            // fit is dropped at the player's position.
                            ItemStack item1 = itemStack.clone();
                            item1.setAmount(1);
                            HashMap<Integer, ItemStack> extra = player.getInventory().addItem(item1);
                            if (!extra.isEmpty()) {
                                extra.forEach((integer, itemStack1) -> player.getWorld().dropItemNaturally(player.getLocation(), itemStack1));
                            }
                        }
                    }).execute();
                    // This returns only from the lambda for this slot, skipping its material roll
                    // after a custom success; the remaining slots are still processed.
                    return;
                }
            }
            // Reached when the slot matched no custom item or its custom roll failed, so a failed
            // custom roll can still be followed by a material roll.
            if (mats.stream().filter(Objects::nonNull).anyMatch(material -> material.equals(item.getType()))) {
                Random random = new Random();
                double r = random.nextDouble(1.0);
                if (r < chance) {
                    send.set(true);
                    PluginManager.newSharedChain(uuid.toString()).sync(() -> {
                        // As in the custom branch, one copy of the slot's item is handed back,
                        // using the stack captured from the list.
                        ItemStack item1 = itemStack.clone();
                        item1.setAmount(1);
                        Player player = Bukkit.getPlayer(uuid);
                        if (player != null)
                            player.getInventory().addItem(item1);
                    }).execute();
                }
            }
        });
        // The flag shows only that at least one roll succeeded; how many items will be returned is
        // not reported to the caller.
        return send.get();
    }
}
