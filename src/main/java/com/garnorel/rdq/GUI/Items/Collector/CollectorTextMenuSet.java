/*
 * Confirm button for the collector's anvil text-entry windows; its mode is fixed at construction.
 * In every mode it finds the anvil window the clicking player is viewing. It then reopens the
 * collector GUI at the collector's stored location, passing whether the player owns the collector.
 * Rename mode first stores the anvil text as the collector's custom name and passes no text on.
 * Otherwise the typed text is passed as deposit text when action is true or as withdraw text when
 * false, together with the click type that opened the window.
 */
package com.garnorel.rdq.GUI.Items.Collector;

import com.garnorel.rdq.RDQ;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.window.AnvilWindow;
import xyz.xenondevs.invui.window.Window;

public class CollectorTextMenuSet extends AbstractItem {
    private final UUID uuid;
    private final ClickType originClickType;
    private final boolean action;
    /**
     * Checked before action, so when both flags are true only the rename happens.
     */
    private final boolean name;

    /**
     * Create a collectorTextMenu item, click to confirm action.
     * @param uuid UUID for the collector instance to use.
     * @param clickType Type of the click used to open the window, can be null.
     * @param action If is deposit action for wb, else is withdraw when false.
     * @param name Used for custom name changing of collector.
     */
    public CollectorTextMenuSet(UUID uuid, ClickType clickType, boolean action, boolean name){
        this.uuid = uuid;
        this.originClickType = clickType;
        this.action = action;
        this.name = name;
    }

    @Override
    public @NotNull ItemProvider getItemProvider() {
        return new ItemBuilder(Material.DIAMOND).setDisplayName("Confirm").addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType,@NotNull Player player, @NotNull InventoryClickEvent event) {
        for (Window w: getWindows()){
            // Non-anvil windows and windows of other viewers are skipped.
            if (w.getViewerUUID().equals(player.getUniqueId()) && w instanceof AnvilWindow anvil){
                if (name){
                    RDQ.getInstance().getSettings().getCollectors().get(uuid).setCustomName(anvil.getRenameText());
                    // Ownership compares the collector's stored player string with the viewer's
                    // UUID ignoring case. The location is rebuilt from the stored world UUID and
                    // coordinates, and Bukkit.getWorld returns null for a world that is not
                    // loaded. Empty texts, false and a null click type pass nothing to deposit or
                    // withdraw.
                    RDQ.getInstance().getSettings().getGuiManager().getCollectorGUI().createCollectorGUI(
                            player, RDQ.getInstance().getSettings().getCollectors().get(uuid).getPlayer().equalsIgnoreCase(player.getUniqueId().toString()),
                            new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getZ()),
                            "", "", false, null);
                    // Leaves the loop so the rename and the reopened GUI happen once.
                    return;
                }
                if (action){
                    // Deposit mode: the typed text goes in the first text argument with the flag
                    // true and the original click type.
                    RDQ.getInstance().getSettings().getGuiManager().getCollectorGUI().createCollectorGUI(
                            player, RDQ.getInstance().getSettings().getCollectors().get(uuid).getPlayer().equalsIgnoreCase(player.getUniqueId().toString()),
                            new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getZ()),
                            anvil.getRenameText(), "", true, originClickType);
                } else {
                    // Withdraw mode: the typed text goes in the second text argument with the flag
                    // false.
                    RDQ.getInstance().getSettings().getGuiManager().getCollectorGUI().createCollectorGUI(
                            player, RDQ.getInstance().getSettings().getCollectors().get(uuid).getPlayer().equalsIgnoreCase(player.getUniqueId().toString()),
                            new Location(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getWorld())), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getX(), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getY(), RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getZ()),
                            "", anvil.getRenameText(), false, originClickType);
                }
            }
        }
    }
}
