/*
 * Builds and opens a scrollable menu of one player's collectors, autocrafters and storage units
 * and their two kinds of balance. For each machine type it fetches that type's settings from the
 * passives map. It scans the matching registry only when at least one of that type's costs is
 * nonzero, and it keeps entries whose stored owner UUID equals the player's. Each match adds a
 * per-machine item and adds its vault and custom balances to an overall sum and a per-type sum,
 * and it bumps the counters. The sums are read once into the total items in the bottom row, so
 * they reflect the moment the menu opens.
 */
package com.garnorel.rdq.GUI;

import com.google.common.util.concurrent.AtomicDouble;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.GUI.Items.Regulator.RegulatorCollector;
import com.garnorel.rdq.GUI.Items.Regulator.RegulatorCollectorTotal;
import com.garnorel.rdq.GUI.Items.Regulator.RegulatorMechanization;
import com.garnorel.rdq.GUI.Items.Regulator.RegulatorMechanizationTotal;
import com.garnorel.rdq.GUI.Items.Regulator.RegulatorStorage;
import com.garnorel.rdq.GUI.Items.Regulator.RegulatorStorageTotal;
import com.garnorel.rdq.GUI.Items.Regulator.RegulatorTotalBalance;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class RegulatorGUI {
    public void createBankGUI(Player player) {
        // A single border instance is reused for every '#' slot.
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE));

        // Filled in scan order: collectors, then autocrafters, then storage, which becomes the
        // display order.
        List<AbstractItem> list = new ArrayList<>();

        // Totals shown by the regulator total items
        AtomicDouble totalVault = new AtomicDouble(0.0);
        AtomicDouble totalCustom = new AtomicDouble(0.0);

        // Per-type sums mirror the overall ones, so a collector vault of 100, a crafter vault of
        // 50 and a storage vault of 25 give a totalVault of 175.
        AtomicDouble totalCollectorVault = new AtomicDouble(0.0);
        AtomicDouble totalCollectorCustom = new AtomicDouble(0.0);

        AtomicDouble totalCrafterVault = new AtomicDouble(0.0);
        AtomicDouble totalCrafterCustom = new AtomicDouble(0.0);

        AtomicDouble totalStorageVault = new AtomicDouble(0.0);
        AtomicDouble totalStorageCustom = new AtomicDouble(0.0);

        // totalMachines counts every match across all three types, while the other three counters
        // count one type each.
        AtomicInteger totalMachines = new AtomicInteger(0);
        AtomicInteger totalCrafters = new AtomicInteger(0);
        AtomicInteger totalCollectors = new AtomicInteger(0);
        AtomicInteger totalStorage = new AtomicInteger(0);

        // The "collector" entry must exist and be a Collector, otherwise the cast or the next call
        // throws before any menu opens.
        Collector collector = (Collector) RDQ.getInstance().getSettings().getPassivesMap().get("collector");
        // When both collection costs are zero, collectors are not scanned at all, so they add no
        // items and their total shows zero machines and zero balances.
        if (collector.getVaultCollectionCost() != 0 || collector.getRaindropCollectionCost() != 0) {
            // The stored owner string is parsed with UUID.fromString, and a malformed value throws
            // IllegalArgumentException and aborts the whole menu.
            RDQ.getInstance().getSettings().getCollectors().forEach((uuid, rCollectorInventory) -> {
                // Only count collectors owned by this player
                if (UUID.fromString(rCollectorInventory.getPlayer()).equals(player.getUniqueId())) {
                    list.add(new RegulatorCollector(UUID.fromString(rCollectorInventory.getUuid())));
                    // Each balance is added twice, once to the overall sum and once to the
                    // collector sum.
                    totalVault.set(totalVault.doubleValue() + rCollectorInventory.getBankVault());
                    totalCustom.set(totalCustom.doubleValue() + rCollectorInventory.getBankCustom());

                    totalCollectorVault.set(totalCollectorVault.doubleValue() + rCollectorInventory.getBankVault());
                    totalCollectorCustom.set(totalCollectorCustom.doubleValue() + rCollectorInventory.getBankCustom());

                    totalMachines.incrementAndGet();
                    totalCollectors.incrementAndGet();
                }
            });
        }

        // Same pattern as collectors, keyed "mechanization" and gated on the use costs instead of
        // the collection costs.
        Mechanization mechanizer = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        if (mechanizer.getUseVaultCost() != 0 || mechanizer.getUseRaindropsCost() != 0) {
            // Load Autocrafters
            RDQ.getInstance().getSettings().getAutoCrafters().forEach((uuid, rAutoCraftInventory) -> {
                if (UUID.fromString(rAutoCraftInventory.getPlayer()).equals(player.getUniqueId())) {
                    // Each autocrafter the player owns gets its own content item, keyed by its
                    // parsed UUID.
                    list.add(new RegulatorMechanization(UUID.fromString(rAutoCraftInventory.getUuid())));
                    totalVault.set(totalVault.doubleValue() + rAutoCraftInventory.getBankVault());
                    totalCustom.set(totalCustom.doubleValue() + rAutoCraftInventory.getBankCustom());

                    totalCrafterVault.set(totalCrafterVault.doubleValue() + rAutoCraftInventory.getBankVault());
                    totalCrafterCustom.set(totalCrafterCustom.doubleValue() + rAutoCraftInventory.getBankCustom());

                    totalMachines.incrementAndGet();
                    totalCrafters.incrementAndGet();
                }
            });
        }

        // Same pattern again, keyed "qstorage" and gated on the two storage costs.
        QStorage qStorage = (QStorage) RDQ.getInstance().getSettings().getPassivesMap().get("qstorage");
        if (qStorage.getVaultStorageCost() != 0 || qStorage.getRaindropStorageCost() != 0) {
            // Load Storage
            RDQ.getInstance().getSettings().getQStorage().forEach((uuid, rStorage) -> {
                if (UUID.fromString(rStorage.getPlayer()).equals(player.getUniqueId())) {
                    list.add(new RegulatorStorage(UUID.fromString(rStorage.getUuid())));

                    totalVault.set(totalVault.doubleValue() + rStorage.getBankVault());
                    totalCustom.set(totalCustom.doubleValue() + rStorage.getBankCustom());

                    totalStorageVault.set(totalStorageVault.doubleValue() + rStorage.getBankVault());
                    totalStorageCustom.set(totalStorageCustom.doubleValue() + rStorage.getBankCustom());

                    totalMachines.incrementAndGet();
                    totalStorage.incrementAndGet();
                }
            });
        }

        // Uses the same 8 by 5 content area as the rank menu; the bottom row carries return (r),
        // overall total (t), info (i) and the mechanization, collector and storage totals (m, c,
        // s).
        Gui gui = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r t # a i m c s #"
                )
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL) // where the items from .setContent() will be put in the gui
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('t', new RegulatorTotalBalance(totalVault.doubleValue(), totalCustom.doubleValue(), totalMachines.get()))
                .addIngredient('m', new RegulatorMechanizationTotal(totalCrafterVault.doubleValue(), totalCrafterCustom.doubleValue(), totalCrafters.get()))
                .addIngredient('c', new RegulatorCollectorTotal(totalCollectorVault.doubleValue(), totalCollectorCustom.doubleValue(), totalCollectors.get()))
                .addIngredient('s', new RegulatorStorageTotal(totalStorageVault.doubleValue(), totalStorageCustom.doubleValue(), totalStorage.get()))
                .addIngredient('i', new InfoItem(player))
                .addIngredient('r', new MainItem())
                .setContent(new ArrayList<>(list)) // give it a list of items to fill the content with!
                .build();

        // Title comes from the "GUI.Regulator" translation key; the window is built and opened in
        // one chain without keeping a reference.
        Window.single()
                .setGui(gui)
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Regulator"))
                .build()
                .open();
    }
}
