/*
 * Reacts to player clicks on the plugin's own items and placed blocks. onPlayerBlockClick finds
 * the plugin block record at the clicked location and routes it to the storage, collector,
 * auto-craft hopper or ADeformation handler. Each of those checks permissions, whether a GUI
 * window for that spot is already open, and owner or party access before opening a GUI. The melon
 * wand, skill token and jobs token handlers read values stored on the held item to decide what to
 * do. Statistics and item lookups run on per-player TaskChain shared chains, and GUI work is sent
 * back to the main thread with sync steps.
 */
package com.garnorel.rdq.Handlers;

import co.aikar.taskchain.TaskChain;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.GUI.QStorageGUI;
import com.garnorel.rdq.Passives.ADeformation;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Hopper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.window.Window;

/**
 * Has no fields. All shared state (blocks, players, windows, passives, economy) is read through
 * RDQ.getInstance().getSettings(), so any instance behaves the same as any other.
 */
public class PlayerHandler {
    /*
     * This class handles Player interactions with plugin blocks and items.
     */

    public void onMelonWand(PlayerInteractEvent event, @NotNull Player player) {
        // Melon wand use: a right-click in the air condenses the player's own inventory, and a
        // left-click on a chest condenses that chest. The wand's integer "usage" value is its
        // charge count, and it decides whether a charge is spent, the wand is used up, or nothing
        // is counted.
        if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) return;
        ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
        if (meta == null) return;
        // Items without the "usage" integer are not melon wands, so they are ignored here before
        // any branch runs.
        if (!meta.getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "usage"), PersistentDataType.INTEGER)) return;
        Integer usage = meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "usage"), PersistentDataType.INTEGER);
        MelonHandler melonHandler = new MelonHandler();
        boolean success = false;
        // The has() check above guarantees a value. The assert only runs when assertions are
        // enabled.
        assert usage != null;
        if (event.getAction() == Action.RIGHT_CLICK_AIR) {
            if (!(player.hasPermission("RaindropQuests.item.MelonWand"))) return;
            // Charge ladder: above 1, spend one charge if condensing worked. Exactly 1, condense
            // and then remove the wand. -1, unlimited. Any other value, remove the wand without
            // condensing. For example, usage 3 with a successful condense stores 2.
            if (usage > 1) {
                success = melonHandler.condense(player.getInventory(), player, true);
                if (success) {
                    // The new count is written only after condense reports success, so a failed
                    // attempt costs no charge.
                    meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "usage"), PersistentDataType.INTEGER, (usage - 1));
                    ArrayList<String> lore = new ArrayList<>();
                    // Lore is read as legacy ampersand text on Paper, or as plain strings on
                    // Spigot, so the list can be edited the same way on both platforms.
                    if (Depends.isPaper()) {
                        if (meta.lore() != null)
                            Objects.requireNonNull(meta.lore()).forEach(component -> lore.add(LegacyComponentSerializer.legacyAmpersand().serialize(component)));
                    } else if (Depends.isSpigot()) {
                        lore.addAll(meta.getLore());
                    }
                    // The last lore line is treated as the charges line and replaced. With usage
                    // 5, the new last line reads "<aqua>Charges: 4", using the translated label.
                    lore.remove(lore.size() - 1);
                    lore.add("<aqua>" + LanguageLoader.getTranslationMap().get("PluginMessages.Charges") + ": " + (usage - 1));
                    if (Depends.isPaper()) {
                        meta.lore(Utils.translateTextList(lore));
                    } else if (Depends.isSpigot()) {
                        meta.setLore(lore);
                    }
                    // The edited meta only takes effect once it is set back on the held item.
                    player.getInventory().getItemInMainHand().setItemMeta(meta);
                }
            } else if (usage == 1) {
                success = melonHandler.condense(player.getInventory(), player, true);
                if (success) {
                    // The last charge is used, so a stack matching the held wand is removed from
                    // the inventory.
                    player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                    // The wand-consumed statistic grows by 1.0 on a shared chain named by the
                    // player's UUID, which keeps the database work off the event call.
                    PluginManager.newSharedChain(player.getUniqueId().toString())
                            .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.MELON_WANDS_TOTAL.name(), RStat.MELON_WANDS_TOTAL.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("melonwand").material(), 1.0))
                            .execute();
                }
            } else if (usage == -1) { // ------- INFINITE USES -------
                // Unlimited wand: the condense result is not stored in success, so no closing
                // message is sent from this branch.
                melonHandler.condense(player.getInventory(), player, true);
            } else { // --------------------- CHARGES ARE OFF --------------------- Or doesnt exist
                // A usage of 0, or a negative value other than -1, consumes the wand and counts it
                // without condensing anything.
                player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                PluginManager.newSharedChain(player.getUniqueId().toString())
                        .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.MELON_WANDS_TOTAL.name(), RStat.MELON_WANDS_TOTAL.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("melonwand").material(), 1.0))
                        .execute();
            }
        } else if (event.getAction() == Action.LEFT_CLICK_BLOCK && event.getClickedBlock() != null
                && event.getClickedBlock().getType().equals(Material.CHEST)
                && player.hasPermission("RaindropQuests.item.MelonWand.chest")) {
            // This path needs a left-click on a chest block plus the separate chest permission.
            // The state is checked to be a Chest before its inventory is used.
            BlockState blockState = event.getClickedBlock().getState();
            if (blockState instanceof Chest chest) {
                if (usage > 1) {
                    // Same charge ladder as the right-click path, but the chest's inventory is
                    // condensed. Charges are still taken from the wand in the player's hand.
                    success = melonHandler.condense(chest.getInventory(), player, true);
                    if (success) {
                        meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "usage"), PersistentDataType.INTEGER, (usage - 1));
                        ArrayList<String> lore = new ArrayList<>();
                        // As with the right-click path, the existing lore is kept and only the last
                        // (charges) line is replaced.
                        if (Depends.isPaper()) {
                            if (meta.lore() != null)
                                Objects.requireNonNull(meta.lore()).forEach(component -> lore.add(LegacyComponentSerializer.legacyAmpersand().serialize(component)));
                        } else if (Depends.isSpigot()) {
                            lore.addAll(meta.getLore());
                        }
                        lore.remove(lore.size() - 1);
                        lore.add("<aqua>" + LanguageLoader.getTranslationMap().get("PluginMessages.Charges") + ": " + (usage - 1));
                        if (Depends.isPaper()) {
                            meta.lore(Utils.translateTextList(lore));
                        } else if (Depends.isSpigot()) {
                            meta.setLore(lore);
                        }
                        player.getInventory().getItemInMainHand().setItemMeta(meta);
                    }
                } else if (usage == 1) {
                    success = melonHandler.condense(chest.getInventory(), player, true);
                    if (success) {
                        player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                        PluginManager.newSharedChain(player.getUniqueId().toString())
                                .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.MELON_WANDS_TOTAL.name(), RStat.MELON_WANDS_TOTAL.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("melonwand").material(), 1.0))
                                .execute();
                    }
                } else if (usage == -1) { // ------- INFINITE USES -------
                    melonHandler.condense(chest.getInventory(), player, true);
                } else { // --------------------- CHARGES ARE OFF --------------------- Or doesnt exist
                    // Here too, a 0 or unknown usage removes the wand without touching the chest.
                    player.getInventory().removeItem(player.getInventory().getItemInMainHand());
                    PluginManager.newSharedChain(player.getUniqueId().toString())
                            .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.MELON_WANDS_TOTAL.name(), RStat.MELON_WANDS_TOTAL.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("melonwand").material(), 1.0))
                            .execute();
                }
            }
        }
        // Only the charge-spending branches set success, so the message only follows a condense
        // that actually happened in those branches.
        if (success) Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.Condensed"));
    }

    /**
     * Opens the storage GUI at a location for its owner or a party member.
     */
    public void onStorageClick(@NotNull PlayerInteractEvent event, @NotNull Player player, Location location) {
        // The event is cancelled first, so the block's normal click behaviour is blocked even when
        // a check below returns early.
        event.setCancelled(true);
        if (!(player.hasPermission("RaindropQuests.passives.qstorage.use"))) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStoragePerm"));
            return;
        }
        // Open windows are tracked per location. While one is open, a second player gets no chat
        // message, only a finest-level log line, so a storage has one viewer at a time.
        Window window = RDQ.getInstance().getSettings().getStorageWindowMap().get(location);
        if (window != null && window.isOpen()) {
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open RStorage! - In Use!");
            return;
        }
        RStorage rStorage = Utils.getStorage(location);
        if (rStorage == null) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.StorageMissing"));
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open RStorage! - Error: storage not found!");
        } else if (!(rStorage.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) && !(rStorage.getParty().contains(player.getUniqueId().toString()))) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Trusted"));
        } else { // ---------------- STORAGE FOUND ----------------
            // Empty strings, false and null are passed as the GUI's starting arguments for a fresh
            // open.
            QStorageGUI.createQStorageGUI(player, location, "", "", false, null);
        }
    }

    /**
     * Entry point for clicks on placed blocks. It finds the plugin block record at the block's
     * location, then sends the click to the handler for that block type.
     */
    public void onPlayerBlockClick(@NotNull PlayerInteractEvent event, Player player, Block block) {
        if (player == null) return;
        if (block == null) return;
        Location location = block.getLocation();
        // The lambda below cannot assign a local variable, so the match is kept in an
        // AtomicReference.
        AtomicReference<RBlock> found = new AtomicReference<>();
        // Look for the location in RBlocks
        RDQ.getInstance().getSettings().getBlocks().forEach((uuid, rBlock) -> {
            // Every registered block is scanned, comparing the world UID string and exact x, y and
            // z values. If several records share a location, the last one visited wins.
            if (location.getWorld().getUID().toString().equals(rBlock.getRLocation().getWorld())
                    && location.getX() == rBlock.getRLocation().getX()
                    && location.getY() == rBlock.getRLocation().getY()
                    && location.getZ() == rBlock.getRLocation().getZ()) {
                found.set(rBlock);
            }
        });
        if (found.get() == null) return;
        // The block ID is lowercased before matching. Unknown IDs fall to the default case and
        // leave the event untouched.
        switch (found.get().getBlockID().toLowerCase()) {
            case "qstorage" -> onStorageClick(event, player, location);
            case "collector" -> onCollectorClick(event, player, found.get(), location);
            case "autocrafthopper" -> onHopperClick(event, player, found.get(), location);
            // ADeformation only runs when the block is currently a hopper, and unlike the other
            // cases this path does not cancel the event itself.
            case "adeformation" -> { if (block.getState() instanceof Hopper hopper) onADeformationClick(event, player, location, hopper); }
            default -> { /* Do nothing */ }
        }
    }

    /**
     * ADeformation: a left-click turns the passive's required XP into one experience bottle in the
     * hopper. All gates are checked before any state changes, so a refused click costs nothing.
     */
    public void onADeformationClick(@NotNull PlayerInteractEvent event, @NotNull Player player, Location location, Hopper hopper) {
        // Right-clicks and sneaking left-clicks return at once, leaving the hopper to normal game
        // handling.
        if (!event.getAction().isLeftClick() || player.isSneaking()) return;
        ADeformation aDeformation = (ADeformation) RDQ.getInstance().getSettings().getPassivesMap().get("adeformation");
        if (!player.hasPermission("RaindropQuests.passives.adeformation.use")) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Missing") + aDeformation.getTitle() + " " + LanguageLoader.getTranslationMap().get("PluginMessages.Permission"));
            return;
        }
        // If the player has no loaded data, loading is started and the click ends. The player has
        // to click again once the data is present.
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PlayerData"));
            Utils.loadPlayerData(player);
            return;
        }
        if (!RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesOwned().contains("adeformation")) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Missing") + " <reset>" + aDeformation.getTitle() + "<red>!");
            return;
        }
        if (!RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesToggled().contains("adeformation")) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Missing") + " <reset>" + aDeformation.getTitle() + " <red>" + LanguageLoader.getTranslationMap().get("PluginMessages.ToggledOn"));
            return;
        } // ---------------- ADEFORMATION SPECIFIC ----------------
        // Compares total experience points, not levels. With 100 required XP, a player at level 5
        // halfway to level 6 has 64 points and is refused.
        if (getPlayerExp(player) < aDeformation.getRequiredXP()) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InvalidXP"));
            return;
        } // ---------------- COOLDOWN CHECK ----------------
        // Cooldown and both balance checks run before anything is produced, so money and cooldown
        // are only charged on the success path below.
        if (!Utils.checkTimerPassive("adeformation", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()))) {
            Utils.sendMessage(player, aDeformation.getTitle() + " <red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + Utils.getPassiveFormattedTimer("adeformation", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())));
            return;
        } // ---------------- VAULT CHECK ----------------
        if (Depends.isVault()) {
            if (!Utils.checkVaultBalance(player, aDeformation.getUseVaultCost())) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Enough") + RDQ.getInstance().getSettings().getEconomySymbol());
                return;
            }
        } // ---------------- CUSTOM MONEY CHECK ----------------
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            if (!Utils.checkCustomBalance("adeformation", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()))) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Enough") + " <reset>" + RDQ.getInstance().getSettings().getCustomMoneyName());
                return;
            }
        } // ---------------- ADEFORMATION ACTIVATED ----------------
        // ---------------- ADEFORMATION PRODUCTION ----------------
        hopper.getInventory().addItem(new ItemStack(Material.EXPERIENCE_BOTTLE));
        // The required XP is passed as a negative amount, so changePlayerExp lowers the player's
        // total by exactly that many points.
        changePlayerExp(player, aDeformation.getRequiredXP() * -1);
        // ---------------- ADEFORMATION EFFECTS ----------------
        if (aDeformation.isPlayEffect()) {
            // The three fireworks spawn one block above the hopper's location.
            Location firework_location = new Location(location.getWorld(), location.getX(), location.getY() + 1, location.getZ());
            location.getWorld().spawnEntity(firework_location, EntityType.FIREWORK);
            location.getWorld().spawnEntity(firework_location, EntityType.FIREWORK);
            location.getWorld().spawnEntity(firework_location, EntityType.FIREWORK);
        }
        if (aDeformation.isPlaySound()) {
            player.playSound(location, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
        } // ---------------- ADEFORMATION COOLDOWN ----------------
        // A cooldown start time is recorded only when the passive has a positive cooldown.
        // Otherwise the cooldown map is left unchanged.
        if (aDeformation.getCoolDown() > 0) {
            RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesCoolDowns().put("adeformation", System.currentTimeMillis());
        } // ---------------- VAULT ----------------
        // Vault money is withdrawn only when Vault is present and the cost is positive. The player
        // is then told the new balance and the amount taken.
        if (Depends.isVault() && aDeformation.getUseVaultCost() > 0) {
            RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, aDeformation.getUseVaultCost());
            Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), aDeformation.getUseVaultCost(), false);
        } // ---------------- CUSTOM MONEY ----------------
        // Raindrops are subtracted only when custom money is enabled and the raindrop cost is
        // positive.
        if (RDQ.getInstance().getSettings().isCustomMoney() && aDeformation.getUseRaindropsCost() > 0) {
            Utils.subtractRaindrops(player.getUniqueId(), aDeformation.getUseRaindropsCost());
        }
        Utils.sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.Bottles"));
    }

    // Vanilla Minecraft XP formulas
    public int getExpToLevelUp(int level) {
        // Points needed to go from this level to the next. Level 15 needs 37, level 16 needs 42,
        // level 30 needs 112 and level 31 needs 121.
        if (level <= 15) {
            return 2*level+7;
        } else if (level <= 30) {
            return 5*level-38;
        } else {
            return 9*level-158;
        }
    }

    /**
     * Total points needed to reach a level from zero. Level 16 gives 256 + 96 = 352. Level 17
     * gives 722.5 - 688.5 + 360 = 394, which matches 352 plus the 42 needed at level 16. Level 32
     * gives 1628, which is 1507 at level 31 plus 121.
     */
    public int getExpAtLevel(int level) {
        if (level <= 16) {
            return (int) (Math.pow(level, 2) + 6 * level);
        } else if (level <= 31) {
            return (int) (2.5 * Math.pow(level, 2) - 40.5 * level + 360);
        } else {
            return (int) (4.5 * Math.pow(level, 2) - 162.5 * level + 2220);
        }
    }

    /**
     * Total points are the points for the current level plus the bar fraction times that level's
     * step, rounded. Level 5 with the bar at 0.5 gives 55 + round(17 × 0.5) = 55 + 9 = 64.
     */
    public int getPlayerExp(@NotNull Player player) {
        int exp = 0;
        int level = player.getLevel();
        exp += getExpAtLevel(level);
        exp += Math.round(getExpToLevelUp(level) * player.getExp());
        return exp;
    }

    /**
     * Adds a signed amount to the player's total experience by rebuilding their level from zero.
     */
    public void changePlayerExp(Player player, int exp) {
        int currentExp = getPlayerExp(player);
        // giveExp adds to whatever the player already has. Clearing the bar and the level first
        // makes the final total exactly currentExp + exp.
        player.setExp(0.0f);
        player.setLevel(0);
        int newExp = currentExp + exp;
        // The player is sent the change and the new total in chat each time this runs.
        Utils.sendMessage(player, "XP: " + exp + " | newExp: " + newExp);
        // Starting from zero, Bukkit works out the level again. A total of 44 gives level 4 (40
        // points) with 4 of the 15 points toward level 5.
        player.giveExp(newExp);
    }

    /**
     * Opens a collector GUI for the owner or a party member, following the same cancel, permission
     * and window checks as storage.
     */
    public void onCollectorClick(@NotNull PlayerInteractEvent event, @NotNull Player player, RBlock rBlock, @NotNull Location location) {
        event.setCancelled(true);
        if (!(player.hasPermission("RaindropQuests.passives.collector.use"))) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CollectorPerm"));
            return;
        }
        boolean found = false;
        Window window = RDQ.getInstance().getSettings().getCollectorWindowMap().get(location);
        if (window != null && window.isOpen()) {
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open RCollectorInventory! - In Use!");
            return;
        }
        RCollectorInventory rCollectorInventory = Utils.getCollectorInventory(location);
        if (rCollectorInventory == null) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InventoryMissing"));
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open RCollectorInventory! - Error: inventory not found!");
            return;
        }
        // The owner gets the GUI with true as its second argument, and party members get false.
        // This flag is the only difference between the two opens.
        if (rCollectorInventory.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
            RDQ.getInstance().getSettings().getGuiManager().getCollectorGUI().createCollectorGUI(player, true, location, "", "", false, null);
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " opened RCollectorInventory (owner) at " + rCollectorInventory.getRLocation());
            return;
        }
        // The found flag is set only by party membership, because the owner has already returned
        // above.
        if (rCollectorInventory.getParty().contains(player.getUniqueId().toString())) {
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " opened RCollectorInventory (party) at " + rCollectorInventory.getRLocation());
            found = true;
        }
        if (!found) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Trusted"));
            // This failure log line says "chest" but gives the plugin block record's location.
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open chest at " + rBlock.getRLocation());
        } else {
            RDQ.getInstance().getSettings().getGuiManager().getCollectorGUI().createCollectorGUI(player, false, location, "", "", false, null);
        }
    }

    /**
     * Auto-craft hopper version of the collector logic, guarded by the mechanization permission
     * and its own window map.
     */
    public void onHopperClick(@NotNull PlayerInteractEvent event, @NotNull Player player, RBlock rBlock, Location location) {
        event.setCancelled(true);
        if (!(player.hasPermission("RaindropQuests.passives.mechanization.use"))) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MechPerm"));
            return;
        }
        Window window = RDQ.getInstance().getSettings().getAutoCrafterWindowMap().get(location);
        boolean found = false;
        if (window != null && window.isOpen()) {
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open RAutoCraftInventory! - In Use!");
            return;
        }
        RAutoCraftInventory rAutoCraftInventory = Utils.getCrafterInventory(location);
        if (rAutoCraftInventory == null) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InventoryMissing"));
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open RAutoCraftInventory! - Error: inventory not found!");
            return;
        }
        // As with collectors, the owner opens the GUI with true and a party member with false.
        if (rAutoCraftInventory.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
            // ---------------- AUTOCRAFT HOPPER ----------------
            RDQ.getInstance().getSettings().getGuiManager().getAutoCraftHopperGUI().createAutoCraftGUI(player, true, location, "", "", false, null);
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " opened RAutoCraftInventory (owner) at " + rAutoCraftInventory.getRLocation());
            return;
        }
        if (rAutoCraftInventory.getParty().contains(player.getUniqueId().toString())) {
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " opened RAutoCraftInventory (party) at " + rAutoCraftInventory.getRLocation());
            found = true;
        }
        if (!found) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Trusted"));
            RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " failed to open chest at " + rBlock.getRLocation());
        } else {
            // ---------------- AUTOCRAFT HOPPER ----------------
            RDQ.getInstance().getSettings().getGuiManager().getAutoCraftHopperGUI().createAutoCraftGUI(player, false, location, "", "", false, null);
        }
    }

    /**
     * Skill token handling: runs only with the skills dependency, a non-null event and player, and
     * a non-air item in the main hand.
     */
    public void onSkillClick(PlayerInteractEvent event, Player player) {
        if (!Depends.isSkills()) return;
        if (event == null) return;
        if (player == null) return;
        if (!player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
            // The meta is read on the calling thread, before the check moves into the async step
            // below.
            ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
            TaskChain<?> chain = PluginManager.newSharedChain(player.getUniqueId().toString());
            chain.async(() -> {
                // Only items carrying the plugin's "RDQ" string key count as tokens. Other items
                // pass through without a response.
                if (meta != null && meta.getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING)) {
                    // A skill value of "all" marks a token that lets the player choose. A missing
                    // skill value falls back to "Null" and takes the other branch.
                    if (Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "skill"), PersistentDataType.STRING), "Null").equalsIgnoreCase("all")) {
                        // The stored "player" UUID must match the clicking player. Otherwise they
                        // are told the token belongs to someone else.
                        if (Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING)).equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                            // The GUI open and the chat messages are scheduled with sync steps,
                            // because inventory work has to happen on the server's main thread.
                            PluginManager.newSharedChain(player.getUniqueId().toString()).sync(() -> RDQ.getInstance().getSettings().getGuiManager().getSkillTokenGUI().createSkillTokenGUI(player)).execute();
                        } else {
                            PluginManager.newSharedChain(player.getUniqueId().toString()).sync(() -> Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Owned") + " " + RDQ.getInstance().getSettings().getItemInfoMap().get("SkillToken".toLowerCase()).name() + "!")).execute();
                        }
                    } else if (meta.getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "skill"), PersistentDataType.STRING) && Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING), "null").equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                        String skill = Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "skill"), PersistentDataType.STRING), "Null");
                        if (!skill.equalsIgnoreCase("Null")) {
                            // The named skill is passed to the skills interface from inside the
                            // async step.
                            RDQ.getInstance().getSettings().getSkillsInterface().runSkillAchievement(player, skill);
                        } else {
                            PluginManager.newSharedChain(player.getUniqueId().toString()).sync(() -> Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingSkill"))).execute();
                        }
                    }
                }
            }).execute();
        }
    }

    /**
     * Jobs token handling, set up the same way as skill tokens: same gating, same "RDQ" marker and
     * same owner check, but reading the "job" key.
     */
    public void onJobsClick(PlayerInteractEvent event, Player player) {
        if (!Depends.isJobs()) return;
        if (event == null) return;
        if (player == null) return;
        if (!player.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
            ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
            TaskChain<?> chain = PluginManager.newSharedChain(player.getUniqueId().toString());
            chain.async(() -> {
                if (meta != null && meta.getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "RDQ"), PersistentDataType.STRING)) {
                    // A job value of "all" opens the jobs token GUI for the recorded owner. Anyone
                    // else gets the ownership message with the jobs token's configured name.
                    if (Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "job"), PersistentDataType.STRING), "Null").equalsIgnoreCase("all")) {
                        if (Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING)).equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                            PluginManager.newSharedChain(player.getUniqueId().toString()).sync(() -> RDQ.getInstance().getSettings().getGuiManager().getJobsTokenGUI().createJobsTokenGUI(player)).execute();
                        } else {
                            PluginManager.newSharedChain(player.getUniqueId().toString()).sync(() -> Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Owned") + " " + RDQ.getInstance().getSettings().getItemInfoMap().get("jobstoken").name() + "!")).execute();
                        }
                    } else if (meta.getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "job"), PersistentDataType.STRING) && Objects.requireNonNullElse(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "player"), PersistentDataType.STRING), "null").equalsIgnoreCase(event.getPlayer().getUniqueId().toString())) {
                        // For a specific-job token, the stored job name is passed straight to the
                        // jobs handler's runJobToken.
                        String jobName = Objects.requireNonNull(meta.getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "job"), PersistentDataType.STRING));
                        RDQ.getInstance().getSettings().getJobsHandler().runJobToken(player, jobName);
                    }
                }
            }).execute();
        }
    }
}
