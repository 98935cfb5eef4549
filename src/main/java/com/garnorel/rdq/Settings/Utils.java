/*
 * Static helpers shared across the plugin: they check, charge and credit the Vault and custom
 * raindrop balances, format chat text as Adventure components on Paper or legacy codes on Spigot,
 * build GUI items, and load and save the plugin's entities through the controller's current
 * Hibernate session. Nearly every method reads or writes the shared settings object from
 * getInstance().getSettings(), where online players sit in a map keyed by UUID and other cached
 * players in a temp map keyed by UUID string, so player lookups try the online map first. Save
 * methods either join a transaction already running or commit one per entity, and loaders fill the
 * settings collections from criteria queries over a whole table. Two methods reschedule themselves
 * to drive the random quest rolls and the admin task, and the preTriggerMessage overloads funnel
 * into triggerMessage, which sends one message to any mix of broadcast, player, log and Discord.
 */
package com.garnorel.rdq.Settings;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAdmin;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RQuestPool;
import com.garnorel.rdq.Core.RStatisticDate;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Javalin.Data.HeaderInfo;
import com.garnorel.rdq.Javalin.Data.StatData;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.Passives.StorageSage;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.Runnable.AdminTaskMaster;
import com.garnorel.rdq.Runnable.QuestTask;

import github.scarsz.discordsrv.DiscordSRV;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Root;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.apache.commons.text.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.block.Chest;
import org.bukkit.block.data.Directional;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitTask;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.xenondevs.inventoryaccess.component.AdventureComponentWrapper;
import xyz.xenondevs.inventoryaccess.component.BungeeComponentWrapper;
import xyz.xenondevs.inventoryaccess.component.ComponentWrapper;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.inventory.event.UpdateReason;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;

import static com.garnorel.rdq.RDQ.getInstance;
import static org.bukkit.Particle.REDSTONE;

/**
 * Every member is static, so callers use the class as a namespace; the two task fields are created
 * once when the class is initialised, and the same objects serve every scheduling round started
 * below.
 */
public class Utils {
    /**
     * Shared by every startRandomMode round: each round calls startup() on this same object before
     * its execute method runs off the main thread.
     */
    private static final QuestTask questTask = new QuestTask();
    /**
     * Shared the same way by every startAdminTask round, which calls startup() and then runs
     * execute asynchronously.
     */
    private static final AdminTaskMaster adminTaskMaster = new AdminTaskMaster();

    /**
     * The node is the fixed prefix with the id appended directly after the trailing dot, so an id
     * of abc checks RaindropQuests.item.abc.
     */
    public static boolean checkPermission(@NotNull HumanEntity player, String itemID) {
        return player.hasPermission("RaindropQuests.item." + itemID);
    }

    /**
     * Checks if a player has at least the given Vault balance
     *
     * @return returns if the balance is enough
     */
    public static boolean checkVaultBalance(Player player, double amount) {
        // Uses >=, so an exact balance is enough. Without Vault there is no Vault cost to cover.
        return !Depends.isVault() || getInstance().getSettings().getEconomy().getBalance(player) >= amount;
    }

