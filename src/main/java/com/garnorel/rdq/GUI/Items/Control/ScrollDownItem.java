/*
 * Supplies a scroll-down button for an InvUI ScrollGui that moves the view one step forward per
 * click and warns in its lore when no further scrolling is possible.
 */
package com.garnorel.rdq.GUI.Items.Control;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.controlitem.ScrollItem;

public class ScrollDownItem extends ScrollItem {

  public ScrollDownItem() {
    super(1);
  }

  @Override
  public ItemProvider getItemProvider(@NotNull ScrollGui<?> gui) {
    ItemBuilder itemBuilder = new ItemBuilder(Material.GREEN_STAINED_GLASS_PANE);

    itemBuilder.setDisplayName("§7Scroll down")
        .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);

    // At the end of the content the button stays visible; only a warning lore line is added.
    if (!gui.canScroll(1)) {
      itemBuilder.addLoreLines("§cYou can't scroll further down");
    }

    return itemBuilder;
  }

}
