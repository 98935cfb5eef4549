/*
 * Static entry points behind the plugin's admin and player commands. Each method checks its own
 * preconditions, such as a master or node server role, optional Towny or LuckPerms support, an
 * online target and a loaded RPlayer, and sends a message and returns early when one fails. Most
 * act directly on shared maps held by RDQ.getInstance().getSettings(), such as the players map
 * keyed by UUID and the ranks and achievements maps keyed by lower-cased id, so ids from input are
 * lower-cased before lookup. Longer work goes into shared task chains from PluginManager, and many
 * methods end with Utils.preTriggerMessage given a key naming the action.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Achievements.Achievement;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Controllers.UserController;
import com.garnorel.rdq.Core.RAchievement;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.GUI.SageGUI;
import com.garnorel.rdq.Passives.StorageSage;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Runnable.BackupScheduler;
import com.garnorel.rdq.Runnable.StatsScheduler;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.PermissionManager;
import com.garnorel.rdq.Settings.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.event.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

/**
 * Holds only static methods and no fields, so all state these commands touch lives in the plugin
 * singleton's settings and in the static controllers.
 */
public class PluginCommands {

    /**
     * Takes no sender, so the "reload" message goes through the sender-less preTriggerMessage
     * overload; the reload work itself is left to the plugin manager's delayed(true) call.
     */
    public static void reload() {
        RDQ.getInstance().getPluginManager().delayed(true);
        Utils.preTriggerMessage("reload");
    }

    /**
     * Every type needs the node "RaindropQuests.command.save". A sender without the node gets no
     * reply at all.
     */
    public static void saveData(@NotNull CommandSender sender, @NotNull String type) {
        if(sender.hasPermission("RaindropQuests.command.save")) {
            // Each case saves first and then reloads from the database, so in-memory state is
            // replaced by what was just written; a type that matches no case changes nothing but
            // still reaches the "Save" message below.
            switch (type) {
                case "blocks" -> {
                    Utils.saveBlocks();
                    Utils.sendMessage(sender, "<blue>Blocks saved to database!");
                    Utils.loadBlockData();
                    Utils.sendMessage(sender, "<blue>Blocks loaded from database!");
                }
                case "crafters" -> {
                    Utils.saveCrafterData();
                    Utils.sendMessage(sender, "<blue>Auto crafters saved to database!");
                    Utils.loadAutoCrafterData();
                    Utils.sendMessage(sender, "<blue>Auto crafters loaded from database!");
                }
                case "collectors" -> {
                    Utils.saveCollectorData();
                    Utils.sendMessage(sender, "<blue>Collectors saved to database!");
                    Utils.loadCollectorData();
                    Utils.sendMessage(sender, "<blue>Collectors loaded from database!");
                }
                case "storage", "qstorage" -> {
                    Utils.saveQStorageData();
                    Utils.sendMessage(sender, "<blue>Quantum Storage data saved to database!");
                    Utils.loadQStorageData();
                    Utils.sendMessage(sender, "<blue>Quantum Storage data loaded from database!");
                }
                case "pool" -> {
                    Utils.savePoolData();
                    Utils.sendMessage(sender, "<blue>Quest pool saved to database!");
                    Utils.loadPoolData();
                    Utils.sendMessage(sender, "<blue>Quest pool loaded from database!");
                }
                case "bounties" -> {
                    Utils.saveBountyData();
                    Utils.sendMessage(sender, "<blue>Bounties saved to database!");
                    // The in-memory bounty collection is emptied between save and load, so the
                    // load starts from an empty collection rather than adding to the entries that
                    // were just saved.
                    RDQ.getInstance().getSettings().getBounties().clear();
                    Utils.loadBountyData();
                    Utils.sendMessage(sender, "<blue>Bounties loaded from database!");
                }
                case "players" -> {
                    Utils.saveAllPlayerData();
                    Utils.sendMessage(sender, "<blue>Players saved to database!");
                    Utils.loadAllPlayerDataOnStart();
                    Utils.sendMessage(sender, "<blue>RDQ Players loaded from database!");
                }
                case "web", "www" -> {
                    // "web" and "www" only act when the web GUI is enabled; otherwise neither the
                    // save nor the load message is sent, though the "Save" trigger below still
                    // fires.
                    if (RDQ.getInstance().getSettings().isWebGUI()) {
                        Utils.saveUsers();
                        Utils.sendMessage(sender, "<blue>Web users saved to database!");
                        // The user map built by loadUsers replaces the controller's map as a whole
                        // rather than being merged into it.
                        UserController.setUsers(Utils.loadUsers());
                        Utils.sendMessage(sender, "<blue>Web users loaded from database!");
                    }
                }
                case "admin" -> {
                    Utils.saveAdminData();
                    Utils.sendMessage(sender, "<blue>Admin data saved to database!");
                    Utils.loadAdminData();
                    Utils.sendMessage(sender, "<blue>Admin data loaded from database!");
                }
                case "all" -> {
                    // Unlike the other cases, "all" delegates to the backup scheduler's save
                    // routine and reloads nothing afterwards.
                    BackupScheduler.saveData();
                    Utils.sendMessage(sender, "<blue>All RDQ data saved to database!");
                    RDQ.getInstance().sendLoggerFinest("Data backed up by command!");
                }
            }
            // Reached for every type once the permission check passes, including types that
            // matched no case.
            Utils.preTriggerMessage(sender, "Save");
        }
    }

