/*
 * Supplies a scroll-up button for an InvUI ScrollGui that moves the view one step back per click
 * and marks in its lore when the top has been reached.
 */
package com.garnorel.rdq.GUI.Items.Control;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.controlitem.ScrollItem;

public class ScrollUpItem extends ScrollItem {

  public ScrollUpItem() {
    super(-1);
  }

  @Override
  public ItemProvider getItemProvider(@NotNull ScrollGui<?> gui) {
    ItemBuilder itemBuilder = new ItemBuilder(Material.RED_STAINED_GLASS_PANE);

    itemBuilder.setDisplayName("§7Scroll up")
        .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);

    // canScroll(-1) is false at the top; the button still shows, with an added warning line.
    if (!gui.canScroll(-1)) {
      itemBuilder.addLoreLines("§cYou've reached the top");
    }

    return itemBuilder;
  }

}
