package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.RDQ;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

/**
 * This class is responsible for the result Hopper item
 */
public class HopperResultItem extends AbstractItem {
    /**
     * Key into the auto-crafter map whose stored result is displayed.
     */
    private final UUID uuid;

    public HopperResultItem(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the ItemProvider for this item.
     *
     * @return The ItemProvider for this item.
     */
    @Override
    public ItemProvider getItemProvider() {
        // The result is stored as serialized YAML holding an ItemStack under the key "result".
        YamlConfiguration result = new YamlConfiguration();
        try {
            // Strings shorter than 5 characters, e.g. "" or "{}", are treated as no result set and
            // shown as a pane without parsing.
            if (RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getResult().length() < 5) {
                return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
            }
            // Malformed YAML throws InvalidConfigurationException, which is caught below so the
            // menu still renders.
            result.loadFromString(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getResult());
            // A missing key or a value that is not an ItemStack yields the null default, shown as
            // a pane.
            ItemStack resultItem = result.getItemStack("result", null);
            if (resultItem == null) {
                return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
            }
            return new ItemBuilder(resultItem);
        } catch (InvalidConfigurationException e) {
            // Only the message is logged, so one bad stored result does not stop the GUI from
            // opening.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
            return new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE);
        }
    }

    /**
     * Handles the click event for this item.
     *
     * @param clickType The type of click.
     * @param player    The player who clicked.
     * @param event     The event.
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {

    }
}