    /**
     * The bounty keeps its reward items only as Base64 text, so each addition is a full round
     * trip: decode and deserialize (or start empty), add the stack, serialize and encode back onto
     * the bounty, then tell the player with the BountyItem translation.
     */
    public static void addItemToBounty(Player player, @NotNull RBounty rBounty, ItemStack itemStack) {
        final VirtualInventory vi;
        if (rBounty.getItems() == null) {
            // A bounty with no stored items gets a fresh 54-slot inventory, the size of a double
            // chest, under a random id.
            vi = new VirtualInventory(UUID.randomUUID(), 54);
        } else {
            // Precondition: the stored text must be Base64 made by encode from an earlier
            // serialize; any other text makes decode throw before the bounty changes.
            vi = VirtualInventory.deserialize(decode(rBounty.getItems()));
        }
        // SUPPRESSED is passed as the update reason, so the add is marked as suppressed rather
        // than reported as a player action.
        vi.addItem(UpdateReason.SUPPRESSED, itemStack);
        // Writing the re-encoded text back is what stores the change; the inventory object itself
        // is dropped when the method returns.
        rBounty.setItems(encode(vi.serialize()));
        // The prefix tag colors the message blue on Paper; on Spigot sendMessage turns it into a
        // legacy code first.
        sendMessage(player, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountyItem"));
    }

    /**
     * Encode serialized items into base64 text for saving to file and database.
     *
     * @param data Serialize item data.
     * @return Returns a base64 string of the data.
     */
    @Contract(pure = true)
    public static @NotNull String encode(byte[] data) {
        // Standard Base64 alphabet with padding; decode reverses it exactly, so encoding bytes and
        // decoding the text gives the same bytes back.
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * Decode encoded base64 text file or database data to byte array for deserialization
     *
     * @param data Decodes data for deserialization.
     * @return Byte array of the decoded data.
     */
    @Contract(value = "_ -> new", pure = true)
    public static byte @NotNull [] decode(@NotNull String data) {
        // The JDK decoder throws IllegalArgumentException for text outside the standard alphabet,
        // and nothing here catches it.
        return Base64.getDecoder().decode(data);
    }

    /**
     * This method iterates over an ItemStack array and sums up the amounts of all items.
     *
     * @param items Array of item stacks which need to be counted.
     * @return The total number of items across all item stacks in the array.
     */
    public static int getItemCount(ItemStack[] items) {
        //Sets the vaule of the amount to 0 in advance for counting
        AtomicInteger amount = new AtomicInteger(0);
        //Make sure there is items.
        if (items != null) {
            // Null slots and air stacks add nothing and every other stack adds its amount, so
            // stacks of 64 and 3 plus one empty slot give 67. The counter is atomic only because a
            // lambda cannot reassign a local variable.
            Arrays.stream(items).iterator().forEachRemaining(itemStack -> {
                //Safety check, if the item doesn't exist, skip.
                if (itemStack == null) return;
                //Skip air
                if (itemStack.getType().equals(Material.AIR)) return;
                //Adding the count of the items to a single value
                amount.addAndGet(itemStack.getAmount());
            });
        }
        // A null array, or one holding only empty slots, yields 0.
        return amount.get();
    }

    /**
     * Checks if there is enough Custom Currency to Pay for Mechanic.
     *
     * @param passive The passive whose raindrop cost is used
     * @param amount  Multiplier applied to the passive's cost
     * @return returns if the balance is enough
     */
    public static boolean checkCustomBalance(String passive, double amount, @NotNull RPlayer rPlayer) {
        // An unknown passive name logs at finest and reports the balance as too low, so callers
        // refuse the action instead of failing on a null lookup.
        if (getInstance().getSettings().getPassivesMap().get(passive) == null) {
            getInstance().sendLoggerFinest("Failed to find passive!");
            return false;
        }
        // The required amount is the passive's raindrop cost times the multiplier and the
        // comparison is inclusive, so a cost of 50 with a multiplier of 2 passes with exactly 100
        // raindrops and fails with 99.99.
        return rPlayer.getRaindrops() >= getInstance().getSettings().getPassivesMap().get(passive).getUseRaindropsCost() * amount;
    }

    /**
     * Remove Funds from Vault or Custom Currency using configured costs for Mechanics
     *
     * @param player User activating mechanic
     */
    public static void removeFunds(Player player, String passive) {
        // The two charges are separate checks, so with Vault present and custom money enabled both
        // currencies are charged for the same use. Precondition: the passive must be a key in the
        // passives map, since both branches read its costs without a null check.
        if (Depends.isVault()) {
            removeVaultBalance(player, passive);
        }
        if (getInstance().getSettings().isCustomMoney()) {
            // Charges the raindrop cost once, with no multiplier, through subtractRaindrops, which
            // needs the player in the online map.
            subtractRaindrops(player.getUniqueId(), getInstance().getSettings().getPassivesMap().get(passive).getUseRaindropsCost());
        }
    }

    /**
     * Removes Vault funds from a player when a specific mechanic is initialized.
     *
     * @param player Who you want to take Vault balance away.
     */
    public static void removeVaultBalance(Player player, String passive) {
        // The withdrawal comes first so the balance read for the message below already includes
        // it.
        getInstance().getSettings().getEconomy().withdrawPlayer(player, getInstance().getSettings().getPassivesMap().get(passive).getUseVaultCost());
        // The change is reported as a decrease, which notifyEconomyBalanceChange shows as a
        // Removed line and never adds to a gains ledger.
        notifyEconomyBalanceChange(player, getInstance().getSettings().getEconomy().getBalance(player), getInstance().getSettings().getPassivesMap().get(passive).getUseVaultCost(), false);
    }

    /**
     * Checks if a passive mechanic can run its cooldowns.
     *
     * @param passive The mechanic that is being checked.
     * @param rPlayer  The User that is having a mechanic checked.
     * @return if the mechanic can be reused yet.
     */
    public static boolean checkTimerPassive(String passive, @NotNull RPlayer rPlayer) {
        // The cooldown map holds the epoch milliseconds at which each passive was last used, keyed
        // by passive name.
        long cooldown;
        try {
            // For a passive never used the map returns null, and unboxing it into the long throws,
            // which the catch below turns into a start time of zero.
            cooldown = rPlayer.getPassivesCoolDowns().get(passive);
        } catch (NullPointerException e) {
            // A start of zero puts the expiry only the configured cooldown after the epoch, which
            // any real clock has passed, so a never-used passive is ready.
            cooldown = 0L;
        }
        // The configured cooldown is in seconds; isCooldownExpired multiplies it by 1000 before
        // comparing with the current time.
        return isCooldownExpired(System.currentTimeMillis(), cooldown, getInstance().getSettings().getPassivesMap().get(passive).getCoolDown());
    }

    /**
     * Checks if quests can be redone on their set schedules
     *
     * @param quest      Quest uuid.
     * @param playerTime Time the player completed the quest in miliseconds.
     * @return If the quest cooldown has passed.
     */
    public static boolean checkTimerQuest(String quest, long playerTime) {
        // playerTime is the completion time in epoch milliseconds; the quest id must exist in the
        // quests map or reading its cooldown fails.
        return isCooldownExpired(System.currentTimeMillis(), playerTime, getInstance().getSettings().getQuests().get(quest).coolDown());
    }

    /**
     * Gets the formatted cooldown for displaying cooldowns in GUI menu
     *
     * @param passive The passive that is being checked.
     * @param rPlayer  The User that is having a mechanic checked.
     * @return the formatted cooldown time.
     */
    public static @NotNull String getPassiveFormattedTimer(String passive, @NotNull RPlayer rPlayer) {
        // Reads the start time with the same null fallback as checkTimerPassive, so both methods
        // agree on which passives are idle.
        long cooldown;
        try {
            cooldown = rPlayer.getPassivesCoolDowns().get(passive);
        } catch (NullPointerException e) {
            cooldown = 0L;
        }
        // The text counts down from the recorded use plus the configured seconds, using
        // getFormattedRemainingTime.
        return getFormattedRemainingTime(System.currentTimeMillis(), cooldown, getInstance().getSettings().getPassivesMap().get(passive).getCoolDown());
    }

    /**
     * Gets an adventure component based on raw message
     *
     * @param message Raw message to be turned into adventure component
     * @return Returns a MiniMessage version the inputted text.
     */
    public static @NotNull Component translateText(@NotNull String message) {
        // A message holding either legacy character goes to the ampersand legacy parser instead of
        // MiniMessage, so angle-bracket tags in such a string stay literal; for example "&aHi
        // <bold>x" keeps "<bold>" in the output.
        if (message.contains("&") || message.contains("§")) {
            return LegacyComponentSerializer.legacyAmpersand().deserialize(message);
        }
        // Text without legacy characters is parsed as MiniMessage, so "<blue>Hi" becomes a blue
        // "Hi".
        return MiniMessage.miniMessage().deserialize(message);
    }

    /**
     * Placeholders are filled before parsing, so color codes returned by a placeholder are parsed
     * along with the rest of the message.
     */
    public static @NotNull Component translateText(Player player, String message) {
        if (Depends.isPlaceHolderAPI()) {
            message = PlaceholderAPI.setPlaceholders(player, message);
        }
        return translateText(message);
    }

    /**
     * Flattens the component to its text and drops every style, so a blue "Hi" becomes "Hi".
     */
    public static @NotNull String serializeComponent(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    /**
     * On Paper the message is parsed through translateText; on other servers the raw string
     * becomes one Bungee text component with no MiniMessage parsing.
     */
    public static @NotNull ComponentWrapper getWrapper(String message) {
        if (Depends.isPaper()) {
            return new AdventureComponentWrapper(translateText(message));
        } else {
            return new BungeeComponentWrapper(new ComponentBuilder(message).create());
        }
    }

    /**
     * Sets PlaceHolderAPI placeholders
     *
     * @param player  player to get placeholders from
     * @param message Raw String
     * @return Returns a string including PlaceholderAPI values
     */
    public static @NotNull String translateTextLegacy(Player player, String message) {
        // With PlaceholderAPI absent the message comes back unchanged, and no color parsing
        // happens in either case.
        if (Depends.isPlaceHolderAPI()) {
            message = PlaceholderAPI.setPlaceholders(player, message);
        }
        return message;
    }

    /**
     * Paper returns the account name even for offline players; elsewhere only an online player's
     * display name is read, and an offline one yields the fixed notice string.
     */
    public static String getName(OfflinePlayer player) {
        if (Depends.isPaper()) {
            return player.getName();
        } else {
            if (player.getPlayer() != null && player.isOnline()) {
                return player.getPlayer().getDisplayName();
            } else {
                return "Player Offline! Paper is recommended for this feature!";
            }
        }
    }

    /**
     * On Paper the item's display component is flattened to plain text; elsewhere the meta display
     * name string is returned as is, so the stack needs item meta.
     */
    public static String getItemName(ItemStack itemStack) {
        if (Depends.isPaper()) {
            return serializeComponent(itemStack.displayName());
        } else {
            return itemStack.getItemMeta().getDisplayName();
        }
    }

    /**
     * Builds lore the same way as createEnchantedItem and adds a red cooldown line only when
     * coolDown has text, so "5m" adds "Cooldown: 5m" and an empty string adds nothing. On a server
     * that is neither Paper nor Spigot only the name is set and the lore stays empty.
     */
    public static @NotNull ItemProvider createQuestItem(Material material, String name, List<String> lore, String coolDown) {
        List<ComponentWrapper> cw = new ArrayList<>();
        ComponentWrapper cName;
        if (Depends.isPaper()) {
            for (String s : lore) {
                cw.add(new AdventureComponentWrapper(translateText(s)));
            }
            // coolDown must not be null on the Paper and Spigot paths, since isBlank is called on
            // it.
            if (!coolDown.isBlank()) {
                cw.add(new AdventureComponentWrapper(translateText("<red>Cooldown: " + coolDown)));
            }
            cName = new AdventureComponentWrapper(translateText(name));
        } else if (Depends.isSpigot()) {
            for (String s : lore) {
                cw.add(new BungeeComponentWrapper(new ComponentBuilder(s).create()));
            }
            if (!coolDown.isBlank()) {
                // The Spigot line carries its color as a section code because no MiniMessage
                // parsing happens on that path.
                cw.add(new BungeeComponentWrapper(new ComponentBuilder("§cCooldown: " + coolDown).create()));
            }
            cName = new BungeeComponentWrapper(new ComponentBuilder(name).create());
        } else {
            cName = new BungeeComponentWrapper(new ComponentBuilder(name).create());
        }
        return finishItem(material, cName, false, cw);
    }

    /**
     * Same as createEnchantedItem without the hidden enchantment.
     */
    public static @NotNull ItemProvider createItem(Material material, String name, List<String> lore) {
        return createEnchantedItem(material, name, lore, false);
    }

    /**
     * Gets a bounty object from RBounties list
     *
     * @param uuid uuid String of the target
     * @return bounty object of the string, null if not found.
     */
    public static @Nullable RBounty getBounty(String uuid) {
        // Targets are stored as UUID strings and the compare ignores case, so an upper-case UUID
        // string still finds its bounty; only the first match is returned and null means no
        // bounty.
        Optional<RBounty> bounties = getInstance().getSettings().getBounties().stream()
                .filter(rBounty -> rBounty.getTarget().equalsIgnoreCase(uuid))
                .findFirst();
        return bounties.orElse(null);
    }

    /**
     * Takes a player name rather than a UUID: each bounty's target is compared with the UUID the
     * server resolves for that name, and a name it cannot resolve matches nothing.
     */
    public static void removeBounty(String target) {
        Optional<RBounty> options = getInstance().getSettings().getBounties().stream()
                .filter(rBounty -> {
                    if (Bukkit.getPlayerUniqueId(target) == null) {
                        return false;
                    }
                    // requireNonNull only covers the second lookup, since the check just above
                    // already returned false when the first lookup was null.
                    return rBounty.getTarget().equalsIgnoreCase(Objects.requireNonNull(Bukkit.getPlayerUniqueId(target)).toString());
                })
                .findFirst();
        // The bounty leaves the in-memory list first and is then passed to the controller's
        // remove; nothing happens when no bounty matched.
        options.ifPresent(rBounty -> {
            getInstance().getSettings().getBounties().remove(rBounty);
            getInstance().getSettings().getController().remove(rBounty);
        });
    }

    /**
     * Uses the same case-insensitive target compare as getBounty, so it is true exactly when
     * getBounty would return a bounty for the same string.
     */
    public static boolean isBounty(String player) {
        return getInstance().getSettings().getBounties().stream().anyMatch(rBounty -> rBounty.getTarget().equalsIgnoreCase(player));
    }

    /**
     * Precondition: the player must be online, because only the online map is read. time is the
     * epoch-millisecond start that checkTimerPassive and getPassiveFormattedTimer later read.
     */
    public static void setPassiveTimerForPlayer(UUID player, String passive, long time) {
        getInstance().getSettings().getPlayers().get(player).getPassivesCoolDowns().put(passive, time);
    }

    /**
     * Rolls a random number between 0 and 1 against the given chance
     *
     * @param chance percentage as a decimal to be rolled for
     * @return true if the roll is below the chance, so 0.05 passes about one time in twenty
     */
    public static boolean runChance(double chance) {
        // nextDouble(1.0) draws from zero inclusive up to one exclusive, so a chance of 0 or less
        // never passes and a chance of 1 or more always passes. A new Random is made on each call.
        Random random = new Random();
        double r = random.nextDouble(1.0);
        return r < chance;
    }

    /**
     * Lore and name are wrapped as Adventure components on Paper, so MiniMessage and legacy codes
     * are parsed, and as plain Bungee components on Spigot; on other servers only the name is kept
     * and the lore list stays empty.
     */
    public static @NotNull ItemProvider createEnchantedItem(Material material, String name, List<String> lore, boolean enchant) {
        List<ComponentWrapper> cw = new ArrayList<>();
        ComponentWrapper cName;
        if (Depends.isPaper()) {
            for (String s : lore) {
                cw.add(new AdventureComponentWrapper(translateText(s)));
            }
            cName = new AdventureComponentWrapper(translateText(name));
        } else if (Depends.isSpigot()) {
            for (String s : lore) {
                cw.add(new BungeeComponentWrapper(new ComponentBuilder(s).create()));
            }
            cName = new BungeeComponentWrapper(new ComponentBuilder(name).create());
        } else {
            cName = new BungeeComponentWrapper(new ComponentBuilder(name).create());
        }
        return finishItem(material, cName, enchant, cw);
    }

    /**
     * Every variant hides enchantments, attributes and unbreakable, and only Paper adds
     * HIDE_ITEM_SPECIFICS. With enchant set, Lure level 1 is added so the item shows the enchanted
     * glint while the hide flag keeps the enchantment out of the tooltip.
     */
    public static @NotNull ItemProvider finishItem(Material material, ComponentWrapper cName, boolean enchant, List<ComponentWrapper> cw) {
        if (Depends.isPaper()) {
            if (enchant) {
                return new ItemBuilder(material)
                        .setDisplayName(cName)
                        .setLore(cw)
                        .addEnchantment(Enchantment.LURE, 1, true)
                        .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE);
            } else {
                return new ItemBuilder(material)
                        .setDisplayName(cName)
                        .setLore(cw)
                        .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ITEM_SPECIFICS, ItemFlag.HIDE_UNBREAKABLE);
            }
        } else {
            if (enchant) {
                return new ItemBuilder(material)
                        .setDisplayName(cName)
                        .setLore(cw)
                        .addEnchantment(Enchantment.LURE, 1, true)
                        .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE);
            } else {
                return new ItemBuilder(material)
                        .setDisplayName(cName)
                        .setLore(cw)
                        .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE);
            }
        }
    }

    /**
     * Broadcasts a message to the whole server.
     *
     * @param message Message that will be sent.
     */
    public static void broadcastMessage(String message) {
        // Paper broadcasts the parsed component; Spigot broadcasts the raw string, so MiniMessage
        // tags are not converted there; on any other server nothing is sent.
        if (Depends.isPaper()) {
            Bukkit.getServer().broadcast(translateText(message));
        } else if (Depends.isSpigot()) {
            Bukkit.getServer().broadcastMessage(message);
        }
    }

    /**
     * Constructs and sends a message via ChatColor
     *
     * @param player  The player you are sending the message to
     * @param message The message you are trying to send
     */
    public static void sendMessage(Player player, String message) {
        // A null player is ignored, which lets triggerMessage pass a missing initiator without its
        // own check.
        if (player == null) {
            return;
        }
        if (Depends.isPaper()) {
            player.sendMessage(translateText(message));
        } else if (Depends.isSpigot()) {
            // On Spigot the MiniMessage color tags are first mapped to section codes through
            // legacyHexCode, since the Bungee builder does not parse tags.
            player.spigot().sendMessage(new ComponentBuilder(legacyHexCode(message)).create());
        }
    }

    /**
     * Converts MiniMessage color tags into legacy section color codes
     */
    @Contract(pure = true)
    public static @NotNull String legacyHexCode(String message) {
        // A null message becomes an empty string, so the Spigot send path never fails on it.
        if (message == null) {
            return "";
        }
        // Each replace swaps every occurrence of one exact tag, in the order listed, so "<red>Hi
        // <bold>there" becomes "§cHi there"; formatting tags such as bold are removed rather than
        // converted, and any tag not listed, including other hex colors, stays in the text as
        // written.
        return message
                .replace("<#AA0000>", "§4")
                .replace("<dark_red>", "§4")
                .replace("<#FF5555>", "§c")
                .replace("<red>", "§c")
                .replace("<#5555FF>", "§9")
                .replace("<blue>", "§9")
                .replace("<#FFFFFF>", "§f")
                .replace("<white>", "§f")
                .replace("<#FFFF55>", "§e")
                .replace("<yellow>", "§e")
                .replace("<#00AAAA>", "§3")
                .replace("<dark_aqua>", "§3")
                .replace("<#A020F0>", "§5")
                .replace("<dark_purple>", "§5")
                .replace("<#FFD700>", "§6")
                .replace("<gold>", "§6")
                .replace("<#008000>", "§2")
                .replace("<dark_green>", "§2")
                .replace("<#87CEEB>", "§b")
                .replace("<aqua>", "§b")
                .replace("<#4169E1>", "§1")
                .replace("<dark_blue>", "§1")
                .replace("<#00FF00>", "§a")
                .replace("<green>", "§a")
                .replace("<#FF0000>", "§c")
                .replace("<#8B4513>", "§4")
                .replace("<#FF8C00>", "§6")
                .replace("<gold>", "§6")
                .replace("<#FF4500>", "§c")
                .replace("<#D2B48C>", "§7")
                .replace("<gray>", "§7")
                .replace("<#C0C0C0>", "§8")
                .replace("<dark_gray>", "§8")
                .replace("<dark_grey>", "§8")
                .replace("<#50C878>", "§a")
                .replace("<#555555>", "§8")
                .replace("<#AA00AA>", "§5")
                .replace("<#55FF55>", "§a")
                .replace("<#FFAA00>", "§6")
                .replace("<#00AAAA>", "§3")
                .replace("<gold>", "§6")
                .replace("<blue>", "§9")
                .replace("<red>", "§c")
                .replace("<green>", "§a")
                .replace("<dark_green>", "§2")
                .replace("<light_purple>", "§d")
                .replace("<reset>", "")
                .replace("<underlined>", "")
                .replace("<bold>", "").replace("<italic>", "");
    }

    /**
     * Players get the colored message through the Player overload; the console and other senders
     * get it with colors stripped.
     */
    public static void sendMessage(@NotNull CommandSender sender, String message) {
        if (sender instanceof Player) {
            sendMessage((Player) sender, message);
        } else {
            sender.sendMessage(stripColors(message));
        }
    }

    /**
     * On Paper, section codes are stripped first, and ampersand codes and MiniMessage tags are
     * then removed by parsing and flattening, so "&cHello" becomes "Hello". Elsewhere only section
     * codes are removed and MiniMessage tags remain in the text.
     */
    public static @NotNull String stripColors(String message) {
        if (Depends.isPaper()) {
            if (message.contains("&") || message.contains("§")) {
                message = ChatColor.stripColor(message);
            }
            return PlainTextComponentSerializer.plainText().serialize(translateText(message));
        } else {
            return ChatColor.stripColor(message);
        }
    }

    /**
     * Translate text for use with Adventure api.
     *
     * @param message List of strings to turn into components.
     * @return Returns a list of adventure compatible components
     */
    public static @NotNull List<Component> translateTextList(@NotNull List<String> message) {
        // Each line is parsed on its own, so a legacy code in one line does not switch the parser
        // for the others; the output keeps the input order.
        List<Component> temp = new ArrayList<>();
        for (String line : message) {
            temp.add(translateText(line));
        }
        return temp;
    }

    /**
     * Starts the Auto Crafter mechanic for a specific player (all the crafters they own)
     *
     * @param player User that will be having their crafters started
     */
    public static void startCrafters(@NotNull Player player) {
        // Does nothing while the server shuts down, so crafters are not switched on during
        // shutdown.
        if (Bukkit.getServer().isStopping()) return;
        getInstance().getSettings().getAutoCrafters().forEach((uuid, rAutoCraftInventory) -> {
            // Crafters are matched by owner UUID string, ignoring case, across all loaded
            // crafters.
            if (rAutoCraftInventory.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
                // A crafter with no recipe result, whether null, empty or blank, is left as it is;
                // the return skips only this entry, not the rest.
                if (rAutoCraftInventory.getResult() == null || rAutoCraftInventory.getResult().isEmpty() || rAutoCraftInventory.getResult().isBlank()) {
                    return;
                }
                // Only the toggle flag changes here.
                rAutoCraftInventory.setToggle(true);
            }
        });
    }

    /**
     * Stops the Auto Crafter mechanic for a specific player (all the crafters they own)
     *
     * @param player User that will be having their crafters stopped
     */
    public static void stopCrafters(@NotNull Player player) {
        // Unlike startCrafters, every owned crafter is switched off whatever its recipe, and this
        // also runs during shutdown.
        getInstance().getSettings().getAutoCrafters().forEach((uuid, rAutoCraftInventory) -> {
            if (rAutoCraftInventory.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
                rAutoCraftInventory.setToggle(false);
            }
        });
    }

    /**
     * An empty list returns before the session is touched.
     */
    public static void removeBlocks(@NotNull List<RBlock> rBlocks) {
        if (rBlocks.isEmpty()) return;
        // When a transaction is already running the removals join it and committing is left to its
        // owner; otherwise a transaction is opened for the batch and committed once all removals
        // are queued.
        if (getInstance().getSettings().getController().getCurrentSession().getTransaction().isActive()) {
            rBlocks.forEach(rBlock -> getInstance().getSettings().getController().getCurrentSession().remove(rBlock));
        } else {
            Transaction tx = getInstance().getSettings().getController().getCurrentSession().beginTransaction();
            rBlocks.forEach(rBlock -> getInstance().getSettings().getController().getCurrentSession().remove(rBlock));
            tx.commit();
        }
    }

    /**
     * Each entity is passed to the controller's remove; an empty list returns at once.
     */
    public static void removeCrafters(@NotNull List<RAutoCraftInventory> rAutoCraftInventories) {
        if (rAutoCraftInventories.isEmpty()) return;
        rAutoCraftInventories.forEach(getInstance().getSettings().getController()::remove);
    }

    /**
     * Same as removeCrafters, for collectors.
     */
    public static void removeCollectors(@NotNull List<RCollectorInventory> rCollectorInventories) {
        if (rCollectorInventories.isEmpty()) return;
        rCollectorInventories.forEach(getInstance().getSettings().getController()::remove);
    }

    /**
     * Looks in three places in order: the online map by UUID, the temp map by UUID string, then
     * the database. uuid must be a valid UUID string or UUID.fromString throws.
     */
    public static Set<String> getPassivesOwned(@NotNull String uuid) {
        // An online player's data is in the online map (a new player is not in the database yet).
        if (getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)) != null) return getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)).getPassivesOwned();
        if (getInstance().getSettings().getTempPlayers().get(uuid) == null) {
            final Session session = getInstance().getSettings().getController().getCurrentSession();
            // The read-only default is set only around this single load and restored right after,
            // so the session's later loads are writable again.
            session.setDefaultReadOnly(true);
            // The READ lock mode reads the row without taking an update lock.
            final RPlayer rPlayer = session.get(RPlayer.class, uuid, LockMode.READ);
            // The loaded player, or null when no row exists, is stored in the temp map under the
            // same key before returning.
            getInstance().getSettings().getTempPlayers().put(uuid, rPlayer);
            session.setDefaultReadOnly(false);
            if (rPlayer == null) {
                // No row means the player owns no passives, and a new empty set is returned.
                return new HashSet<>();
            }
            return rPlayer.getPassivesOwned();
        }
        return getInstance().getSettings().getTempPlayers().get(uuid).getPassivesOwned();
    }

    /**
     * Same lookup order and caching as getPassivesOwned, returning the toggled set; here the
     * read-only default is restored before the cache write, which has the same effect.
     */
    public static Set<String> getPassivesToggled(@NotNull String uuid) {
        // An online player's data is in the online map (a new player is not in the database yet).
        if (getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)) != null) return getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)).getPassivesToggled();
        if (getInstance().getSettings().getTempPlayers().get(uuid) == null) {
            final Session session = getInstance().getSettings().getController().getCurrentSession();
            session.setDefaultReadOnly(true);
            final RPlayer rPlayer = session.get(RPlayer.class, uuid, LockMode.READ);
            session.setDefaultReadOnly(false);
            getInstance().getSettings().getTempPlayers().put(uuid, rPlayer);
            if (rPlayer == null) {
                return new HashSet<>();
            }
            return rPlayer.getPassivesToggled();
        }
        return getInstance().getSettings().getTempPlayers().get(uuid).getPassivesToggled();
    }

    /**
     * A null or blank uuid yields null; any other value must parse as a UUID.
     */
    public static HeaderInfo getHeaderInfo(String uuid) {
        if (uuid == null || uuid.isBlank() || uuid.isEmpty()) {
            return null;
        }
        final String customMoney = getInstance().getSettings().getCustomMoneyName();
        double economy = 0;
        // lastSeen comes from the server's record of the player and is formatted by date() as
        // month/day/year.
        String lastSeen = date(Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getLastSeen());
        if (Depends.isVault()) {
            // Without Vault the balance stays 0 and is shown as 0.00.
            economy = getInstance().getSettings().getEconomy().getBalance(Bukkit.getOfflinePlayer(UUID.fromString(uuid)));
        }
        // Scale 2 with RoundingMode.DOWN truncates rather than rounds, so 12.349 shows as 12.34
        // and 0 as 0.00.
        String eco = BigDecimal.valueOf(economy).setScale(2, RoundingMode.DOWN).toPlainString();
        String name = Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName();
        final RPlayer rPlayer;
        final String status;
        // Presence in the online map decides the status label; an offline player is read only from
        // the temp map, so the uuid must already be cached there or the raindrop read below fails.
        if (getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)) != null) {
            rPlayer = getInstance().getSettings().getPlayers().get(UUID.fromString(uuid));
            status = "<span style=\"color: #0000FF\">Online</span>";
        } else {
            rPlayer = getInstance().getSettings().getTempPlayers().get(uuid);
            status = "<span style=\"color: #960019\">Offline</span>";
        }
        // capitalizeFully lower-cases the configured currency name before capitalising each word,
        // so "RAIN DROPS" becomes "Rain Drops".
        return new HeaderInfo(name, status, WordUtils.capitalizeFully(customMoney), rPlayer.getRaindrops(), getInstance().getSettings().getEconomySymbol(), eco, lastSeen);
    }

    /**
     * Same three-step lookup as getPassivesOwned, and an unknown player yields an empty list; the
     * database path caches its result, null included, in the temp map.
     */
    public static @NotNull List<StatData> playerStats(@NotNull String uuid) {
        // An online player's data is in the online map (a new player is not in the database yet).
        if (getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)) != null) return getStatData(getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)));
        if (getInstance().getSettings().getTempPlayers().get(uuid) == null) {
            final Session session = getInstance().getSettings().getController().getCurrentSession();
            session.setDefaultReadOnly(true);
            final RPlayer rPlayer = session.get(RPlayer.class, uuid, LockMode.READ);
            session.setDefaultReadOnly(false);
            getInstance().getSettings().getTempPlayers().put(uuid, rPlayer);
            if (rPlayer == null) {
                return new ArrayList<>();
            }
            return getStatData(rPlayer);
        } else {
            return getStatData(getInstance().getSettings().getTempPlayers().get(uuid));
        }
    }

    /**
     * Only double and date statistics are reported; any other kind is skipped.
     */
    @NotNull
    private static List<StatData> getStatData(@NotNull RPlayer rPlayer) {
        List<StatData> data = new ArrayList<>();
        rPlayer.getStatistics().forEach(rStatistic -> {
            if (rStatistic instanceof RStatisticDouble rStatisticDouble) {
                // The display name comes from RStat; when that is blank the statistic's id is used
                // with underscores turned into spaces and each word capitalised, so an id foo_bar
                // shows as Foo Bar.
                String friendly = RStat.getFriendlyName(rStatisticDouble.getUuid());
                if (RStat.getFriendlyName(rStatisticDouble.getUuid()).isEmpty() || RStat.getFriendlyName(rStatisticDouble.getUuid()).isBlank()) {
                    friendly = WordUtils.capitalizeFully(rStatistic.getUuid().replaceAll("_", " "));
                }
                // Double values go through String.valueOf, so 3 shows as 3.0.
                data.add(new StatData(friendly, rStatisticDouble.getType(), String.valueOf(rStatisticDouble.getValue())));
            } else if (rStatistic instanceof RStatisticDate rStatisticDate) {
                String friendly = RStat.getFriendlyName(rStatisticDate.getUuid());
                if (RStat.getFriendlyName(rStatisticDate.getUuid()).isEmpty() || RStat.getFriendlyName(rStatisticDate.getUuid()).isBlank()) {
                    friendly = WordUtils.capitalizeFully(rStatistic.getUuid().replaceAll("_", " "));
                }
                // Date values are epoch milliseconds formatted by date().
                data.add(new StatData(friendly, rStatisticDate.getType(), date(rStatisticDate.getValue())));
            }
        });
        // At most five entries are kept, the first five in the statistics' iteration order;
        // copying the sublist gives the caller its own list rather than a view.
        if (data.size() > 5) {
            return new ArrayList<>(data.subList(0, 5));
        }
        return data;
    }

    /**
     * Two modes: inside an active transaction every pool is written into it and no commit happens
     * here; otherwise each pool gets its own transaction, so pools committed before a failure stay
     * saved.
     */
    public static void savePoolData() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RQuestPool rQuestPool : getInstance().getSettings().getRQuestPool()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rQuestPool);
                    saveOrUpdateQuests(session, rQuestPool);
                }
            } else {
                for (RQuestPool rQuestPool : getInstance().getSettings().getRQuestPool()) {
                    tx = session.beginTransaction();
                    saveOrUpdateQuests(session, rQuestPool);
                    tx.commit();
                }
            }
        } catch (Exception e) {
            // A failure rolls back only the current transaction and stops the loop at that pool,
            // so later pools are not saved in this call; the message is logged at finest.
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * find by id picks the path: a missing row is persisted as a new entity; an existing one is
     * merged, which copies this object's state onto the managed instance and leaves this object
     * unmanaged.
     */
    private static void saveOrUpdateQuests(@NotNull Session session, @NotNull RQuestPool rQuestPool) {
        if (session.find(RQuestPool.class, rQuestPool.getUuid()) == null) {
            session.persist(rQuestPool);
        } else {
            session.merge(rQuestPool);
        }
    }

    /**
     * Follows the savePoolData pattern, but each admin is evicted after its commit so the session
     * holds no admin between calls, matching how loadAdminData detaches them.
     */
    public static void saveAdminData() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RAdmin rAdmin : getInstance().getSettings().getRAdmins()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rAdmin);
                    saveOrUpdateAdmin(session, rAdmin);
                }
            } else {
                for (RAdmin rAdmin : getInstance().getSettings().getRAdmins()) {
                    tx = session.beginTransaction();
                    saveOrUpdateAdmin(session, rAdmin);
                    tx.commit();
                    session.evict(rAdmin);
                }
            }
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * find returning this very object means the session already manages it, and the commit flushes
     * its changes without another call.
     */
    private static void saveOrUpdateAdmin(@NotNull Session session, @NotNull RAdmin rAdmin) {
        final RAdmin saved = session.find(RAdmin.class, rAdmin.getUuid());
        if (saved == null) {
            session.persist(rAdmin);
        } else if (saved != rAdmin) {
            // As in savePlayerData, the shared admin itself is written, not merged as a copy.
            session.evict(saved);
            // Evicting the loaded copy first is required because Hibernate refuses to attach a
            // second instance with the same id to one session, so update would throw without it.
            session.update(rAdmin);
        }
    }

    /**
     * Saves every loaded block from the blocks map with the savePoolData pattern: join an active
     * transaction or commit one per block.
     */
    public static void saveBlocks() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RBlock rBlock : getInstance().getSettings().getBlocks().values()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rBlock);
                    saveOrUpdateBlocks(session, rBlock);
                }
            } else {
                for (RBlock rBlock : getInstance().getSettings().getBlocks().values()) {
                    tx = session.beginTransaction();
                    saveOrUpdateBlocks(session, rBlock);
                    tx.commit();
                }
            }
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * Persist or merge by id, as in saveOrUpdateQuests.
     */
    private static void saveOrUpdateBlocks(@NotNull Session session, @NotNull RBlock rBlock) {
        if (session.find(RBlock.class, rBlock.getUuid()) == null) {
            session.persist(rBlock);
        } else {
            session.merge(rBlock);
        }
    }

    /**
     * Same two modes as savePoolData, over every loaded crafter.
     */
    public static void saveCrafterData() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RAutoCraftInventory rAutoCraftInventory : getInstance().getSettings().getAutoCrafters().values()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rAutoCraftInventory);
                    saveOrUpdateCrafters(session, rAutoCraftInventory);
                }
            } else {
                for (RAutoCraftInventory rAutoCraftInventory : getInstance().getSettings().getAutoCrafters().values()) {
                    tx = session.beginTransaction();
                    saveOrUpdateCrafters(session, rAutoCraftInventory);
                    tx.commit();
                }
            }
        } catch (Exception e) {
            // Unlike the other save methods, a fixed line is also logged when a rollback happens.
            // The exception message is logged in every case.
            if (tx != null && tx.isActive()) {
                getInstance().sendLoggerFinest("Rolled back crafters");
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * Logs at finest which path each crafter takes, persisting new rows and merging existing ones.
     */
    private static void saveOrUpdateCrafters(@NotNull Session session, @NotNull RAutoCraftInventory rAutoCraftInventory) {
        if (session.find(RAutoCraftInventory.class, rAutoCraftInventory.getUuid()) == null) {
            getInstance().sendLoggerFinest("Persisting crafter: " + rAutoCraftInventory);
            session.persist(rAutoCraftInventory);
        } else {
            getInstance().sendLoggerFinest("Merging crafter: " + rAutoCraftInventory);
            session.merge(rAutoCraftInventory);
        }
    }

    /**
     * Saves every loaded collector with the savePoolData pattern.
     */
    public static void saveCollectorData() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RCollectorInventory rCollectorInventory : getInstance().getSettings().getCollectors().values()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rCollectorInventory);
                    saveOrUpdateCollectors(session, rCollectorInventory);
                }
            } else {
                for (RCollectorInventory rCollectorInventory : getInstance().getSettings().getCollectors().values()) {
                    tx = session.beginTransaction();
                    saveOrUpdateCollectors(session, rCollectorInventory);
                    tx.commit();
                }
            }
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * Saves every bounty in the list with the savePoolData pattern; a bounty taken out by
     * removeBounty is no longer in the list, so it is not written back.
     */
    public static void saveBountyData() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RBounty rBounty : getInstance().getSettings().getBounties()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rBounty);
                    saveOrUpdateBounties(session, rBounty);
                }
            } else {
                for (RBounty rBounty : getInstance().getSettings().getBounties()) {
                    tx = session.beginTransaction();
                    saveOrUpdateBounties(session, rBounty);
                    tx.commit();
                }
            }
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * Persist or merge by id, as in saveOrUpdateQuests.
     */
    private static void saveOrUpdateBounties(@NotNull Session session, @NotNull RBounty rBounty) {
        if (session.find(RBounty.class, rBounty.getUuid()) == null) {
            session.persist(rBounty);
        } else {
            session.merge(rBounty);
        }
    }

    /**
     * Persist or merge by id, as in saveOrUpdateQuests.
     */
    private static void saveOrUpdateCollectors(@NotNull Session session, @NotNull RCollectorInventory rCollectorInventory) {
        if (session.find(RCollectorInventory.class, rCollectorInventory.getUuid()) == null) {
            session.persist(rCollectorInventory);
        } else {
            session.merge(rCollectorInventory);
        }
    }

    /**
     * Saves every quantum storage entry with the savePoolData pattern.
     */
    public static void saveQStorageData() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RStorage rStorage : getInstance().getSettings().getQStorage().values()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rStorage);
                    saveOrUpdateQStorage(session, rStorage);
                }
            } else {
                for (RStorage rStorage : getInstance().getSettings().getQStorage().values()) {
                    tx = session.beginTransaction();
                    saveOrUpdateQStorage(session, rStorage);
                    tx.commit();
                }
            }
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * Persist or merge by id, as in saveOrUpdateQuests.
     */
    private static void saveOrUpdateQStorage(@NotNull Session session, @NotNull RStorage rStorage) {
        if (session.find(RStorage.class, rStorage.getUuid()) == null) {
            session.persist(rStorage);
        } else {
            session.merge(rStorage);
        }
    }

    /**
     * Saves every user in the users map with the savePoolData pattern.
     */
    public static void saveUsers() {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            if (session.getTransaction().isActive()) {
                for (RUser rUser : getInstance().getSettings().getUsers().values()) {
                    getInstance().sendLoggerFine("Session active... saving without new transaction: " + rUser);
                    saveOrUpdateUsers(session, rUser);
                }
            } else {
                for (RUser rUser : getInstance().getSettings().getUsers().values()) {
                    tx = session.beginTransaction();
                    saveOrUpdateUsers(session, rUser);
                    tx.commit();
                }
            }
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFinest(e.getMessage());
        }
    }

    /**
     * Persist or merge by id, as in saveOrUpdateQuests.
     */
    private static void saveOrUpdateUsers(@NotNull Session session, @NotNull RUser rUser) {
        if (session.find(RUser.class, rUser.getUuid()) == null) {
            session.persist(rUser);
        } else {
            session.merge(rUser);
        }
    }

    /**
     * The uuid is looked up in collectors, then crafters, then quantum storage, and the first map
     * that holds it decides what flips; a uuid found in none changes nothing and sends no message.
     */
    public static void toggle(Player player, @NotNull UUID uuid) {
        if (getInstance().getSettings().getCollectors().get(uuid) != null) {
            // For collectors the flag change is paired with stopping or starting the collector
            // handler, so the flag and the running collector stay in step.
            if (getInstance().getSettings().getCollectors().get(uuid).isToggle()) {
                getInstance().getSettings().getCollectors().get(uuid).setToggle(false);
                getInstance().getSettings().getCollectorHandler().stopCollector(getInstance().getSettings().getCollectors().get(uuid).getRLocation());
                player.sendMessage(translateText("<red>Collector turned off!"));
            } else {
                getInstance().getSettings().getCollectors().get(uuid).setToggle(true);
                getInstance().getSettings().getCollectorHandler().startCollector(getInstance().getSettings().getCollectors().get(uuid));
                player.sendMessage(translateText("<blue>Collector turned on!"));
            }
        } else if (getInstance().getSettings().getAutoCrafters().get(uuid) != null) {
            // For crafters only the flag flips; no handler is started or stopped here, and the
            // messages use the collector wording.
            if (getInstance().getSettings().getAutoCrafters().get(uuid).isToggle()) {
                getInstance().getSettings().getAutoCrafters().get(uuid).setToggle(false);
                player.sendMessage(translateText("<red>Collector turned off!"));
            } else {
                getInstance().getSettings().getAutoCrafters().get(uuid).setToggle(true);
                player.sendMessage(translateText("<blue>Collector turned on!"));
            }
        } else if (getInstance().getSettings().getQStorage().get(uuid) != null) {
            // Quantum storage likewise only flips its flag before the message.
            if (getInstance().getSettings().getQStorage().get(uuid).isToggle()) {
                getInstance().getSettings().getQStorage().get(uuid).setToggle(false);
                player.sendMessage(translateText("<red>Quantum Storage turned off!"));
            } else {
                getInstance().getSettings().getQStorage().get(uuid).setToggle(true);
                player.sendMessage(translateText("<blue>Quantum Storage turned on!"));
            }
        }
    }

    /**
     * Loads quest pool from database.
     */
    public static void loadPoolData() {
        // Nothing is loaded while the server is stopping.
        if (Bukkit.getServer().isStopping()) return;
        // A criteria query with just a root and a select returns every quest pool row.
        CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        CriteriaQuery<RQuestPool> criteria = builder.createQuery(RQuestPool.class);
        Root<RQuestPool> root = criteria.from(RQuestPool.class);
        criteria.select(root);
        Query<RQuestPool> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        List<RQuestPool> results = query1.getResultList();
        // The list is replaced, so a second call (the random quest task, rq save pool) does not
        // add the pools again. This loader does not check that the session is open.
        getInstance().getSettings().getRQuestPool().clear();
        results.forEach(rQuestPool -> getInstance().getSettings().getRQuestPool().add(rQuestPool));
    }

    /**
     * Loads bounties from database.
     */
    public static void loadBountyData() {
        // Loads every bounty; skipped while the server is stopping.
        if (Bukkit.getServer().isStopping()) return;
        final CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        final CriteriaQuery<RBounty> criteria = builder.createQuery(RBounty.class);
        final Root<RBounty> root = criteria.from(RBounty.class);
        criteria.select(root);
        final Query<RBounty> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        final List<RBounty> results = query1.getResultList();
        // Replaces the list like loadPoolData and also does not check that the session is open.
        getInstance().getSettings().getBounties().clear();
        results.forEach(rBounty -> getInstance().getSettings().getBounties().add(rBounty));
    }

    /**
     * Loads Admin data from database.
     */
    public static void loadAdminData() {
        // Unlike the pool and bounty loaders, this one first checks that the session is open and
        // logs at finest when it is not.
        if (Bukkit.getServer().isStopping()) return;
        if (!getInstance().getSettings().getController().getCurrentSession().isOpen()) {
            getInstance().sendLoggerFinest("Hibernate session closed. Failed to load Admin data!");
            return;
        }
        CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        CriteriaQuery<RAdmin> criteria = builder.createQuery(RAdmin.class);
        Root<RAdmin> root = criteria.from(RAdmin.class);
        criteria.select(root);
        Query<RAdmin> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        List<RAdmin> results = query1.getResultList();
        // The list is replaced, so repeated loads (the admin task, rq save admin) do not
        // duplicate admin records. No session keeps them, so the session of any thread can save them.
        results.forEach(getInstance().getSettings().getController().getCurrentSession()::evict);
        getInstance().getSettings().getRAdmins().clear();
        results.forEach(rAdmin -> getInstance().getSettings().getRAdmins().add(rAdmin));
    }

    /**
     * Loads blocks from the database.
     */
    public static void loadBlockData() {
        // Blocks are put into the map keyed by their UUID, so a repeated load replaces entries
        // with the same key and keeps any others.
        if (Bukkit.getServer().isStopping()) return;
        if (!getInstance().getSettings().getController().getCurrentSession().isOpen()) {
            getInstance().sendLoggerFinest("Hibernate session closed. Failed to load Block data!");
            return;
        }
        CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        CriteriaQuery<RBlock> criteria = builder.createQuery(RBlock.class);
        Root<RBlock> root = criteria.from(RBlock.class);
        criteria.select(root);
        Query<RBlock> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        List<RBlock> results = query1.getResultList();
        // Every stored uuid must parse as a UUID, or the load stops with an exception partway
        // through.
        results.forEach(rBlock -> getInstance().getSettings().getBlocks().put(UUID.fromString(rBlock.getUuid()), rBlock));
    }

    /**
     * Loads RAutoCraftInventory from the database.
     */
    public static void loadAutoCrafterData() {
        // Loads crafters the same way, guarded by shutdown and an open session.
        if (Bukkit.getServer().isStopping()) return;
        if (!getInstance().getSettings().getController().getCurrentSession().isOpen()) {
            getInstance().sendLoggerFinest("Hibernate session closed. Failed to load Crafter data!");
            return;
        }
        CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        CriteriaQuery<RAutoCraftInventory> criteria = builder.createQuery(RAutoCraftInventory.class);
        Root<RAutoCraftInventory> root = criteria.from(RAutoCraftInventory.class);
        criteria.select(root);
        Query<RAutoCraftInventory> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        List<RAutoCraftInventory> results = query1.getResultList();
        // Rows whose world UUID is not a loaded world are skipped, so such a crafter stays in the
        // database but not in memory; kept rows are keyed by their own UUID.
        results.stream()
                .filter(rAutoCraftInventory -> Bukkit.getWorld(UUID.fromString(rAutoCraftInventory.getRLocation().getWorld())) != null)
                .forEach(rAutoCraftInventory -> getInstance().getSettings().getAutoCrafters()
                        .put(UUID.fromString(rAutoCraftInventory.getUuid()), rAutoCraftInventory));
    }

    /**
     * Loads RCollectorInventory from the database.
     */
    public static void loadCollectorData() {
        // Loads collectors with the same world filter and keying as loadAutoCrafterData.
        if (Bukkit.getServer().isStopping()) return;
        if (!getInstance().getSettings().getController().getCurrentSession().isOpen()) {
            getInstance().sendLoggerFinest("Hibernate session closed. Failed to load Collector data!");
            return;
        }
        CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        CriteriaQuery<RCollectorInventory> criteria = builder.createQuery(RCollectorInventory.class);
        Root<RCollectorInventory> root = criteria.from(RCollectorInventory.class);
        criteria.select(root);
        Query<RCollectorInventory> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        List<RCollectorInventory> results = query1.getResultList();
        results.stream()
                .filter(rCollectorInventory -> Bukkit.getWorld(UUID.fromString(rCollectorInventory.getRLocation().getWorld())) != null)
                .forEach(rCollectorInventory -> getInstance().getSettings().getCollectors()
                        .put(UUID.fromString(rCollectorInventory.getUuid()), rCollectorInventory));
    }

    /**
     * Loads RStorage in bulk from the database.
     */
    public static void loadQStorageData() {
        // Loads quantum storage with the same world filter and keying as loadAutoCrafterData.
        if (Bukkit.getServer().isStopping()) return;
        if (!getInstance().getSettings().getController().getCurrentSession().isOpen()) {
            getInstance().sendLoggerFinest("Hibernate session closed. Failed to load QStorage data!");
            return;
        }
        CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        CriteriaQuery<RStorage> criteria = builder.createQuery(RStorage.class);
        Root<RStorage> root = criteria.from(RStorage.class);
        criteria.select(root);
        Query<RStorage> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        List<RStorage> results = query1.getResultList();
        results.stream()
                .filter(rStorage -> Bukkit.getWorld(UUID.fromString(rStorage.getRLocation().getWorld())) != null)
                .forEach(rStorage -> getInstance().getSettings().getQStorage()
                        .put(UUID.fromString(rStorage.getUuid()), rStorage));
    }

    /**
     * Sets Custom Raindrop Currency in the user
     *
     * @param player  User that will have the raindrop currency set.
     * @param balance New balance user will have.
     */
    public static void setRaindropBalance(@NotNull UUID player, double balance) {
        // Sets the balance outright rather than adding to it; the player must be online since only
        // the online map is read, and only the balance line is shown, with no Added or Removed
        // line.
        getInstance().getSettings().getPlayers().get(player).setRaindrops(balance);
        Player p = Bukkit.getPlayer(player);
        if (p != null) {
            notifyRaindropBalanceChange(p, balance);
        }
    }

    /**
     * Gets the amount of RDQ a player has.
     *
     * @return The amount of RDQ a player has.
     */
    public static double getRaindrops(@NotNull String uuid) {
        // Online players are read from the online map by UUID and others from the temp map by UUID
        // string; a uuid in neither map fails on the null entry.
        if (getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)) == null) {
            return getInstance().getSettings().getTempPlayers().get(uuid).getRaindrops();
        }
        return getInstance().getSettings().getPlayers().get(UUID.fromString(uuid)).getRaindrops();
    }

    /**
     * Adds Custom Raindrop Currency to a user
     *
     * @param player Player that will have custom raindrop currency added to their account.
     * @param amount Amount of currency you want to give the player.
     */
    public static void addRaindrops(@NotNull UUID player, double amount) {
        //Players not in the online map are updated in the temp map
        if (getInstance().getSettings().getPlayers().get(player) == null) {
            getInstance().getSettings().getTempPlayers().get(player.toString()).setRaindrops(getInstance().getSettings().getTempPlayers().get(player.toString()).getRaindrops() + amount);
        } else {
            getInstance().getSettings().getPlayers().get(player).setRaindrops(getInstance().getSettings().getPlayers().get(player).getRaindrops() + amount);
        }
        //Records the gain in the admin ledger or the local node
        if (getInstance().getSettings().isMasterServerEnabled()) {
            // On the master server the gain goes to the first admin record's custom ledger, and
            // only when that list holds one; elsewhere it accumulates through addCustomNode.
            if (!getInstance().getSettings().getRAdmins().isEmpty() && getInstance().getSettings().getRAdmins().get(0) != null) {
                getInstance().getSettings().getRAdmins().get(0).addCustom(player.toString(), amount);
            }
        } else {
            addCustomNode(player.toString(), amount);
        }
        // The gain is added to the total-gained statistic, and the new balance is passed on for
        // the highest-balance statistic.
        RStatisticsController.incrementOrNewStatistic(player, RStat.TOTAL_RDQ_GAINED.name(), RStat.TOTAL_RDQ_GAINED.getType(), "STICK", amount);
        RStatisticsController.replaceOrAddStatistic(player, RStat.HIGHEST_RDQ_BALANCE.name(), RStat.HIGHEST_RDQ_BALANCE.getType(), "STICK", getRaindrops(player.toString()));
        // Only an online player is told; for example 10 plus 2.5 shows Added: 2.50 and then
        // Balance: 12.50.
        Player p = Bukkit.getPlayer(player);
        if (p != null) {
            notifyRaindropBalanceChange(p, getRaindrops(player.toString()), amount, true);
        }
    }

    /**
     * Subtracts Custom Money from a player
     *
     * @param player Player that will have custom money taken from their account.
     * @param amount Amount of currency that will be taken from the player.
     */
    public static void subtractRaindrops(@NotNull UUID player, double amount) {
        // Precondition: the player must be online. Nothing here keeps the balance at zero or
        // above; checkCustomBalance is the check for that. Spending goes to the total-spent
        // statistic and, unlike gains, to no ledger.
        getInstance().getSettings().getPlayers().get(player).setRaindrops(getInstance().getSettings().getPlayers().get(player).getRaindrops() - amount);
        RStatisticsController.incrementOrNewStatistic(player, RStat.TOTAL_RDQ_SPENT.name(), RStat.TOTAL_RDQ_SPENT.getType(), "STICK", amount);
        Player p = Bukkit.getPlayer(player);
        if (p != null) {
            notifyRaindropBalanceChange(p, getInstance().getSettings().getPlayers().get(player).getRaindrops(), amount, false);
        }
    }

    /**
     * Notifies a player when their balance changes
     *
     * @param player  The player that will have their balance notified.
     * @param balance The new balance.
     */
    public static void notifyRaindropBalanceChange(@NotNull Player player, double balance) {
        // Whole numbers are printed by plain double concatenation, so 5 shows as 5.0; other values
        // get two decimals with half-up rounding, so 5.256 shows as 5.26.
        if (Math.floor(balance) == balance) {
            sendMessage(player, "<blue>Balance: <white>" + balance + " " + getInstance().getSettings().getCustomMoneyName());
        } else {
            sendMessage(player, "<blue>Balance: <white>" + String.format("%.2f", balance) + " " + getInstance().getSettings().getCustomMoneyName());
        }
    }

    /**
     * Notifies a player when their balance changes
     *
     * @param player The player that will have their balance notified.
     */
    public static void notifyRaindropBalanceChange(@NotNull Player player, double balance, double change, boolean increase) {
        // A change of zero prints nothing at all, not even the balance line.
        if (change == 0) {
            return;
        }
        // The Added or Removed line comes first, with the same number format as the balance, and
        // the balance overload then prints the total.
        if (increase) {
            if (Math.floor(change) == change) {
                sendMessage(player, "<blue>Added: <white>" + change + " " + getInstance().getSettings().getCustomMoneyName());
            } else {
                sendMessage(player, "<blue>Added: <white>" + String.format("%.2f", change) + " " + getInstance().getSettings().getCustomMoneyName());
            }
        } else {
            if (Math.floor(change) == change) {
                sendMessage(player, "<red>Removed: <white>" + change + " " + getInstance().getSettings().getCustomMoneyName());
            } else {
                sendMessage(player, "<red>Removed: <white>" + String.format("%.2f", change) + " " + getInstance().getSettings().getCustomMoneyName());
            }
        }
        notifyRaindropBalanceChange(player, balance);
    }

    /**
     * Adds money information to master server paper node.
     *
     * @param uuid   Ledger that will get money added.
     * @param amount Amount of money being added.
     */
    public static void addCustomNode(String uuid, double amount) {
        // Gains add up per uuid, and the first gain starts the entry, so 3 followed by 4.5 leaves
        // 7.5.
        if (getInstance().getSettings().getCustomGainesNode().get(uuid) == null) {
            getInstance().getSettings().getCustomGainesNode().put(uuid, amount);
        } else {
            double temp = getInstance().getSettings().getCustomGainesNode().get(uuid);
            getInstance().getSettings().getCustomGainesNode().put(uuid, amount + temp);
        }
    }

    /**
     * Adds money information to master server paper node.
     *
     * @param uuid   Ledger that will get money added.
     * @param amount Amount of money being added.
     */
    public static void addVaultNode(String uuid, double amount) {
        // Same accumulation as addCustomNode, in the Vault gains map.
        if (getInstance().getSettings().getVaultGainesNode().get(uuid) == null) {
            getInstance().getSettings().getVaultGainesNode().put(uuid, amount);
        } else {
            double temp = getInstance().getSettings().getVaultGainesNode().get(uuid);
            getInstance().getSettings().getVaultGainesNode().put(uuid, amount + temp);
        }
    }

    /**
     * Notifies a player when their balance changes
     *
     * @param player The player that will have their balance notified.
     */
    public static void notifyEconomyBalanceChange(@NotNull Player player, double balance, double change, boolean increase) {
        // Same zero rule and number format as the raindrop version, with the economy symbol in
        // front of the amount; only increases are recorded anywhere.
        if (change == 0) {
            return;
        }
        if (increase) {
            if (Math.floor(change) == change) {
                sendMessage(player, "<blue>Added: <white>" + getInstance().getSettings().getEconomySymbol() + change);
            } else {
                sendMessage(player, "<blue>Added: <white>" + getInstance().getSettings().getEconomySymbol() + String.format("%.2f", change));
            }
            // On the master server the gain goes to the first admin record's Vault ledger when one
            // is loaded; elsewhere it accumulates in the local Vault node.
            if (getInstance().getSettings().isMasterServerEnabled()) {
                if (!getInstance().getSettings().getRAdmins().isEmpty() && getInstance().getSettings().getRAdmins().get(0) != null) {
                    getInstance().getSettings().getRAdmins().get(0).addVault(player.getUniqueId().toString(), change);
                }
            } else {
                addVaultNode(player.getUniqueId().toString(), change);
            }
        } else {
            if (Math.floor(change) == change) {
                sendMessage(player, "<red>Removed: <white>" + getInstance().getSettings().getEconomySymbol() + change);
            } else {
                sendMessage(player, "<red>Removed: <white>" + getInstance().getSettings().getEconomySymbol() + String.format("%.2f", change));
            }
        }
        // The balance line carries no color tag, so it shows in the default chat color.
        if (Math.floor(balance) == balance) {
            sendMessage(player, "Balance: " + getInstance().getSettings().getEconomySymbol() + balance);
        } else {
            sendMessage(player, "Balance: " + getInstance().getSettings().getEconomySymbol() + String.format("%.2f", balance));
        }
    }

    /**
     * Converts a long date to a formatted string date.
     *
     * @param date long version of a date
     * @return date as a string in the format of Month/Date/Year
     */
    public static @NotNull String date(long date) {
        // Uses the default time zone and locale; Calendar months start at 0, hence the plus one,
        // and no zero padding is added, so month index 2 on day 5 prints as 3/5 followed by the
        // year.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return (calendar.get(Calendar.MONTH) + 1 + "/" + calendar.get(Calendar.DATE) + "/" + calendar.get(Calendar.YEAR));
    }

    /**
     * Will check if the cooldown has passed, used in conjunction with checkTimer
     *
     * @param currentTime  Long version of the current time in milliseconds
     * @param recordedTime The time when the cooldown was first saved to the hashmap.
     * @param cooldown     How long the cooldown is set to be.
     * @return if the cooldown has passed.
     */
    public static boolean isCooldownExpired(Long currentTime, Long recordedTime, int cooldown) {
        // The cooldown is in seconds and the check is inclusive: recorded 1000 ms with a 5-second
        // cooldown expires at 6000, so a current time of 6000 already counts as expired. Null
        // arguments fail on unboxing.
        Long expirationTime = recordedTime + (cooldown * 1000L);
        return currentTime >= expirationTime;
    }

    /**
     * Returns raw Long version of remaining time.
     *
     * @param currentTime  Long version of the current time in milliseconds
     * @param recordedTime The time when the cooldown was first saved to the hashmap.
     * @param cooldown     How long the cooldown is set to be.
     * @return Returns a Long of the remaining time.
     */
    @Contract(pure = true)
    public static @NotNull Long getRemainingTime(Long currentTime, Long recordedTime, int cooldown) {
        // Positive while the cooldown runs and negative once it has passed; recorded 1000 with 5
        // seconds at current 4000 gives 2000.
        Long expirationTime = recordedTime + (cooldown * 1000L);
        return expirationTime - currentTime;
    }

    /**
     * Generates Formatted string of the cooldown
     *
     * @param currentTime  Long version of the current time in milliseconds
     * @param recordedTime The time when the cooldown was first saved to the hashmap.
     * @param cooldown     How long the cooldown is set to be.
     * @return Formatted String of Remaining time until the cooldown ends
     */
    public static @NotNull String getFormattedRemainingTime(Long currentTime, Long recordedTime, int cooldown) {
        // Works down from the remaining milliseconds: 90061000 gives 90061 seconds, which splits
        // into 1 day, 1 hour, 1 minute and 1 second and prints as "1 days 01h 01m 01s".
        Long expirationTime = recordedTime + (cooldown * 1000L);
        long remainingTime = expirationTime - currentTime;

        // Integer division drops any part of a second, so 1999 ms shows as 01s.
        long seconds = remainingTime / 1000;

        // Calculate days
        long days = seconds / (24 * 3600);
        // Each remainder step keeps only the part below the unit just taken, which then feeds the
        // next smaller unit.
        seconds %= 24 * 3600;

        // Calculate hours
        long hours = seconds / 3600;
        seconds %= 3600;

        // Calculate minutes
        long minutes = seconds / 60;
        seconds %= 60;

        // Format the time
        StringBuilder formattedTime = new StringBuilder();
        if (days > 0) {
            formattedTime.append(days).append(" days ");
        }
        // A larger unit forces every smaller one to print even at zero, so 3600 seconds shows as
        // "01h 00m 00s" while 59 seconds shows as "59s".
        if (hours > 0 || days > 0) {
            formattedTime.append(String.format("%02d", hours)).append("h ");
        }
        if (minutes > 0 || hours > 0 || days > 0) {
            formattedTime.append(String.format("%02d", minutes)).append("m ");
        }
        // Seconds are always printed, so a remaining time under one second shows as "00s".
        formattedTime.append(String.format("%02d", seconds)).append("s");

        return formattedTime.toString();
    }

    /**
     * Translates a time frame in seconds into more readable formatting.
     *
     * @param length time in seconds
     * @return Formatted string based on length
     */
    @Deprecated
    public static String duration(long length) {
        // Each step rebuilds the duration from the seconds left after removing the larger units,
        // so 3661 gives 0 days, 1 hour, 1 minute and 1 second and prints "1 hours 1 minutes and 1
        // seconds " with a trailing space.
        Duration duration = Duration.ofSeconds(length);

        long days = duration.toDays();
        duration = Duration.ofSeconds(length - days * 86400);

        long hours = duration.toHours();
        duration = Duration.ofSeconds(length - days * 86400 - hours * 3600);

        long minutes = duration.toMinutes();
        duration = Duration.ofSeconds(length - days * 86400 - hours * 3600 - minutes * 60);

        long seconds = duration.toSeconds();
        String format = "";
        // "and" follows days only when hours are set and minutes are zero, so 90000 seconds prints
        // "1 days and 1 hours ".
        if (days > 0 && hours > 0 && minutes <= 0) {
            format = days + " days and ";
        } else if (days > 0) {
            format = days + " days ";
        }
        // "and" follows hours only when minutes are set and seconds are zero, so 3660 seconds
        // prints "1 hours and 1 minutes ".
        if (hours > 0 && minutes > 0 && seconds <= 0) {
            format += hours + " hours and ";
        } else if (hours > 0) {
            format += hours + " hours ";
        }
        if (minutes > 0 && seconds > 0) {
            format += minutes + " minutes and ";
        } else if (minutes > 0) {
            format += minutes + " minutes ";
        }
        // Zero seconds add nothing, so a length of 0 returns an empty string.
        if (seconds > 0) {
            format += seconds + " seconds ";
        }
        return format;
    }

    /**
     * Turns Stored timestamp and calculates how much time has elapsed since the inital storage
     *
     * @param storedTimestamp stored time in milliseconds
     * @return string of the time that has passed in a formatted setup
     */
    public static @NotNull String calculateTimeElapsed(long storedTimestamp) {
        // Convert the stored timestamp into an Instant object
        Instant storedInstant = Instant.ofEpochMilli(storedTimestamp);

        // Get the current instant
        Instant currentInstant = Instant.now();

        // Calculate the duration between the stored instant and the current instant
        Duration duration = Duration.between(storedInstant, currentInstant);

        // Convert the duration to days, hours, minutes, and seconds
        long days = duration.toDays();
        // The modulo keeps each unit within its range after the larger ones are counted: 90
        // seconds elapsed gives 0 hours, 1 minute and 30 seconds, printed as "1 minutes, 30
        // seconds".
        long hours = duration.toHours() % 24;
        long minutes = duration.toMinutes() % 60;
        long seconds = duration.getSeconds() % 60;

        StringBuilder temp = new StringBuilder();

        // Zero units are skipped entirely, and a timestamp less than a second old or in the future
        // gives an empty string, since every unit is then zero or negative.
        if (days > 0) temp.append(String.format("%d days, ", days));

        // A comma follows hours only when minutes are non-zero, and follows minutes only when
        // seconds are non-zero.
        if (hours > 0 && minutes > 0) {
            temp.append(String.format("%d hours, ", hours));
        } else if (hours > 0) {
            temp.append(String.format("%d hours", hours));
        }
        if (minutes > 0 && seconds > 0) {
            temp.append(String.format("%d minutes, ", minutes));
        } else if (minutes > 0) {
            temp.append(String.format("%d minutes", minutes));
        }
        if (seconds > 0) temp.append(String.format("%d seconds", seconds));
        return temp.toString();
    }

    /**
     * Gets an automatic crafter from inventory info
     *
     * @param location The locaion of the crafter
     * @return The crafter inventory object
     */
    public static @Nullable RAutoCraftInventory getCrafterInventory(Location location) {
        // Matches on world UUID string, ignoring case, and exact equality of all three
        // coordinates, so the location must carry the same coordinates that were stored; the first
        // match wins and none gives null.
        List<RAutoCraftInventory> inventories = getInstance().getSettings().getAutoCrafters().values().stream().filter(rAutoCraftInventory -> rAutoCraftInventory.getRLocation().getWorld().equalsIgnoreCase(location.getWorld().getUID().toString()) && rAutoCraftInventory.getRLocation().getX() == location.getX() && rAutoCraftInventory.getRLocation().getY() == location.getY() && rAutoCraftInventory.getRLocation().getZ() == location.getZ()).toList();
        if (inventories.isEmpty()) {
            return null;
        }
        return inventories.get(0);
    }

    /**
     * Gets a collector from inventory info
     *
     * @param location The locaion of the collector
     * @return The collector inventory object
     */
    public static @Nullable RCollectorInventory getCollectorInventory(Location location) {
        // Same match rules as getCrafterInventory, for collectors.
        List<RCollectorInventory> inventories = getInstance().getSettings().getCollectors().values().stream()
                .filter(rCollectorInventory -> rCollectorInventory.getRLocation().getWorld().equalsIgnoreCase(location.getWorld().getUID().toString()) && rCollectorInventory.getRLocation().getX() == location.getX() && rCollectorInventory.getRLocation().getY() == location.getY() && rCollectorInventory.getRLocation().getZ() == location.getZ())
                .toList();
        if (inventories.isEmpty()) {
            return null;
        }
        return inventories.get(0);
    }

    /**
     * Gets a qstorage object from inventory info
     *
     * @param location The locaion of the storage
     * @return The storage object
     */
    public static @Nullable RStorage getStorage(Location location) {
        // Same match rules, but a result is returned only when exactly one storage sits at the
        // location; none or several give null.
        List<RStorage> inventories = getInstance().getSettings().getQStorage().values().stream().filter(rStorage -> rStorage.getRLocation().getWorld().equalsIgnoreCase(location.getWorld().getUID().toString()) && rStorage.getRLocation().getX() == location.getX() && rStorage.getRLocation().getY() == location.getY() && rStorage.getRLocation().getZ() == location.getZ()).toList();
        if (inventories.size() == 1) {
            return inventories.get(0);
        }
        return null;
    }

    /**
     * Checks if random mode is enabled and then runs a schedule checking if the schedule (specified in random quest cool down in config) is corrent
     */
    public static void startRandomMode() {
        // Each round runs only while random mode is on: startup() is called, the task's execute
        // runs asynchronously, the chain waits the configured cooldown in seconds, then calls this
        // method again. Turning the mode off or stopping the server ends the cycle at the next
        // round.
        if (Bukkit.getServer().isStopping()) return;
        if (getInstance().getSettings().isRandomQuestMode()) {
            questTask.startup();
            PluginManager.newChain().async(questTask::execute)
                    .delay(getInstance().getSettings().getRandomQuestCoolDown(), TimeUnit.SECONDS)
                    .async(Utils::startRandomMode)
                    .execute();
        }
    }


    /**
     * Same self-repeating cycle as startRandomMode for the master server's admin task, waiting the
     * admin cooldown in minutes between rounds.
     */
    public static void startAdminTask() {
        if (Bukkit.getServer().isStopping()) return;
        if (getInstance().getSettings().isMasterServerEnabled()) {
            adminTaskMaster.startup();
            PluginManager.newChain().async(adminTaskMaster::execute)
                    .delay(getInstance().getSettings().getAdminTaskCoolDown(), TimeUnit.MINUTES)
                    .async(Utils::startAdminTask)
                    .execute();
        }
    }

    /**
     * A null chest is logged at finest and nothing is drawn.
     */
    public static void runSageParticle(Player player, @Nullable Chest chest, StorageSage sage, boolean sageMode) {
        if (chest == null) {
            getInstance().sendLoggerFinest("Chest not found!");
            return;
        }
        // The chest's location is the one Location that every step below overwrites in place
        // before each spawn.
        Location particleLocation = chest.getLocation();
        // In sage mode the particles are a single burst, pushed one block out from the way the
        // chest faces (north z minus 1, east x plus 1, south z plus 1, west x minus 1) and half a
        // block up; a chest without a facing shows nothing.
        if (sageMode) {
            if (chest.getBlockData() instanceof Directional directional) {
                switch (directional.getFacing()) {
                    case NORTH -> {
                        // Each burst is four clouds of 50 dust particles in four fixed colors,
                        // placed at small 0.1 offsets around the sage's x and z offsets.
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1);
                        particleLocation.setY(chest.getY() + 0.5);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1 - 1);
                        Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(255, 255, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() - 0.1 - 1);
                        Particle.DustOptions dustOptions1 = new Particle.DustOptions(Color.fromRGB(128, 0, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions1);
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1 - 1);
                        Particle.DustOptions dustOptions2 = new Particle.DustOptions(Color.fromRGB(0, 0, 128), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions2);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1 - 1);
                        Particle.DustOptions dustOptions3 = new Particle.DustOptions(Color.fromRGB(0, 128, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions3);
                    }
                    case EAST -> {
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1 + 1);
                        particleLocation.setY(chest.getY() + 0.5);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                        Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(255, 255, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1 + 1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() - 0.1);
                        Particle.DustOptions dustOptions1 = new Particle.DustOptions(Color.fromRGB(128, 0, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions1);
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1 + 1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                        Particle.DustOptions dustOptions2 = new Particle.DustOptions(Color.fromRGB(0, 0, 128), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions2);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1 + 1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                        Particle.DustOptions dustOptions3 = new Particle.DustOptions(Color.fromRGB(0, 128, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions3);
                    }
                    case SOUTH -> {
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1);
                        particleLocation.setY(chest.getY() + 0.5);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1 + 1);
                        Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(255, 255, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() - 0.1 + 1);
                        Particle.DustOptions dustOptions1 = new Particle.DustOptions(Color.fromRGB(128, 0, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions1);
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1 + 1);
                        Particle.DustOptions dustOptions2 = new Particle.DustOptions(Color.fromRGB(0, 0, 128), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions2);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1 + 1);
                        Particle.DustOptions dustOptions3 = new Particle.DustOptions(Color.fromRGB(0, 128, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions3);
                    }
                    case WEST -> {
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1 - 1);
                        particleLocation.setY(chest.getY() + 0.5);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                        Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(255, 255, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1 - 1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() - 0.1);
                        Particle.DustOptions dustOptions1 = new Particle.DustOptions(Color.fromRGB(128, 0, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions1);
                        particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1 - 1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                        Particle.DustOptions dustOptions2 = new Particle.DustOptions(Color.fromRGB(0, 0, 128), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions2);
                        particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1 - 1);
                        particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                        Particle.DustOptions dustOptions3 = new Particle.DustOptions(Color.fromRGB(0, 128, 0), 1.0F);
                        player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions3);
                    }
                }
            }
        } else {
            // Outside sage mode a repeating task draws the same four clouds at the sage's y
            // offset, starting at once and repeating every 20 ticks.
            BukkitTask task = Bukkit.getScheduler().runTaskTimer(getInstance(), () -> {
                particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1);
                particleLocation.setY(chest.getY() + sage.getYOffset());
                particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                Particle.DustOptions dustOptions4 = new Particle.DustOptions(Color.fromRGB(255, 255, 0), 1.0F);
                player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions4);
                particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1);
                particleLocation.setZ(chest.getZ() + sage.getZOffset() - 0.1);
                Particle.DustOptions dustOptions11 = new Particle.DustOptions(Color.fromRGB(128, 0, 0), 1.0F);
                player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions11);
                particleLocation.setX(chest.getX() + sage.getXOffset() - 0.1);
                particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                Particle.DustOptions dustOptions21 = new Particle.DustOptions(Color.fromRGB(0, 0, 128), 1.0F);
                player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions21);
                particleLocation.setX(chest.getX() + sage.getXOffset() + 0.1);
                particleLocation.setZ(chest.getZ() + sage.getZOffset() + 0.1);
                Particle.DustOptions dustOptions31 = new Particle.DustOptions(Color.fromRGB(0, 128, 0), 1.0F);
                player.spawnParticle(REDSTONE, particleLocation, 50, dustOptions31);
            }, 0L, 20L);
            // The task is stored in the sage task map under the player's UUID; a later call for
            // the same player replaces that entry.
            getInstance().getSettings().getSageTasks().put(player.getUniqueId(), task);
            // The delayed cancel ends the repetition after the sage's duration in seconds,
            // converted at 20 ticks per second, so a duration of 10 stops it after 200 ticks.
            Bukkit.getScheduler().runTaskLater(getInstance(), (Runnable) task::cancel, sage.getDuration() * 20L);
        }
    }

    /**
     * This method generates a new set of quests from a given quest pool.
     * The number of new quests is determined by the 'getRandomQuestsAvailable' method from the settings object.
     * The method uses a Random object to select quests from the pool.
     * If the 'isRandomIncludePrevious' setting in the settings object is false, it will ensure that the new set of quests does not include any quests that were previously selected.
     *
     * @param rQuestPool The RQuestPool object that contains the pool of quests to be selected from.
     * @return A Set of Strings representing the new set of selected quests.
     */
    public static @NotNull Set<String> getNewQuests(RQuestPool rQuestPool) {
        // Draws one quest per available slot and redraws until the pick is new. Precondition: the
        // random pool must hold at least as many distinct quests as slots, plus the previous
        // quests when those are excluded; for example 10 quests, 3 previous and 5 slots leave 7
        // candidates, enough for 5.
        final Set<String> newQuests = new HashSet<>();
        final Random random = new Random();
        // Loop for the number of available random quests
        for (int i = 0; i < getInstance().getSettings().getRandomQuestsAvailable(); i++) {
            // nextInt(0, size) picks an index from zero up to size minus one; an empty random pool
            // makes it throw IllegalArgumentException.
            String selection = getInstance().getSettings().getRandomQuestPool().get(random.nextInt(0, getInstance().getSettings().getRandomQuestPool().size()));
            if (!getInstance().getSettings().isRandomIncludePrevious()) {
                // Ensure the new quest is not in the previous quests or already selected new quests
                while (rQuestPool.getQuestPool().contains(selection) || newQuests.contains(selection)) {
                    selection = getInstance().getSettings().getRandomQuestPool().get(random.nextInt(0, getInstance().getSettings().getRandomQuestPool().size()));
                }
            } else {
                // Ensure the new quest is not already selected
                while (newQuests.contains(selection)) {
                    selection = getInstance().getSettings().getRandomQuestPool().get(random.nextInt(0, getInstance().getSettings().getRandomQuestPool().size()));
                }
            }
            newQuests.add(selection);
        }
        return newQuests;
    }

    /**
     * This method triggers a roll over of the quests in all RQuestPool instances.
     * It checks if certain conditions are met before proceeding.
     *
     * @param command A boolean flag indicating whether the roll over was triggered by a command.
     * @return A boolean indicating whether the roll over was successful.
     */
    public static boolean rollQuests(boolean command) {
        // If it's not the main server, skip the roll check
        if (!getInstance().getSettings().isMasterServerEnabled()) {
            // Only the master server rolls; other servers log at finest and report false.
            getInstance().sendLoggerFinest("Not the main server... skipping roll check!");
            return false;
        }
        // If it's not in random quest mode, skip the roll
        if (!getInstance().getSettings().isRandomQuestMode()) {
            getInstance().sendLoggerFinest("Not in random mode... skipping roll...");
            return false;
        }
        // If the quest pool is empty, add a new quest pool
        if (getInstance().getSettings().getRQuestPool().isEmpty()) {
            // A missing pool is created with a random id, last run 0 and no quests, so the time
            // check below passes on its first roll.
            getInstance().getSettings().getRQuestPool().add(new RQuestPool(UUID.randomUUID().toString(), getInstance().getSettings().isRandomQuestMode(), 0L, new HashSet<>()));
        }
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // For each quest pool, if the conditions are met, roll over the quests
        getInstance().getSettings().getRQuestPool().forEach(rQuestPool -> {
            // Every pool is marked active whether or not it rolls this time.
            rQuestPool.setStatus(true);
            // A command forces the roll; otherwise the cooldown in seconds, times 1000, must be
            // strictly less than the milliseconds since the last run, so with a 3600-second
            // cooldown a pool last run 3600000 ms ago waits and one run 3600001 ms ago rolls.
            if (command || getInstance().getSettings().getRandomQuestCoolDown() * 1000L < System.currentTimeMillis() - rQuestPool.getLastRun()) {
                rQuestPool.setLastRun(System.currentTimeMillis());
                // The new quests are drawn before the old set is cleared, so getNewQuests still
                // sees the previous quests when it excludes them.
                Set<String> quests = getNewQuests(rQuestPool);
                rQuestPool.getQuestPool().clear();
                rQuestPool.getQuestPool().addAll(quests);
                atomicBoolean.set(true);
            }
        });
        // True when at least one pool rolled.
        return atomicBoolean.get();
    }

    /**
     * A null player leaves the message as is; with PlaceholderAPI every placeholder is filled by
     * it; otherwise only %player_name% is replaced, through getName.
     */
    public static String runPlaceholders(String message, Player player) {
        if (player == null) {
            return message;
        }
        if (Depends.isPlaceHolderAPI()) {
            return PlaceholderAPI.setPlaceholders(player, message);
        }
        return message.replace("%player_name%", getName(player));
    }

    /**
     * Nothing is removed: an item carrying the collector or mechanization key gets the holder's
     * UUID under the player key, and the same stack is changed in place and returned.
     */
    public static @NotNull ItemStack stripItem(@NotNull ItemStack item, Player player) {
        ItemMeta meta = item.getItemMeta();
        if (meta.getPersistentDataContainer().has(new NamespacedKey(getInstance(), "collector")) ||
                meta.getPersistentDataContainer().has(new NamespacedKey(getInstance(), "mechanization"))) {
            meta.getPersistentDataContainer().set(new NamespacedKey(getInstance(), "player"), PersistentDataType.STRING, player.getUniqueId().toString());
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Matches the held item to the template by type, display name, lore (only when both carry
     * lore) and persistent data keys, where the held item may carry extra keys; any mismatch
     * returns false without touching the inventory.
     */
    public static boolean removeItemInMainHand(@NotNull Player player, @NotNull ItemStack remove) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (!item.getType().equals(remove.getType())) {
            return false;
        }
        if (item.getItemMeta() == null) {
            return false;
        }
        if (remove.getItemMeta() == null) {
            return false;
        }
        if (!Objects.equals(item.getItemMeta().displayName(), remove.getItemMeta().displayName())) {
            return false;
        }
        if (item.getItemMeta().lore() != null && remove.getItemMeta().lore() != null) {
            if (!Objects.equals(item.getItemMeta().lore(), remove.getItemMeta().lore())) {
                return false;
            }
        }
        if (!item.getItemMeta().getPersistentDataContainer().getKeys().containsAll(remove.getItemMeta().getPersistentDataContainer().getKeys())) {
            return false;
        }
        // One item leaves the hand empty; a larger stack is replaced by the template set to one
        // fewer, so holding 5 puts the template with amount 4 into the hand and also changes the
        // template passed in.
        if (item.getAmount() == 1) {
            player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
        } else {
            int amount = player.getInventory().getItemInMainHand().getAmount();
            remove.setAmount(amount - 1);
            player.getInventory().setItemInMainHand(remove);
        }
        return true;
    }

    /**
     * Skipped during shutdown. Every known offline player is cached in the temp map first, then
     * online players go into the online map; since loadPlayerData checks the temp map, an online
     * player cached by the first pass gets that same instance in both maps.
     */
    public static void loadAllPlayerDataOnStart() {
        if (Bukkit.getServer().isStopping()) return;
        Arrays.stream(Bukkit.getOfflinePlayers()).iterator().forEachRemaining(offlinePlayer ->
                getInstance().getSettings().getTempPlayers().put(offlinePlayer.getUniqueId().toString(), loadPlayerData(offlinePlayer)));
        Bukkit.getOnlinePlayers().forEach(player ->
                getInstance().getSettings().getPlayers().put(player.getUniqueId(), loadPlayerData(player)));
    }

    /**
     * Online players are saved and dropped from the temp map so the later pass does not save them
     * twice; only the master server then saves the remaining temp players. Null entries are
     * skipped.
     */
    public static void saveAllPlayerData() {
        getInstance().getSettings().getPlayers().forEach((uuid, rPlayer) -> {
            if (rPlayer == null) return;
            savePlayerData(rPlayer);
            getInstance().getSettings().getTempPlayers().remove(uuid.toString());
        });
        if (getInstance().getSettings().isMasterServerEnabled()) {
            getInstance().getSettings().getTempPlayers().forEach((uuid, rPlayer) -> {
                if (rPlayer == null) return;
                savePlayerData(rPlayer);
            });
        }
    }

    /**
     * The player is evicted from the session and removed from the map chosen by online, then
     * reloaded through loadPlayerData; the result always goes into the online map, whichever flag
     * was passed.
     */
    public static void evictAndReload(@NotNull RPlayer rPlayer, @NotNull OfflinePlayer player, boolean online) {
        getInstance().getSettings().getController().getCurrentSession().evict(rPlayer);
        if (online) {
            getInstance().getSettings().getPlayers().remove(player.getUniqueId());
        } else {
            getInstance().getSettings().getTempPlayers().remove(player.getUniqueId().toString());
        }
        getInstance().getSettings().getPlayers().put(player.getUniqueId(), loadPlayerData(player));
    }

    /**
     * Returns the cached instance when either map holds one, online first, and only otherwise
     * reads the database; a player with no row gets a new RPlayer that is written only when
     * savePlayerData runs.
     */
    public static @NotNull RPlayer loadPlayerData(@NotNull OfflinePlayer player) {
        if (getInstance().getSettings().getPlayers().get(player.getUniqueId()) != null) {
            return getInstance().getSettings().getPlayers().get(player.getUniqueId());
        }
        if (getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()) != null) {
            return getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString());
        }
        RPlayer rPlayer = getInstance().getSettings().getController().getCurrentSession().get(RPlayer.class, player.getUniqueId().toString());
        if (rPlayer == null) {
            rPlayer = new RPlayer(player.getUniqueId().toString(), player.getName());
        } else {
            // No session keeps the shared player, so the session of any thread can save it.
            getInstance().getSettings().getController().getCurrentSession().evict(rPlayer);
        }
        // Fills any null collection or flag before the player is handed out, so callers can use
        // them without null checks.
        checkEmpty(rPlayer);
        return rPlayer;
    }

    /**
     * Null collections become new empty ones and null Boolean flags become false; values already
     * set are left alone.
     */
    public static void checkEmpty(@NotNull RPlayer rPlayer) {
        if (isNull(rPlayer.getQuestDates())) {
            rPlayer.setQuestDates(new HashMap<>());
        }
        if (isNull(rPlayer.getPassivesOwned())) {
            rPlayer.setPassivesOwned(new HashSet<>());
        }
        if (isNull(rPlayer.getPassivesToggled())) {
            rPlayer.setPassivesToggled(new HashSet<>());
        }
        if (isNull(rPlayer.getStatistics())) {
            rPlayer.setStatistics(new HashSet<>());
        }
        if (isNull(rPlayer.getAchievements())) {
            rPlayer.setAchievements(new HashSet<>());
        }
        if (isNull(rPlayer.getPassivesCoolDowns())) {
            rPlayer.setPassivesCoolDowns(new HashMap<>());
        }
        if (isNull(rPlayer.getInventories())) {
            rPlayer.setInventories(new HashMap<>());
        }
        if (isNull(rPlayer.getRanks())) {
            rPlayer.setRanks(new HashSet<>());
        }
        if (isNull(rPlayer.getTitles())) {
            rPlayer.setTitles(new HashMap<>());
        }
        if (rPlayer.getSageMode() == null) {
            rPlayer.setSageMode(false);
        }
        if (rPlayer.getActivePrefix() == null) {
            rPlayer.setActivePrefix(false);
        }
        if (rPlayer.getActiveSuffix() == null) {
            rPlayer.setActiveSuffix(false);
        }
    }

    /**
     * The two overloads keep the null checks in checkEmpty uniform across map and set fields.
     */
    public static boolean isNull(Map<?, ?> map) {
        return map == null;
    }

    public static boolean isNull(Set<?> set) {
        return set == null;
    }

    /**
     * Rebuilds each online player's entry through evictAndReload with the online flag set.
     */
    public static void reloadOnlinePlayers() {
        // Each online player's entry is the instance evicted.
        Bukkit.getOnlinePlayers().forEach(player -> evictAndReload(getInstance().getSettings().getPlayers().get(player.getUniqueId()), player, true));
    }

    /**
     * Always begins its own transaction, unlike the bulk save methods. A missing row is persisted;
     * a different loaded copy is evicted before the shared player is attached with update; when
     * the loaded object is the player itself the commit flushes it. After the commit the player is
     * evicted so the session keeps no reference.
     */
    public static void savePlayerData(@NotNull RPlayer rPlayer) {
        final Session session = getInstance().getSettings().getController().getCurrentSession();
        Transaction tx = null;
        try {
            tx = session.beginTransaction();
            final RPlayer saved = findByUUID(rPlayer.getUuid(), session);
            if (Objects.isNull(saved)) {
                session.persist(rPlayer);
            } else if (saved != rPlayer) {
                // The shared player itself is written, not merged as a copy, so its collections
                // keep the snapshot of the rows whichever thread's session saves it next.
                session.evict(saved);
                session.update(rPlayer);
            }
            tx.commit();
            session.evict(rPlayer);
        } catch (Exception e) {
            // A failure rolls back and is logged at fine; the in-memory player keeps its state for
            // the next save.
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            getInstance().sendLoggerFine(e.getMessage());
        }
    }

    /**
     * Runs the named query RPlayer.findByUUID with the uuid parameter; no row gives null and more
     * than one row makes getSingleResultOrNull throw.
     */
    public static RPlayer findByUUID(@NotNull String uuid, @NotNull Session session) {
        final Query<RPlayer> query = session.createNamedQuery("RPlayer.findByUUID", RPlayer.class);
        query.setParameter("uuid", uuid);
        return query.getSingleResultOrNull();
    }

    /**
     * Loads users from database.
     */
    public static Map<String, RUser> loadUsers() {
        // A closed session yields a new empty map, not the shared users map, which is left
        // untouched.
        if (!getInstance().getSettings().getController().getCurrentSession().isOpen()) {
            getInstance().sendLoggerFinest("Hibernate session closed. Failed to load User data!");
            return new HashMap<>();
        }
        final CriteriaBuilder builder = getInstance().getSettings().getController().getCurrentSession().getCriteriaBuilder();
        final CriteriaQuery<RUser> criteria = builder.createQuery(RUser.class);
        final Root<RUser> root = criteria.from(RUser.class);
        criteria.select(root);
        final Query<RUser> query1 = getInstance().getSettings().getController().getCurrentSession().createQuery(criteria);
        final List<RUser> results = query1.getResultList();
        // Users are keyed by email, so two users with the same email leave only the last one
        // loaded; the map returned is the shared settings map itself.
        results.forEach(rUser -> getInstance().getSettings().getUsers().put(rUser.getEmail(), rUser));
        return getInstance().getSettings().getUsers();
    }

    /**
     * With no sender the call passes through the CommandSender overloads and ends at the Player
     * overload with both player and target null, so only the broadcast, log and Discord outputs
     * can fire.
     */
    @Contract(pure = true)
    public static void preTriggerMessage(@NotNull String id) {
        preTriggerMessage(null, id);
    }

    /**
     * A player sender is cast so the Player overload receives it; any other sender, such as the
     * console, continues through the three-argument CommandSender overload, which passes a null
     * player, so non-player senders never get the message directly.
     */
    @Contract(pure = true)
    public static void preTriggerMessage(CommandSender sender, @NotNull String id) {
        if (sender instanceof Player) {
            preTriggerMessage((Player) sender, null, id);
        } else {
            preTriggerMessage(sender, null, id);
        }
    }

    /**
     * The null literal in the else branch resolves to the Player overload, the more specific of
     * the two that accept it, so the chain ends there rather than calling itself.
     */
    public static void preTriggerMessage(CommandSender sender, OfflinePlayer target, @NotNull String id) {
        if (sender instanceof Player) {
            preTriggerMessage((Player) sender, target, id);
        } else {
            preTriggerMessage(null, target, id);
        }
    }

    /**
     * A null uuid or a player not in the online map has tier 0.
     */
    public static int highestTier(UUID uuid) {
        if (uuid == null) {
            return 0;
        }
        if (getInstance().getSettings().getPlayers().get(uuid) == null) {
            return 0;
        }
        AtomicInteger highestTier = new AtomicInteger(0);
        // Each owned rank name is looked up lower-cased, unknown ranks are skipped and the largest
        // tier wins, so ranks with tiers 2 and 5 give 5 and no known rank gives 0.
        getInstance().getSettings().getPlayers().get(uuid).getRanks().forEach(s -> {
            if (getInstance().getSettings().getRanks().get(s.toLowerCase()) == null) return;
            if (getInstance().getSettings().getRanks().get(s.toLowerCase()).tier() > highestTier.get()) {
                highestTier.set(getInstance().getSettings().getRanks().get(s.toLowerCase()).tier());
            }
        });
        return highestTier.get();
    }

    /**
     * Send the correct type of message for the intended id
     *
     * @param id The id of the Message being sent.
     */
    @Contract(pure = true)
    public static void preTriggerMessage(Player player, OfflinePlayer target, @NotNull String id) {
        // Ids are lower-cased, so they are case-insensitive. An id with no entry in the messages map
        // sends nothing.
        Messages messages = getInstance().getSettings().getMessagesMap().get(id.toLowerCase());
        // The message entry supplies the broadcast and player switches, the log level, the Discord
        // channel name and the text.
        if (messages != null) {
            triggerMessage(player, target, messages.broadcast(), messages.player(), messages.logger(), messages.discord(), messages.message());
        }
    }

    /**
     * A null or blank message sends nothing to any output.
     */
    public static void triggerMessage(Player initiator, OfflinePlayer target, boolean broadcast, boolean player, String logger, String discord, String message) {
        if (message == null) {
            return;
        }
        if (message.isBlank()) {
            return;
        }
        // Placeholders are filled for the initiator, and a null initiator leaves them as written.
        String temp = runPlaceholders(message, initiator);
        if (target != null) {
            // The target placeholder is filled from the target's name only when a target was
            // given.
            temp = temp.replace("%rdq_target_player%", getName(target));
        }
        // Broadcast and direct send are separate switches, so with both set the initiator sees the
        // message twice.
        if (broadcast) {
            broadcastMessage(temp);
        }
        if (player) {
            sendMessage(initiator, temp);
        }
        // logger and discord must not be null, since methods are called on them; an empty logger
        // skips logging and an unknown level name logs nothing.
        if (!logger.equalsIgnoreCase("")) {
            switch (logger.toUpperCase()) {
                case "FINEST" -> getInstance().sendLoggerFinest(temp);
                case "FINER" -> getInstance().sendLoggerFiner(temp);
                case "FINE" -> getInstance().sendLoggerFine(temp);
                case "WARNING", "WARN" -> getInstance().sendLoggerWarning(temp);
                case "SEVERE", "ERROR" -> getInstance().sendLoggerSevere(temp);
                case "INFO", "LOG" -> getInstance().sendLoggerInfoColorized(temp);
            }
        }
        // The message goes to Discord only when a channel name is set, DiscordSRV is present and
        // the name maps to a channel; colors are stripped first.
        if (!discord.isBlank() && Depends.isDiscordSRV() && DiscordSRV.getPlugin().getDestinationTextChannelForGameChannelName(discord) != null) {
            String disc = stripColors(temp);
            DiscordSRV.getPlugin().getDestinationTextChannelForGameChannelName(discord).sendMessage(disc).queue();
        }
    }

    /**
     * Compares the title with each passive's title after spaces become underscores and colors are
     * stripped, ignoring case, so a title "&aMy Title" matches "my_title"; the first match wins
     * and none gives null.
     */
    public static RPassive getPassive(String title) {
        Optional<RPassive> found = getInstance().getSettings().getPassivesMap().values().stream().filter(rPassive1 -> title.equalsIgnoreCase(stripColors(new String(rPassive1.getTitle()).replace(' ', '_')))).findFirst();
        return found.orElse(null);
    }
}