    /**
     * Only a server with node mode on and master mode off may push stats. For example, a server
     * with both modes on takes the outer else branch and gets the same refusal as a server with
     * neither.
     */
    public static void nodeStats(@NotNull CommandSender sender) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            if (RDQ.getInstance().getSettings().isNodeServerEnabled()) {
                StatsScheduler.syncStats();
                // Uses the sender-less overload, so the "send" message is not tied to the command
                // sender.
                Utils.preTriggerMessage("send");
            } else
                Utils.sendMessage(sender, "<red>This command can only be run on node servers!");
        } else {
            Utils.sendMessage(sender, "<red>This command can only be run on node servers!");
        }
    }

    /**
     * Runs only on the master server. Online players in the players map are synced on the calling
     * thread, while the temporary players map is walked inside the "OfflineIncrement" chain.
     */
    public static void syncStats(@NotNull CommandSender sender) {
        if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<blue>Syncing all player data. This could take time... You will received notification upon completion");
            RDQ.getInstance().getSettings().getPlayers().forEach((uuid, rPlayer) -> runStatSync(rPlayer));
            PluginManager.newSharedChain("OfflineIncrement").async(() -> {
                RDQ.getInstance().getSettings().getTempPlayers().forEach((s, rPlayer) -> runStatSync(rPlayer));
                // Sent from inside the chain after the temporary-player loop, so the sender is
                // only notified once the offline pass has finished.
                Utils.preTriggerMessage(sender, "Sync");
            }).execute();
        } else {
            Utils.sendMessage(sender, "<red>You can only run this command on the master server!");
        }
    }

    /**
     * Senders that are not players are ignored without a reply. On success the flag is set on the
     * RPlayer with no confirmation message.
     */
    public static void sageMode(@NotNull CommandSender sender, boolean toggle) {
        if (sender instanceof Player player) {
            if (!Depends.isTowny()) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoTowny"));
                return;
            }
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
                Utils.sendMessage(player, "<red>RDQ Player not found");
                return;
            }
            RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setSageMode(toggle);
        }
    }

    /**
     * Guards run in a fixed order: Towny present, RPlayer loaded, player inside a town according
     * to the claim interface, "sage" passive owned, then "sage" toggled on. Each failure sends its
     * own translated message and stops.
     */
    public static void sage(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            if (!Depends.isTowny()) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoTowny"));
                return;
            }
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.RPlayer"));
                return;
            }
            if (!RDQ.getInstance().getSettings().getClaimInterface().checkIfPlayerIsInTown(player)) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoTown"));
                return;
            }
            if (!RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesOwned().contains("sage")) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Missing") + RDQ.getInstance().getSettings().getPassivesMap().get("sage").getTitle());
                return;
            }
            if (!RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesToggled().contains("sage")) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Missing") + RDQ.getInstance().getSettings().getPassivesMap().get("sage").getTitle() + LanguageLoader.getTranslationMap().get("PluginMessages.ToggledOn"));
                return;
            }
            // The "sage" entry in the passives map is cast to StorageSage, which supplies the
            // vertical scan radius.
            StorageSage sage = (StorageSage) RDQ.getInstance().getSettings().getPassivesMap().get("sage");
            // chests holds a snapshot of each plain chest's slots; qStorages holds item-to-amount
            // pairs for registered storages; items is the shape the GUI receives: location to
            // index to a single-entry item-to-amount map.
            Map<Location, ItemStack[]> chests = new HashMap<>();
            Map<Location, Map<ItemStack, Integer>> qStorages = new HashMap<>();
            Map<Location, Map<Integer, Map<ItemStack, Integer>>> items = new HashMap<>();
            int height = sage.getHeight();

            //Within the Chunk chests will then be counted based off height range
            Chunk chunk = player.getLocation().getBlock().getChunk();
            // Walks all 16 by 16 columns of the chunk the player stands in, using chunk-relative
            // coordinates 0 to 15, so the scan ignores the player's position inside the chunk.
            for (int x = 0; x <= 15; x++) {
                for (int z = 0; z <= 15; z++) {
                    // The Y range is the player's block Y plus or minus height, clamped to the
                    // world. For example, at Y 70 with height 10 the scan covers 60 to 80; at Y
                    // -60 in a world starting at -64 the lower end clamps to -64. The top uses
                    // getMaxHeight() - 1 because the max height itself is not a valid block.
                    for (int y = Math.max(player.getWorld().getMinHeight(), (int) player.getLocation().getY() - height); y <= Math.min(player.getWorld().getMaxHeight() - 1, (int) player.getLocation().getY() + height); y++) {
                        Block block = chunk.getBlock(x, y, z);
                        if (block.getType() == Material.CHEST) {
                            // A chest at a location registered as storage is read from its stored
                            // record instead of its inventory, so the two branches never both add
                            // the same location.
                            if (Utils.getStorage(block.getLocation()) != null) {
                                RStorage rStorage = Utils.getStorage(block.getLocation());
                                Map<ItemStack, Integer> itemMap = new HashMap<>();
                                if (rStorage != null) {
                                    // The stored item is a YAML string holding an ItemStack under
                                    // the key "item"; it is parsed and paired with the record's
                                    // amount.
                                    String serialized = rStorage.getItem();
                                    YamlConfiguration config = new YamlConfiguration();
                                    try {
                                        config.loadFromString(serialized);
                                        ItemStack item = config.getItemStack("item", null);
                                        itemMap.put(item, rStorage.getAmount());
                                    } catch (InvalidConfigurationException e) {
                                        RDQ.getInstance().sendLoggerFinest(e.getMessage());
                                    }
                                    qStorages.put(block.getLocation(), itemMap);
                                }
                            } else {
                                try {
                                    // The block state cast fails with ClassCastException when the
                                    // state is not a Chest, and that block is then skipped.
                                    Chest chest = (Chest) block.getState();
                                    // getBlockInventory covers only this chest block, not the
                                    // combined inventory of a double chest. The contents array is
                                    // cloned so the map holds its own array of this moment's
                                    // slots.
                                    ItemStack[] clone = chest.getBlockInventory().getContents().clone();
                                    chests.put(chest.getLocation(), clone);
                                }
                                catch (ClassCastException ignored) {
                                }
                            }
                        }
                    }
                }
            }
            // All block reads above happen on the calling thread; only the conversion into the GUI
            // map and the GUI call run in this chain, named by the player's UUID.
            PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
                // No chests and no storages found in the range gives the "NoChests" message and no
                // GUI.
                if (chests.isEmpty() && qStorages.isEmpty()) {
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoChests"));
                    return;
                }
                qStorages.forEach((location, itemStackIntegerMap) -> {
                    if (itemStackIntegerMap == null)
                        return;
                    if (itemStackIntegerMap.isEmpty())
                        return;
                    if (location == null)
                        return;

                    // The counter gives each entry a sequential index from 0; an AtomicInteger is
                    // used because the lambda cannot reassign a local int. A storage holding one
                    // item becomes {0: {item: amount}}.
                    AtomicInteger atomicInteger = new AtomicInteger(0);
                    Map<Integer, Map<ItemStack, Integer>> map = new HashMap<>();
                    itemStackIntegerMap.forEach((itemStack, integer) -> {
                        if (itemStack == null)
                            return;
                        Map<ItemStack, Integer> theMap = new HashMap<>();
                        theMap.put(itemStack, integer);
                        map.put(atomicInteger.get(), theMap);
                        atomicInteger.addAndGet(1);
                    });
                    items.put(location, map);
                });
                // Null and AIR slots are skipped, and the index only advances on kept stacks, so
                // indices are packed. For example, slots [stone x5, empty, dirt x2] become {0:
                // {stone: 5}, 1: {dirt: 2}}. A chest with no items still gets an empty map.
                chests.forEach((location, itemStacks) -> {
                    if (itemStacks == null)
                        return;
                    Map<Integer, Map<ItemStack, Integer>> map = new HashMap<>();
                    AtomicInteger atomicInteger = new AtomicInteger(0);
                    Arrays.stream(itemStacks).iterator().forEachRemaining(itemStack -> {
                        if (itemStack == null)
                            return;
                        if (itemStack.getType() == Material.AIR)
                            return;
                        Map<ItemStack, Integer> theMap = new HashMap<>();
                        theMap.put(itemStack, itemStack.getAmount());
                        map.put(atomicInteger.get(), theMap);
                        atomicInteger.addAndGet(1);
                    });
                    items.put(location, map);
                });
                // Receives the combined map, with storage entries written first and chest entries
                // after.
                SageGUI.createSageGUI(player, items);
            }).execute();
        }
    }

    /**
     * Raises the player's stored kill statistics to at least the server's KILL_ENTITY counts, one
     * entity type at a time. It is called from syncStats for both online and temporary players.
     */
    private static void runStatSync(@NotNull RPlayer rPlayer) {
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(rPlayer.getUuid()));
        for (EntityType type : EntityType.values()) {
            try {
                // Types that KILL_ENTITY does not accept throw IllegalArgumentException, which is
                // logged and the loop moves on; types with a zero count are skipped.
                if (offlinePlayer.getStatistic(Statistic.KILL_ENTITY, type) != 0) {
                    AtomicBoolean found = new AtomicBoolean(false);
                    int amount = offlinePlayer.getStatistic(Statistic.KILL_ENTITY, type);
                    // A stored statistic matches when its uuid equals the entity type's name,
                    // ignoring case. Only RStatisticDouble values are raised and never lowered:
                    // stored 5 with server count 8 becomes 8, while stored 10 with server count 8
                    // stays 10. A match of another statistic type counts as found but is left
                    // unchanged.
                    rPlayer.getStatistics().forEach(rStatistic -> {
                        if (rStatistic.getUuid().equalsIgnoreCase(type.toString())) {
                            if (rStatistic instanceof RStatisticDouble rStatisticDouble) {
                                if (amount > rStatisticDouble.getValue()) {
                                    rStatisticDouble.setValue(amount);
                                }
                            }
                            found.set(true);
                        }
                    });
                    // With no match, a new statistic is created under the lower-cased type name
                    // with the server count as its starting value.
                    if (!found.get())
                        RStatisticsController.newStatistic(offlinePlayer.getUniqueId(), type.toString().toLowerCase(), "kill", "Stick", (double) amount);
                }
            } catch (IllegalArgumentException e) {
                RDQ.getInstance().sendLoggerFinest(e.getMessage());
            }
        }
    }

    /**
     * The whole ranks map is handed to the LuckPerms handler in one call; the command fails only
     * when LuckPerms is absent.
     */
    public static void createGroups(@NotNull CommandSender sender) {
        if (!Depends.isLuckPerms()) {
            RDQ.getInstance().sendLoggerFinest("LuckPerms not found. Cancelling command...");
            Utils.sendMessage(sender, "<red>LuckPerms not found. Cancelling command...");
            return;
        }
        RDQ.getInstance().getSettings().getLuckPermsHandler().createGroups(RDQ.getInstance().getSettings().getRanks());
        Utils.preTriggerMessage(sender, "CreateGroups");
    }

    public static void createPermissions(@NotNull CommandSender sender) {
        if (!Depends.isLuckPerms()) {
            RDQ.getInstance().sendLoggerFinest("LuckPerms not found. Cancelling command...");
            Utils.sendMessage(sender, "<red>LuckPerms not found. Cancelling command...");
            return;
        }
        // Default permissions are added only after the handler confirms the groups for the
        // configured ranks, so createGroups has to succeed first.
        if (RDQ.getInstance().getSettings().getLuckPermsHandler().checkGroups(RDQ.getInstance().getSettings().getRanks())) {
            PermissionManager.addDefaultPermissions();
            Utils.preTriggerMessage(sender, "CreatePermissions");
        } else
            Utils.sendMessage(sender, "<red>Ranks not verified. Create the groups first...");
    }

    /**
     * Serialises the held item into a one-line YAML string that the player can copy. Non-player
     * senders get the translated "PlayersOnly" text through sendMessage directly rather than
     * Utils.
     */
    public static void convertItem(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            YamlConfiguration config = new YamlConfiguration();
            // The main-hand stack is cloned and its amount set to 1, so the player's actual stack
            // is not changed and the output never carries a stack size.
            ItemStack item = player.getInventory().getItemInMainHand().clone();
            item.setAmount(1);
            ItemMeta meta = item.getItemMeta();
            // The plugin's "player" key is removed from the persistent data so the output does not
            // include it.
            if (meta != null && meta.getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "player")))
                meta.getPersistentDataContainer().remove(new NamespacedKey(RDQ.getInstance(), "player"));
            // getItemMeta returns a copy in Bukkit, so the edited meta has to be set back on the
            // item for the key removal to take effect.
            item.setItemMeta(meta);
            config.set("requirement", item);
            // Newlines become a literal backslash-n, double quotes become backslash-quote and
            // single quotes are doubled. For example, a line break followed by name: 'a' turns
            // into \nname: ''a''. The result is trimmed.
            String saved = config.saveToString().replaceAll("\r\n|\n", "\\\\n").replaceAll("\"", "\\\\\"").replaceAll("'", "''").trim();
            TextComponent text = Component.text(saved).clickEvent(ClickEvent.copyToClipboard(saved));
            // Paper is checked first and gets a component that copies the text to the clipboard
            // when clicked; Spigot gets the same text without a click action. On neither platform
            // nothing is sent, but the "convert" message still fires.
            if (Depends.isPaper()) {
                player.sendMessage(text);
            } else if (Depends.isSpigot()) {
                player.spigot().sendMessage(new ComponentBuilder(saved).create());
            }
            Utils.preTriggerMessage(player, "convert");
        } else {
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
        }
    }


    /**
     * Requires the web GUI and the master server. The target name is resolved with
     * getOfflinePlayer, and the first web user whose uuid matches that player's UUID, ignoring
     * case, is removed.
     */
    public static void webRemoveAccount(@NotNull CommandSender sender, String target) {
        if (!RDQ.getInstance().getSettings().isWebGUI()) {
            RDQ.getInstance().sendLoggerFinest("WebGUI not enabled. Cancelling command...");
            Utils.sendMessage(sender, "<red>WebGUI not enabled. Cancelling command...");
        } else {
            if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
                OfflinePlayer player = Bukkit.getOfflinePlayer(target);
                Optional<RUser> options = UserController.getUsers().values().stream().filter(Objects::nonNull).filter(rUser -> rUser.getUuid().equalsIgnoreCase(player.getUniqueId().toString())).findFirst();
                options.ifPresentOrElse(rUser -> {
                    // The user map is keyed by email, so removal uses the found user's email; the
                    // user is then also removed through the settings' controller.
                    UserController.getUsers().remove(rUser.getEmail());
                    RDQ.getInstance().getSettings().getController().remove(rUser);
                    Utils.sendMessage(sender, "<red>Account removed from database. Player may register again!");
                    Utils.preTriggerMessage(sender, player, "AdminWebReset");
                }, () -> Utils.sendMessage(sender, "<red>Failed to reset account"));
            } else
                Utils.sendMessage(sender, "<red>Must run command from master server");
        }
    }

    /**
     * Uses the same name-to-UUID lookup as webRemoveAccount but checks neither the web GUI setting
     * nor the server role.
     */
    public static void webChangePassword(@NotNull CommandSender sender, String target, String password) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(target);
        Optional<RUser> options = UserController.getUsers().values().stream().filter(Objects::nonNull).filter(rUser -> rUser.getUuid().equalsIgnoreCase(player.getUniqueId().toString())).findFirst();
        options.ifPresentOrElse(rUser -> {
            // The entry is fetched again by email and given the hashPassword result; the message
            // below echoes the given password back to the sender.
            UserController.getUsers().get(rUser.getEmail()).setPassword(UserController.hashPassword(password));
            Utils.sendMessage(sender, "<red>Password set to: " + password);
            Utils.preTriggerMessage(sender, player, "AdminWebSet");
        }, () -> Utils.sendMessage(sender, "<red>Failed to reset password"));
    }

    /**
     * Guards run in order: master server, LuckPerms, target online through Bukkit.getPlayer,
     * RPlayer loaded, rank collection present. A missing rank collection is only logged and sends
     * no reply.
     */
    public static void removeRank(@NotNull CommandSender sender, String target, String rank) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        if (!Depends.isLuckPerms()) {
            Utils.sendMessage(sender, "<red>LuckPerms not found!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRanks() == null) {
            RDQ.getInstance().sendLoggerFinest("Ranks Map not found for " + target);
            return;
        }
        if (RDQ.getInstance().getSettings().getRanks().get(rank.toLowerCase()) == null) {
            Utils.sendMessage(sender, "<red>Rank not found!");
        } else {
            // The rank name is lower-cased for both the settings lookup and the removal from the
            // player's collection; the LuckPerms handler then receives the rank object. No success
            // message is sent.
            RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRanks().remove(rank.toLowerCase());
            RDQ.getInstance().getSettings().getLuckPermsHandler().removeRank(targetPlayer.getUniqueId(), RDQ.getInstance().getSettings().getRanks().get(rank.toLowerCase()));
        }
    }

    /**
     * Same guards as removeRank. On success the lower-cased name is added to the player's
     * collection and the handler applies the rank, with no success message.
     */
    public static void addRank(@NotNull CommandSender sender, String target, String rank) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        if (!Depends.isLuckPerms()) {
            Utils.sendMessage(sender, "<red>LuckPerms not found!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRanks() == null) {
            RDQ.getInstance().sendLoggerFinest("Ranks Map not found for " + target);
            return;
        }
        if (RDQ.getInstance().getSettings().getRanks().get(rank.toLowerCase()) == null) {
            Utils.sendMessage(sender, "<red>Rank not found!");
        } else {
            RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRanks().add(rank.toLowerCase());
            RDQ.getInstance().getSettings().getLuckPermsHandler().applyRank(targetPlayer.getUniqueId(), RDQ.getInstance().getSettings().getRanks().get(rank.toLowerCase()));
        }
    }

    /**
     * Same guards as removeRank. The player's own rank collection is emptied first, then LuckPerms
     * is updated rank by rank.
     */
    public static void clearRanks(@NotNull CommandSender sender, String target) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        if (!Depends.isLuckPerms()) {
            Utils.sendMessage(sender, "<red>LuckPerms not found!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRanks() == null) {
            RDQ.getInstance().sendLoggerFinest("Ranks Map not found for " + target);
            return;
        }
        RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRanks().clear();

        // Every configured rank with a non-null id and a non-zero weight is removed from the
        // target in LuckPerms, looked up again by its lower-cased id; weight-0 ranks are never
        // removed. No message is sent.
        RDQ.getInstance().getSettings().getRanks().forEach((s, rank) -> {
            if (rank.id() == null)
                return;
            if (rank.weight() == 0)
                return;
            RDQ.getInstance().getSettings().getLuckPermsHandler().removeRank(targetPlayer.getUniqueId(), RDQ.getInstance().getSettings().getRanks().get(rank.id().toLowerCase()));
        });
    }

    /**
     * Needs the master server and an online target with a loaded RPlayer, but not LuckPerms.
     */
    public static void removeAchievement(@NotNull CommandSender sender, String target, String achievement) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        // Matches on the achievement's uuid against the raw argument, ignoring case; the boolean
        // from removeIf chooses between the two messages.
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getAchievements().removeIf(rAchievement -> rAchievement.getUuid().equalsIgnoreCase(achievement))) {
            Utils.sendMessage(sender, "<blue>Achievement removed from player " + target);
        } else
            Utils.sendMessage(sender, "<blue>Achievement not found for player " + target);
    }

    public static void clearAchievements(@NotNull CommandSender sender, String target) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getAchievements().clear();
        Utils.sendMessage(sender, "<blue>Achievements cleared from player " + target);
    }

    /**
     * The achievement is looked up by lower-cased key; an unknown key is reported and nothing is
     * added.
     */
    public static void addAchievement(@NotNull CommandSender sender, String target, String achievement) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        Achievement achievement1 = RDQ.getInstance().getSettings().getAchievements().get(achievement.toLowerCase());
        if (achievement1 == null) {
            Utils.sendMessage(sender, "<red>Achievement not found!");
            return;
        }
        AtomicReference<String> chainedRequirement = new AtomicReference<>("");
        AtomicReference<String> chainedPath = new AtomicReference<>("");

        // Only requirements of type "Achievement" count, and if there are several the last one in
        // order overwrites the earlier ones. With none, both values stay empty strings.
        achievement1.aRequirements().forEach(aRequirement -> {
            if (aRequirement.type().equalsIgnoreCase("Achievement")) {
                chainedRequirement.set(aRequirement.condition());
                chainedPath.set(aRequirement.path());
            }
        });

        // The record id joins the target's UUID and the achievement's uuid with an underscore, and
        // the record is stamped with the current time in milliseconds. No message is sent on
        // success.
        RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getAchievements().add(new RAchievement(targetPlayer.getUniqueId() + "_" + achievement1.uuid(), achievement1.uuid(),
                achievement1.title(), achievement1.material(), achievement1.prefix(), achievement1.suffix(), System.currentTimeMillis(),
                chainedRequirement.get(), chainedPath.get()));
    }

    /**
     * Empties the target's whole statistics collection; the guards match clearAchievements.
     */
    public static void clearStats(@NotNull CommandSender sender, String target) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getStatistics().clear();
        Utils.sendMessage(sender, "<blue>Stats cleared from player " + target);
    }

    public static void resetQuestCD(@NotNull CommandSender sender, String target, String quest) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        // A null or blank quest clears every cooldown. Otherwise only the lower-cased key is
        // removed, so "Mine" removes "mine"; an unknown key changes nothing and sends no reply.
        if (quest == null) {
            RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getQuestDates().clear();
            Utils.sendMessage(sender, "<blue>All quest cool downs reset for player " + target);
        } else if (!quest.isBlank()) {
            if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getQuestDates().get(quest.toLowerCase()) != null) {
                RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getQuestDates().remove(quest.toLowerCase());
                Utils.sendMessage(sender, "<blue>Quest [" + quest + "] cooldown reset for player " + target);
            }
        } else {
            RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getQuestDates().clear();
            Utils.sendMessage(sender, "<blue>All quest cool downs reset for player " + target);
        }
    }

    /**
     * Marked deprecated; it clears every cooldown, the same result as resetQuestCD with a null
     * quest.
     */
    @Deprecated
    public static void resetAllQuestCD(@NotNull CommandSender sender, String target) {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            Utils.sendMessage(sender, "<red>Command must be initiated from master server!");
            return;
        }
        Player targetPlayer = Bukkit.getPlayer(target);
        if (targetPlayer == null) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Target") + "!");
            return;
        }
        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
            Utils.sendMessage(sender, "<red>Target RDQ RPlayer object not found!");
            return;
        }
        RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getQuestDates().clear();
        Utils.sendMessage(sender, "<blue>All quest cool downs reset for player " + target);
    }
}
