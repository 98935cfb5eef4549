/*
 * Sorts items reported per location into nine categories and shows them to a player as a tabbed
 * inventory with one scrollable page per category. createSageGUI walks the nested map Location →
 * integer key → ItemStack → amount and wraps each stack in a SageItem. It places each SageItem
 * into one category list, or adds its amount to an equal entry that getObjectFromList finds there.
 * Each list then becomes a ScrollGui page, the nine pages go into a TabGui in a fixed order, and
 * the window is opened through a shared chain keyed by the player's UUID. All lists are local, so
 * nothing carries over between calls.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.GUI.Items.Control.RSageTabItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.SageItem;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.TabGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.Item;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

/**
 * Has only static members and keeps no state between GUI openings.
 */
public class SageGUI {

    /**
     * Sage GUI
     * @param player Player to show GUI to
     * @param items Map of items to show
     * @see SageItem
     */
    public static void createSageGUI(@NotNull Player player, @NotNull Map<Location, Map<Integer, Map<ItemStack, Integer>>> items) {

        // One list per tab; the position of each list in the later setTabs call decides which
        // RSageTabItem index shows it, so buildingItems is tab 0 and otherItems is tab 8.
        List<SageItem> buildingItems = new ArrayList<>();
        List<SageItem> redstoneItems = new ArrayList<>();
        List<SageItem> materialItems = new ArrayList<>();
        List<SageItem> potionItems = new ArrayList<>();
        List<SageItem> equipmentItems = new ArrayList<>();
        List<SageItem> spawnerItems = new ArrayList<>();
        List<SageItem> decorativeItems = new ArrayList<>();
        List<SageItem> colorItems = new ArrayList<>();
        List<SageItem> otherItems = new ArrayList<>();

        /*
         * Hierarchy of items in the map:
         * Location -> Integer key -> ItemStack -> Amount
         *
         * Loop through the items and add them to the correct category list.
         * If an equal SageItem is already in that list, add to its amount instead.
         */

        items.forEach((location, integerMapMap) -> {
            // Entries with a null location or an empty inner map add nothing to any category.
            if (location == null) {
                return;
            }
            if (integerMapMap.isEmpty()) {
                return;
            }
            // The integer key plays no part in sorting; each stack is handled with its own amount,
            // integer1.
            integerMapMap.forEach((integer, itemStackIntegerMap) -> itemStackIntegerMap.forEach((itemStack, integer1) -> {
                // Null stacks are skipped before getType would be called on them.
                if (itemStack == null) {
                    return;
                }
                // A fresh SageItem is built for every stack, even when it only serves to find an
                // equal entry whose amount is then increased.
                SageItem sageItem = new SageItem(itemStack, location, integer1);

                // Checks run in a fixed order and the first match wins: potion and splash potion,
                // then spawner, then the filters "builder", "redstone", "materials", "equipment",
                // "decorative" and "colors". For example, a SPAWNER listed in the "builder" filter
                // still goes to spawnerItems. A material listed under both "redstone" and "colors"
                // goes to redstoneItems.
                if (itemStack.getType().equals(Material.POTION) || itemStack.getType().equals(Material.SPLASH_POTION)) {
                    // contains and getObjectFromList both compare with SageItem.equals on the same
                    // local list, so once contains is true the lookup finds an element and
                    // requireNonNull does not throw.
                    if (potionItems.contains(sageItem)) {
                        // The amount is added to the entry already listed instead of adding a
                        // second one, so equal items show once per category.
                        Objects.requireNonNull(getObjectFromList(potionItems, sageItem)).addAmount(integer1);
                    } else {
                        potionItems.add(sageItem);
                    }
                } else if (itemStack.getType().equals(Material.SPAWNER)) {
                    if (spawnerItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(spawnerItems, sageItem)).addAmount(integer1);
                    } else {
                        spawnerItems.add(sageItem);
                    }
                } else if (RDQ.getInstance().getSettings().getFilter().get("builder").contains(itemStack.getType())) {
                    if (buildingItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(buildingItems, sageItem)).addAmount(integer1);
                    } else {
                        buildingItems.add(sageItem);
                    }
                } else if (RDQ.getInstance().getSettings().getFilter().get("redstone").contains(itemStack.getType())) {
                    if (redstoneItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(redstoneItems, sageItem)).addAmount(integer1);
                    } else {
                        redstoneItems.add(sageItem);
                    }
                } else if (RDQ.getInstance().getSettings().getFilter().get("materials").contains(itemStack.getType())) {
                    if (materialItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(materialItems, sageItem)).addAmount(integer1);
                    } else {
                        materialItems.add(sageItem);
                    }
                } else if (RDQ.getInstance().getSettings().getFilter().get("equipment").contains(itemStack.getType())) {
                    if (equipmentItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(equipmentItems, sageItem)).addAmount(integer1);
                    } else {
                        equipmentItems.add(sageItem);
                    }
                } else if (RDQ.getInstance().getSettings().getFilter().get("decorative").contains(itemStack.getType())) {
                    if (decorativeItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(decorativeItems, sageItem)).addAmount(integer1);
                    } else {
                        decorativeItems.add(sageItem);
                    }
                } else if (RDQ.getInstance().getSettings().getFilter().get("colors").contains(itemStack.getType())) {
                    if (colorItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(colorItems, sageItem)).addAmount(integer1);
                    } else {
                        colorItems.add(sageItem);
                    }
                } else {
                    // Stacks whose material matches no earlier check land here, so every non-null
                    // stack ends up in exactly one of the nine lists.
                    if (otherItems.contains(sageItem)) {
                        Objects.requireNonNull(getObjectFromList(otherItems, sageItem)).addAmount(integer1);
                    } else {
                        otherItems.add(sageItem);
                    }
                }
            }));
        });

        // The pane's display name is only the formatting reset code, so it shows no visible name;
        // this one item is shared by all nine pages.
        Item border = new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setDisplayName("§r"));

        // Each page is five rows of nine slots: eight content columns give 40 visible entries,
        // filled left to right and row by row. The right column holds border, scroll up, border,
        // scroll down, border. setContent gets a new list typed as Item, because a List of
        // SageItem cannot be passed where a List of Item is expected. The eight pages below repeat
        // this layout.
        Gui building = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(buildingItems))
                .build();

        Gui redstone = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(redstoneItems))
                .build();

        Gui materials = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(materialItems))
                .build();

        Gui potions = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(potionItems))
                .build();

        Gui equipment = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(equipmentItems))
                .build();

        Gui spawners = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(spawnerItems))
                .build();

        Gui decorative = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(decorativeItems))
                .build();

        Gui colors = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(colorItems))
                .build();

        // An empty category still produces a page and a tab; its content area just stays empty.
        Gui other = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "x x x x x x x x #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .setContent(new ArrayList<>(otherItems))
                .build();

        // The top row holds nine RSageTabItems whose indices 0 to 8 match the positions in the
        // setTabs list. The 45 content slots below show the selected page, which matches the
        // five-by-nine size of each ScrollGui.
        Gui tab = TabGui.normal()
                .setStructure(
                        "0 1 2 3 4 5 6 7 8",
                        "x x x x x x x x x",
                        "x x x x x x x x x",
                        "x x x x x x x x x",
                        "x x x x x x x x x",
                        "x x x x x x x x x")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', border)
                .addIngredient('0', new RSageTabItem(0))
                .addIngredient('1', new RSageTabItem(1))
                .addIngredient('2', new RSageTabItem(2))
                .addIngredient('3', new RSageTabItem(3))
                .addIngredient('4', new RSageTabItem(4))
                .addIngredient('5', new RSageTabItem(5))
                .addIngredient('6', new RSageTabItem(6))
                .addIngredient('7', new RSageTabItem(7))
                .addIngredient('8', new RSageTabItem(8))
                .setTabs(Arrays.asList(building, redstone, materials, potions, equipment, spawners, decorative, colors, other))
                .build();

        // All pages are built in the calling thread first; only the window creation and opening
        // run inside the sync step of the chain shared under the player's UUID string, started by
        // execute.
        PluginManager.newSharedChain(player.getUniqueId().toString()).sync(() -> {
                // The title is the translation map's value for the key GUI.Sage.
                Window window = Window.single()
                        .setGui(tab)
                        .setViewer(player)
                        .setTitle(LanguageLoader.getTranslationMap().get("GUI.Sage"))
                        .build();
            window.open();
            }).execute();
    }

    /**
     * Gets an object from a list
     * @param list List to search
     * @param targetObject Object to find
     * @return Object if found, null if not
     */
    @Contract(pure = true)
    private static @Nullable SageItem getObjectFromList(@NotNull List<SageItem> list, SageItem targetObject) {
        // Linear scan that returns the first element equal to the target. For example, in a
        // three-element list where the second element equals the target, the second element is
        // returned and the third is never checked.
        for (SageItem obj : list) {
            if (obj.equals(targetObject)) {
                return obj;
            }
        }
        // Reached only when no element is equal; callers in this class call it only after contains
        // returned true.
        return null;
    }
}
