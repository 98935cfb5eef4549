/*
 * Inventory GUI button for one quest. It renders as air when the quest, its id or its title is
 * missing. While a cooldown timestamp is set it renders as a barrier showing the remaining wait,
 * and otherwise as the quest's configured material. A click hands the quest and this item to
 * QuestHandler when the player holds the per-quest permission. In either case it schedules a
 * window refresh twenty ticks later, so any change made to this item during handling is shown.
 * Items sort by quest id.
 */
package com.garnorel.rdq.GUI.Items;

import com.garnorel.rdq.Handlers.QuestHandler;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class QuestItem
        extends AbstractItem
        implements Comparable<QuestItem> {
    private final Quest quest;
    /**
     * Zero means no cooldown, and any positive value switches rendering to the barrier form;
     * setCoolDown can change it after construction.
     */
    private long coolDown;

    public QuestItem(Quest quest) {
        this.quest = quest;
        this.coolDown = 0L;
    }

    public QuestItem(Quest quest, long coolDown) {
        this.quest = quest;
        this.coolDown = coolDown;
    }

    @Override
    public ItemProvider getItemProvider() {
        if (this.quest == null) return new ItemBuilder(Material.AIR);
        if (this.quest.id() == null) return new ItemBuilder(Material.AIR);
        if (this.quest.title() == null) return new ItemBuilder(Material.AIR);
        if (this.coolDown > 0L) {
            return Utils.createQuestItem(Material.BARRIER, this.quest.title(), this.quest.lore(), Utils.getFormattedRemainingTime(System.currentTimeMillis(), this.coolDown, this.quest.coolDown()));
        }
        // Material.valueOf throws IllegalArgumentException if the upper-cased material name is not
        // a Bukkit material constant.
        return Utils.createItem(Material.valueOf(this.quest.material().toUpperCase()), this.quest.title(), this.quest.lore());
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        if (player.hasPermission("RaindropQuests.quests." + this.quest.id())) {
            new QuestHandler().handleQuest(player, this.quest, this);
        } else {
            Utils.sendMessage(player, "<red>You do not have the " + this.quest.title() + "<red> RDQ permission!");
        }
        // The refresh runs on the main thread one second later, so a cooldown set on this item
        // during handling, through setCoolDown, becomes visible.
        PluginManager.newChain().delay(20).sync(this::notifyWindows).execute();
    }

    @Override
    public int compareTo(@NotNull QuestItem o) {
        // Throws NullPointerException if either quest or its id is null, whereas getItemProvider
        // tolerates both.
        return this.quest.id().compareTo(o.quest.id());
    }

    public Quest getQuest() {
        return this.quest;
    }

    public void setCoolDown(long coolDown) {
        this.coolDown = coolDown;
    }
}
