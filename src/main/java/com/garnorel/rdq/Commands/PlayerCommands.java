/*
 * Command handlers for bounties, inventory condensing and the plugin's own raindrop currency. Each
 * bounty command first checks the bounties-enabled setting and stops with a message when it is
 * off. Bounties go into the settings' bounty list as RBounty entries keyed by the target's UUID
 * string. The creator pays up front in raindrops, in the external economy, or with a held item
 * plus optional economy money. The money command needs an online target with a loaded record and
 * dispatches on an action word, each action behind its own permission.
 */
package com.garnorel.rdq.Commands;

import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.GUI.BountyGUI;
import com.garnorel.rdq.Handlers.MelonHandler;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.inventory.event.UpdateReason;

public class PlayerCommands {
    public static void openBounties(@NotNull CommandSender sender) {
        if (!RDQ.getInstance().getSettings().isBountiesEnabled()) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountiesEnabled"));
            return;
        }
        // Console senders pass the enabled check but get neither a GUI nor a reply.
        if (sender instanceof Player player) BountyGUI.createBountyGUI(player);
    }

    public static void removeBounty(@NotNull CommandSender sender, String target) {
        if (!RDQ.getInstance().getSettings().isBountiesEnabled()) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountiesEnabled"));
            return;
        }
        // The target is passed through exactly as typed, and the confirmation is sent after the
        // call whatever it did.
        Utils.removeBounty(target);
        Utils.sendMessage(sender, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountyRemoved") + ": " + target);
    }

    public static void addItemToBounty(@NotNull CommandSender sender, String target) {
        if (!RDQ.getInstance().getSettings().isBountiesEnabled()) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountiesEnabled"));
            return;
        }
        if (sender instanceof Player player) {
            // An empty hand ends the command silently, before the target name is even resolved.
            if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR))
                return;
            OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(target);
            if (!Utils.isBounty(targetPlayer.getUniqueId().toString())) {
                Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NoBounty"));
                return;
            }
            // isBounty and getBounty both take the UUID string. The null check covers the case
            // where the first reports a bounty but the lookup returns none.
            RBounty rBounty = Utils.getBounty(targetPlayer.getUniqueId().toString());
            if (rBounty == null) {
                Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountyNotFound"));
                return;
            }
            Utils.addItemToBounty(player, rBounty, player.getInventory().getItemInMainHand());
            // The held stack is handed to the bounty first and the hand is then emptied, so the
            // item moves rather than being duplicated.
            player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
        }
    }

    /**
     * type chooses the reward: "raindrops", "economy" or "items". Any other value, or a console
     * sender, passes the shared checks and then creates nothing.
     */
    public static void createBounty(@NotNull CommandSender sender, String target, String type, double amount) {
        if (!RDQ.getInstance().getSettings().isBountiesEnabled()) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountiesEnabled"));
            return;
        }
        OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(target);

        // Targets are refused while Utils.isCooldownExpired reports that the configured safe time,
        // counted from their first play time, has not passed.
        if (!Utils.isCooldownExpired(System.currentTimeMillis(), targetPlayer.getFirstPlayed(), RDQ.getInstance().getSettings().getBountySafeTime())) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.SafeProtection"));
            return;
        }
        // Only one open bounty per target is allowed. An existing one blocks a new one of any
        // type.
        if (Utils.isBounty(targetPlayer.getUniqueId().toString())) {
            Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.OpenBounty"));
            return;
        }
        if (sender instanceof Player player) {
            if (targetPlayer.getUniqueId().equals(player.getUniqueId())) {
                Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountySelf"));
                return;
            }
            if (type.equalsIgnoreCase("raindrops")) {
                // As the bounty screen's add button: the creator pays the bounty, or is refused.
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRaindrops() < amount) {
                    Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + RDQ.getInstance().getSettings().getCustomMoneyName());
                    return;
                }
                // The raindrops are taken before the bounty is added. The amount goes in the
                // fourth constructor slot and 0 in the third: 50 raindrops gives (creator name,
                // target UUID, 0, 50, now, null). The creator is stored by name.
                Utils.subtractRaindrops(player.getUniqueId(), amount);
                RDQ.getInstance().getSettings().getBounties().add(new RBounty(player.getName(), targetPlayer.getUniqueId().toString(), 0, amount, System.currentTimeMillis(), null));
                Utils.sendMessage(sender, "<blue>Bounty created for: " + target);
            } else if (type.equalsIgnoreCase("economy")) {
                // The balance is checked with the economy provider, and money is withdrawn only
                // after the check passes. Of the three bounty types, only this one notifies an
                // online target.
                if (RDQ.getInstance().getSettings().getEconomy().getBalance(player) < amount) {
                    Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingFunds"));
                    return;
                }
                RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, amount);
                RDQ.getInstance().getSettings().getBounties().add(new RBounty(player.getName(), targetPlayer.getUniqueId().toString(), amount, 0, System.currentTimeMillis(), null));
                Utils.sendMessage(sender, "<blue>Bounty created for: " + target);
                if (targetPlayer.isOnline())
                    Utils.sendMessage(targetPlayer.getPlayer(), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountyPlaced"));
            } else if (type.equalsIgnoreCase("items")) {
                // With an empty hand the command returns silently, before any money is withdrawn.
                if (player.getInventory().getItemInMainHand().getType().equals(Material.AIR))
                    return;
                // An amount given with the items is an economy reward that the creator pays, as for "economy".
                if (amount > 0) {
                    if (RDQ.getInstance().getSettings().getEconomy().getBalance(player) < amount) {
                        Utils.sendMessage(sender, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingFunds"));
                        return;
                    }
                    RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, amount);
                }
                // A fresh 54-slot virtual inventory with a random UUID holds the item only long
                // enough to be serialized and encoded into the bounty's item field.
                VirtualInventory vi = new VirtualInventory(UUID.randomUUID(), 54);
                vi.addItem(UpdateReason.SUPPRESSED, player.getInventory().getItemInMainHand());
                // The hand is emptied only after the stack has been copied into the virtual
                // inventory.
                player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                Utils.sendMessage(sender, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.BountyItem"));
                // The economy amount goes in the third slot as for "economy", so with an amount of
                // 0 the bounty carries only the item.
                RDQ.getInstance().getSettings().getBounties().add(new RBounty(player.getName(), targetPlayer.getUniqueId().toString(), amount, 0, System.currentTimeMillis(), Utils.encode(vi.serialize())));
            }
        }
    }

    public static void condense(@NotNull CommandSender sender) {
        if (sender instanceof Player player) {
            // Each call creates a new MelonHandler and passes it the player's inventory, the
            // player and false.
            new MelonHandler().condense(player.getInventory(), player, false);
        } else sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.PlayersOnly"));
    }

    /**
     * The target must be online and have a loaded record. If the sender lacks the permission for
     * an action, that action silently does nothing, but the trigger message at the end is still
     * sent.
     */
    public static void money(@NotNull CommandSender sender, String action, String target, int amount) {
        try {
            Player targetPlayer = Bukkit.getPlayer(target);
            if (targetPlayer == null) {
                RDQ.getInstance().sendLoggerFinest("Failed to find target player for rq money command!");
                sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.Player"));
                return;
            }
            if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()) == null) {
                RDQ.getInstance().sendLoggerFinest("Failed to find target RPlayer for rq money command!");
                sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.Player"));
                return;
            }
            switch (action) {
                case "set":
                    if (sender.hasPermission("RaindropQuests.command.money.set")) {
                        // set overwrites the balance with the given int, with no lower bound
                        // checked here.
                        Utils.setRaindropBalance(targetPlayer.getUniqueId(), amount);
                        RDQ.getInstance().sendLoggerFinest(Utils.getName(targetPlayer) + " with UUID " + targetPlayer.getUniqueId() + " set RDQ custom money to " + amount);
                    }
                    break;
                case "remove":
                    if (sender.hasPermission("RaindropQuests.command.money.remove")) {
                        // remove is refused when the balance is below the amount: a balance of 30
                        // with an amount of 50 is rejected, and the early return also skips the
                        // trigger message.
                        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRaindrops() < amount) {
                            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.InsufficientBalance"));
                            return;
                        }
                        Utils.subtractRaindrops(targetPlayer.getUniqueId(), amount);
                        RDQ.getInstance().sendLoggerFinest(Utils.getName(targetPlayer) + " with UUID " + targetPlayer.getUniqueId() + " removed " + amount + "RDQ custom money");
                    }
                    break;
                case "take":
                    // take needs a player sender. The sender is credited before the target is
                    // debited, and the check above ensures the target holds enough.
                    if (sender.hasPermission("RaindropQuests.command.money.take") && sender instanceof Player player) {
                        if (RDQ.getInstance().getSettings().getPlayers().get(targetPlayer.getUniqueId()).getRaindrops() < amount) {
                            sender.sendMessage("Player does not have enough!");
                            return;
                        }
                        Utils.addRaindrops(player.getUniqueId(), amount);
                        Utils.subtractRaindrops(targetPlayer.getUniqueId(), amount);
                        RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " took " + amount + " of RDQ custom money from " + Utils.getName(targetPlayer) + " with UUID " + targetPlayer.getUniqueId());
                    }
                    break;
                case "add":
                    if (sender.hasPermission("RaindropQuests.command.money.add")) {
                        Utils.addRaindrops(targetPlayer.getUniqueId(), amount);
                        RDQ.getInstance().sendLoggerFinest(amount + " of RDQ custom money added to " + Utils.getName(targetPlayer) + " with UUID " + targetPlayer.getUniqueId());
                    }
                    break;
                case "pay":
                    if (sender.hasPermission("RaindropQuests.command.money.pay") && sender instanceof Player player) {
                        // Of all the actions, only pay rejects an amount of zero or below, so "pay
                        // 0" stops here.
                        if (amount <= 0) {
                            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.ActionInvalid"));
                            return;
                        }
                        RPlayer rPlayerIssuer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
                        if (rPlayerIssuer.getRaindrops() < amount) {
                            sender.sendMessage("You not have enough!");
                            return;
                        }
                        // The payer is debited first and the target credited after, once the
                        // payer's balance has covered the amount.
                        Utils.subtractRaindrops(player.getUniqueId(), amount);
                        Utils.addRaindrops(targetPlayer.getUniqueId(), amount);
                        RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " with UUID " + player.getUniqueId() + " paid " + amount + " of RDQ custom money from " + Utils.getName(targetPlayer) + " with UUID " + targetPlayer.getUniqueId());
                    }
                    break;
                default:
                    // An unknown action word still falls through to the trigger message after the
                    // invalid-action reply.
                    sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.ActionInvalid"));
                    break;
            }
            Utils.preTriggerMessage(sender, targetPlayer, "Money");
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the dispatch is answered with the
            // player-not-found message and skips the trigger.
            sender.sendMessage(LanguageLoader.getTranslationMap().get("PluginMessages.Player"));
        }
    }
}
