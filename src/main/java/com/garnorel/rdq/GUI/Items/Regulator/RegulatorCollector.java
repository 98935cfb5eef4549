/*
 * A GUI button for one collector, looked up by uuid in the collectors map, that lists its custom
 * name, bank balances, world and coordinates. Balance lines and the deposit and withdraw hints
 * appear only when Vault or custom money is enabled and the collector passive has a nonzero cost.
 * A shift click flips the collector's toggle flag and starts or stops it through the collector
 * handler. A left or right click opens an anvil window whose middle slot holds a deposit or
 * withdraw item bound to the same uuid, and that item reads the typed amount.
 */
package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.ItemInfo;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.AnvilWindow;

public class RegulatorCollector extends AbstractItem {

    private final UUID uuid;

    public RegulatorCollector(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public ItemProvider getItemProvider() {
        List<String> lore = new ArrayList<>();
        // The collector passive's two costs decide which balance and hint lines appear here and
        // whether deposit and withdraw clicks do anything.
        Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        // A null custom name becomes an empty first lore line.
        lore.add(Objects.requireNonNullElse(RDQ.getInstance().getSettings().getCollectors().get(uuid).getCustomName(), "") + "<reset>");
        if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney())
                && (collector.getVaultCollectionCost() != 0 || collector.getRaindropCollectionCost() != 0)) {
            lore.add("<bold><underlined>" + LanguageLoader.getTranslationMap().get("PluginMessages.Balance") + ": <reset>");
        }
        // Each balance line needs its own economy and its own cost. With Vault on, vault cost 0,
        // raindrop cost 5 and custom money off, the header above shows, but neither balance line
        // does.
        if (Depends.isVault() && collector.getVaultCollectionCost() != 0) {
            lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankVault());
        }
        if (RDQ.getInstance().getSettings().isCustomMoney() && collector.getRaindropCollectionCost() != 0) {
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + RDQ.getInstance().getSettings().getCollectors().get(uuid).getBankCustom());
        }

        lore.add("<italic><underlined>" + LanguageLoader.getTranslationMap().get("PluginMessages.Location") + ": <reset>");
        // The world is stored as a UUID string. requireNonNull throws if no loaded world matches
        // it.
        lore.add("[" + Objects.requireNonNull(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getWorld()))).getName()
                + "<reset>] X: " + RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getX()
                + " Y: " + RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getY()
                + " Z: " + RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation().getZ());
        if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney())
                && (collector.getVaultCollectionCost() != 0 || collector.getRaindropCollectionCost() != 0)) {
            lore.add("<underlined><italic><gold>Left click deposit<reset>");
            lore.add("<underlined><italic><gold>Right click withdraw<reset>");
        }
        lore.add("<underlined><italic><gold>Shift Left Click to start collector<reset>");
        lore.add("<underlined><italic><gold>Shift Right Click to stop collector<reset>");
        String title = RDQ.getInstance().getSettings().getItemInfoMap().get("collector").name();
        // The title gets the collector's custom name appended when that name is set.
        if(RDQ.getInstance().getSettings().getCollectors().get(uuid).getCustomName() != null)
            title = (title + " - " + RDQ.getInstance().getSettings().getCollectors().get(uuid).getCustomName());
        return Utils.createItem(Material.CHEST, title, lore);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Shift is tested first, because a shift click also reports as a left or right click.
        if (clickType.isShiftClick()) {
            // The flag is set before the handler is called. Stopping takes only the location, and
            // starting takes the whole collector.
            if (RDQ.getInstance().getSettings().getCollectors().get(uuid).isToggle()) {
                RDQ.getInstance().getSettings().getCollectors().get(uuid).setToggle(false);
                RDQ.getInstance().getSettings().getCollectorHandler().stopCollector(RDQ.getInstance().getSettings().getCollectors().get(uuid).getRLocation());
                Utils.sendMessage(player, "<red>" + "Collector " + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOff"));
            } else {
                RDQ.getInstance().getSettings().getCollectors().get(uuid).setToggle(true);
                RDQ.getInstance().getSettings().getCollectorHandler().startCollector(RDQ.getInstance().getSettings().getCollectors().get(uuid));
                Utils.sendMessage(player, "<blue>" + "Collector " + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOn"));
            }
        } else if (clickType.isLeftClick()){
            // The click is ignored only when an economy is enabled and both costs are zero. With
            // neither Vault nor custom money, the window still opens.
            if (Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) {
                Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
                if (collector.getVaultCollectionCost() == 0 && collector.getRaindropCollectionCost() == 0) {
                    return;
                }
            }
            // The row is three slots wide, with a blank-named black pane in the first slot and the
            // deposit item in the middle. The text the player types in the anvil is what the
            // deposit item parses.
            AnvilWindow w = AnvilWindow.single().setViewer(player).setGui(Gui.normal().setStructure(3, 1, "X D #").addIngredient('D', new RegulatorDepositTextMenuSet(uuid)).addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))).setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Deposit")).build();
            w.open();
        } else if (clickType.isRightClick()){
            if (Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) {
                Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
                if (collector.getVaultCollectionCost() == 0 && collector.getRaindropCollectionCost() == 0) {
                    return;
                }
            }
            // This uses the same layout as the deposit window, with the withdraw item in the
            // middle slot.
            AnvilWindow w = AnvilWindow.single().setViewer(player).setGui(Gui.normal().setStructure(3, 1, "X D #").addIngredient('D', new RegulatorWithdrawTextMenuSet(uuid)).addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))).setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Withdraw")).build();
            w.open();
        }
        // Re-renders the lore so the toggle state and balances shown stay current.
        notifyWindows();
    }
}
