/*
 * Builds an inventory-menu item for one quantum storage entry, looked up by UUID in the settings'
 * QStorage map, and shows the entry's name, bank balances, location and click hints as lore. A
 * shift click flips the entry's toggle flag. A plain left or right click opens a one-row anvil
 * window that holds a deposit or withdraw text item for the same UUID. Both methods re-read
 * settings on every call, so the lore matches current values each time notifyWindows makes the
 * window redraw. An entry must exist for the UUID, because each lookup dereferences the map result
 * directly.
 */
package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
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

/**
 * Represents the RegulatorStorage.
 * <p>This item interacts with a quantum storage instance in the regulator</p>
 * <p>From here you can view the bank balance of the storage, deposit/withdraw money and toggle the storage</p>
 */

public class RegulatorStorage extends AbstractItem {
    /**
     * Key into the settings' QStorage map, also handed to the deposit and withdraw items so that
     * they act on this same entry.
     */
    private final UUID uuid;
    public RegulatorStorage(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the ItemProvider of the RegulatorStorage.
     * Reports the name of the quantum storage and the balance of its bank.
     * @return the item provider
     */
    @Override
    public ItemProvider getItemProvider() {
        //Construct the lore of the RegulatorStorage
        List<String> lore = new ArrayList<>();
        // The qstorage passive's vault and raindrop storage costs decide which balance and hint
        // lines appear; the cast expects the "qstorage" map entry to be a QStorage.
        QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
        // A null custom name becomes an empty string, so the first lore line is always present;
        // the trailing <reset> keeps its formatting from carrying into later lines.
        lore.add(Objects.requireNonNullElse(RDQ.getInstance().getSettings().getQStorage().get(uuid).getCustomName(), "") + "<reset>");
        // The heading needs at least one active currency and at least one storage cost above zero.
        if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) && (qStorage.getVaultStorageCost() > 0 || qStorage.getRaindropStorageCost() > 0)) {
            lore.add("<bold><underlined>" + LanguageLoader.getTranslationMap().get("PluginMessages.Balance") + ": <reset>");
        }
        // A zero vault cost hides the vault balance, even if the bank holds money.
        if (Depends.isVault() && qStorage.getVaultStorageCost() != 0) {
            lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankVault());
        }
        // The custom-money balance line follows the same rule, using the raindrop cost.
        if (RDQ.getInstance().getSettings().isCustomMoney() && qStorage.getRaindropStorageCost() != 0) {
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + RDQ.getInstance().getSettings().getQStorage().get(uuid).getBankCustom());
        }
        lore.add("<italic><underlined>" + LanguageLoader.getTranslationMap().get("PluginMessages.Location") + ": <reset>");
        // The world is stored as a UUID string. Bukkit.getWorld returns null for a world that is
        // not loaded, and requireNonNull then throws a NullPointerException, so the item cannot be
        // drawn.
        lore.add("[" + Objects.requireNonNull(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getWorld()))).getName()
                + "<reset>] X: " + RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getX()
                + " Y: " + RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getY()
                + " Z: " + RDQ.getInstance().getSettings().getQStorage().get(uuid).getRLocation().getZ());
        // Deposit and withdraw hints use the same currency-and-cost test as the balance heading,
        // but with != 0.
        if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) && (qStorage.getVaultStorageCost() != 0 || qStorage.getRaindropStorageCost() != 0)) {
            lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.LeftDeposit") + "<reset>");
            lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.RightWithdraw") + "<reset>");
        }
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StartAll") + " quantum storage<reset>");
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StopAll") + " quantum storage<reset>");

        //Find the custom name of the quantum storage
        var r = RDQ.getInstance().getSettings().getItemInfoMap().get("qstorage").name();
        // The display name is the item-info name, with " - " and the custom name added when one is
        // set; for example, a custom name "Mine" gives "<name> - Mine".
        if (RDQ.getInstance().getSettings().getQStorage().get(uuid).getCustomName() != null) {
            r = r + " - " + RDQ.getInstance().getSettings().getQStorage().get(uuid).getCustomName();
        }
        return Utils.createItem(Material.CHEST, r, lore);
    }

    /**
     * <p>Left click deposits money into the quantum storage instance</p>
     * <p>Right click allows withdrawal of money from the quantum storage instance</p>
     * <p>Shift click toggles the quantum storage</p>
     * @param clickType the type of click
     * @param player the player who clicked
     * @param inventoryClickEvent the inventory click event
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Read once here and used by both the deposit and withdraw guards.
        var qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");

        // Shift is tested first because a shift click also counts as a left or right click;
        // testing it later would open a deposit or withdraw window instead of toggling.
        if (clickType.isShiftClick()) {
            if (RDQ.getInstance().getSettings().getQStorage().get(uuid).isToggle()) {
                RDQ.getInstance().getSettings().getQStorage().get(uuid).setToggle(false);
                Utils.sendMessage(player, "<red>Quantum Storage " + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOff"));
            } else {
                RDQ.getInstance().getSettings().getQStorage().get(uuid).setToggle(true);
                Utils.sendMessage(player, "<blue>Quantum Storage " + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOn"));
            }
        } else if (clickType.isLeftClick()) {
            // Returns without opening a window only when a currency is active and both costs are
            // zero. When neither Vault nor custom money is active, this test is false and the
            // window still opens.
            if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) && qStorage.getVaultStorageCost() == 0 && qStorage.getRaindropStorageCost() == 0) {
                return;
            }
            // In the 3×1 structure "X D #", X is a blank black glass pane and D is the deposit
            // text item; '#' is given no ingredient here.
            var window = AnvilWindow.single()
                    .setViewer(player)
                    .setGui(
                            Gui.normal()
                                    .setStructure(3, 1, "X D #")
                                    .addIngredient('D', new RegulatorDepositTextMenuSet(uuid))
                                    .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                    )
                    .setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Deposit"))
                    .build();
            window.open();
        } else if (clickType.isRightClick()) {
            if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) && qStorage.getVaultStorageCost() == 0 && qStorage.getRaindropStorageCost() == 0) {
                return;
            }
            var window = AnvilWindow.single()
                    .setViewer(player)
                    .setGui(
                            Gui.normal()
                                    .setStructure(3, 1, "X D #")
                                    .addIngredient('D', new RegulatorWithdrawTextMenuSet(uuid))
                                    .addIngredient('X', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("")))
                    )
                    .setTitle(LanguageLoader.getTranslationMap().get("PluginMessages.Withdraw"))
                    .build();
            window.open();
        }
        // Runs after the toggle and window branches so that the lore redraws with the new state;
        // the guard returns above skip it.
        notifyWindows();
    }
}
