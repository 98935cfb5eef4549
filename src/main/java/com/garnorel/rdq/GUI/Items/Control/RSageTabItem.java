/*
 * Renders one tab-switching button for an InvUI TabGui, bound to a fixed tab index given at
 * construction. Whenever InvUI asks for its look, the button compares that index with the GUI's
 * current tab. It returns glowstone dust when they match and gunpowder otherwise, labelled with a
 * category name chosen from the index.
 */
package com.garnorel.rdq.GUI.Items.Control;

import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.TabGui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.controlitem.TabItem;

public class RSageTabItem extends TabItem {

  /**
   * Index of the tab this button selects; it is passed to TabItem and also kept here so
   * getItemProvider can pick the label.
   */
  private final int tab;

  public RSageTabItem(int tab) {
    super(tab);
    this.tab = tab;
  }

  @Override
  public ItemProvider getItemProvider(@NotNull TabGui gui) {

    // Indexes 0 to 7 map to fixed category names, and any other value, including a negative one,
    // falls to "Other". Each case repeats the same selected check, so a new category needs both
    // branches. Example: a button built with 2 while tab 2 is shown yields glowstone dust named
    // "Materials 2 (selected)"; after the player switches to tab 0 it yields gunpowder named
    // "Materials 2 (not selected)".
    switch (tab) {
      //Make case for each tab
      case 0:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Builder " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Builder " + tab + " (not selected)");
      case 1:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Redstone " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Redstone " + tab + " (not selected)");
      case 2:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Materials " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Materials " + tab + " (not selected)");
      case 3:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Potions " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Potions " + tab + " (not selected)");
      case 4:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Equipment " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Equipment " + tab + " (not selected)");
      case 5:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Spawners " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Spawners " + tab + " (not selected)");
      case 6:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Decorative " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Decorative " + tab + " (not selected)");
      case 7:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Colors " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Colors " + tab + " (not selected)");
      // Fallback for indexes outside 0 to 7, so a GUI with more tabs still gets a labelled button.
      default:
        if (gui.getCurrentTab() == tab) {
          return new ItemBuilder(Material.GLOWSTONE_DUST).setDisplayName("Other " + tab + " (selected)");
        }
        return new ItemBuilder(Material.GUNPOWDER).setDisplayName("Other " + tab + " (not selected)");
    }
  }
}
