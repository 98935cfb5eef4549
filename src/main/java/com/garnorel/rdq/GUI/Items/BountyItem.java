/*
 * Shows one bounty as a player-head item and opens the bounty detail GUI when clicked. The target
 * is stored as a UUID string and resolved to an OfflinePlayer on each render. The lore lists the
 * economy amount after the currency symbol and the custom-money amount. If building the head
 * throws, a stick with the same amounts is shown instead.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.GUI.BountyPlayerGUI;
import com.garnorel.rdq.RDQ;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.builder.SkullBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.util.MojangApiUtils;

public class BountyItem extends AbstractItem {

    private final RBounty rBounty;

    public BountyItem(RBounty rBounty) {
        this.rBounty = rBounty;
    }

    @Override
    public ItemProvider getItemProvider() {
        // UUID.fromString throws IllegalArgumentException when the stored target isn't in UUID
        // form, and the catch below does not cover that exception.
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(UUID.fromString(rBounty.getTarget()));
        try {
            return new SkullBuilder(offlinePlayer.getUniqueId())
                    .setDisplayName(offlinePlayer.getName())
                    .addLoreLines("Bounty: ",
                            RDQ.getInstance().getSettings().getEconomySymbol() + rBounty.getEconomy(),
                            RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + rBounty.getRaindrops(),
                            "Click for more information");
        } catch (MojangApiUtils.MojangApiException | IOException e) {
            RDQ.getInstance().sendLoggerFinest("Failed to create bounty GUI object for: " + offlinePlayer.getName());
            // The fallback drops the "Click for more information" line, though clicking it still
            // opens the detail GUI for permitted players.
            return new ItemBuilder(Material.STICK)
                    .setDisplayName(offlinePlayer.getName())
                    .addLoreLines("Bounty: ",
                            RDQ.getInstance().getSettings().getEconomySymbol() + rBounty.getEconomy(),
                            RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + rBounty.getRaindrops());
        }
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Players without the permission get no message; the click is simply ignored.
        if (!player.hasPermission("RaindropQuests.bounty.target")) return;
        BountyPlayerGUI.createBountyPlayerGUI(player, rBounty);
    }
}
