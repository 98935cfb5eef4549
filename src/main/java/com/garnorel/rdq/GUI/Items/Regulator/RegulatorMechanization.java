package com.garnorel.rdq.GUI.Items.Regulator;

import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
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

/***
 * This class is used to represent the RegulatorMechanization in the GUI.
 * It is used to deposit and withdraw money from the AutoCrafter's Bank instance.
 * As well as, view players balance and toggle crafting.
 */

public class RegulatorMechanization extends AbstractItem {
    /**
     * Key into the settings' auto crafter map. Every method looks the entry up again, so the item
     * shows the crafter's current state whenever it is redrawn.
     */
    private final UUID uuid;
    public RegulatorMechanization(UUID uuid) {
        this.uuid = uuid;
    }

    /***
     * Returns the ItemProvider of the RegulatorMechanization.
     * Reports the name of the AutoCrafter and the balance of the AutoCrafter's Bank instance.
     * @return the item provider
     */
    @Override
    public ItemProvider getItemProvider() {
        var lore = new ArrayList<String>();
        lore.add(Objects.requireNonNullElse(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getCustomName(), "") + "<reset>");
        Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        // The balance header appears only when some currency is available and at least one
        // mechanization cost is non-zero. The deposit/withdraw hints below use the same condition,
        // so keep the two in step.
        if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) && (mechanization.getUseVaultCost() != 0 || mechanization.getUseRaindropsCost() != 0)) {
            lore.add("<bold><underlined>" + LanguageLoader.getTranslationMap().get("PluginMessages.Balance") + ": <reset>");
        }
        // Each balance line needs its own currency enabled and its own cost non-zero. With only
        // the custom cost set, only the custom balance is listed.
        if (Depends.isVault() && mechanization.getUseVaultCost() != 0) {
            lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankVault());
        }
        if (RDQ.getInstance().getSettings().isCustomMoney() && mechanization.getUseRaindropsCost() != 0) {
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getBankCustom());
        }
        lore.add("<italic><underlined>" + LanguageLoader.getTranslationMap().get("PluginMessages.Location") + ": <reset>");
        // The world is stored as a UUID string. A malformed string makes UUID.fromString throw,
        // and an unloaded world makes requireNonNull throw, so either one stops the item from
        // rendering.
        lore.add("[" + Objects.requireNonNull(Bukkit.getWorld(UUID.fromString(RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getWorld()))).getName()
                + "<reset>] X: " + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getX()
                + " Y: " + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getY()
                + " Z: " + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getRLocation().getZ());
        if ((Depends.isVault() || RDQ.getInstance().getSettings().isCustomMoney()) && (mechanization.getUseVaultCost() != 0 || mechanization.getUseRaindropsCost() != 0)) {
            lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.LeftDeposit") + "<reset>");
            lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.RightWithdraw") + "<reset>");
        }
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StartAll") + " crafter<reset>");
        lore.add("<underlined><italic><gold>" + LanguageLoader.getTranslationMap().get("PluginMessages.StopAll") + " crafter<reset>");


        //Find the custom name of the AutoCrafter
        var r = RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").name();
        // Without a custom name the title is just the item name from the item info map.
        if (RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getCustomName() != null) {
            r = r + " - " + RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getCustomName();
        }
        return Utils.createItem(Material.HOPPER, r, lore);
    }

    /**
     * Handles the click event for the RegulatorMechanization.
     * <p>Left click deposits money into the AutoCrafter's bank instance</p>
     * <p>Right click allows withdrawal of money from the AutoCrafter's bank instance</p>
     * <p>Shift click toggles the AutoCrafter</p>
     * @param clickType the type of click
     * @param player the player who clicked
     * @param inventoryClickEvent the inventory click event
     */
    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        // Shift-click toggles and then returns. Shift clicks also count as left or right clicks,
        // so returning keeps them from opening a deposit or withdraw window.
        if (clickType.isShiftClick()) {
            if (RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).isToggle()) {
                RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setToggle(false);
                Utils.sendMessage(player, "<red>AutoCrafter " + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOff"));
            } else {
                RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).setToggle(true);
                Utils.sendMessage(player, "<blue>AutoCrafter " + LanguageLoader.getTranslationMap().get("PluginMessages.TurnedOn"));
            }
            notifyWindows();
            return;
        } else if (RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getResult() == null || RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getResult().isBlank() || RDQ.getInstance().getSettings().getAutoCrafters().get(uuid).getResult().isEmpty()) {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CrafterRecipe"));
            return;
        }
        // Stops when no currency is available or both costs are zero, the reverse of the lore's
        // condition for the deposit/withdraw hints.
        if ((!Depends.isVault() && !RDQ.getInstance().getSettings().isCustomMoney()) || (((Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization")).getUseVaultCost() == 0
                && ((Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization")).getUseRaindropsCost() == 0)) {
            return;
        }
        if (clickType.isLeftClick()) {
            // Three-slot anvil layout: X is a filler pane with an empty name, and D is the deposit
            // text item bound to this crafter.
            AnvilWindow window = AnvilWindow.single()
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
            AnvilWindow window = AnvilWindow.single()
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
        // Redraws the item so a changed toggle or balance shows in any open window.
        notifyWindows();
    }
}
