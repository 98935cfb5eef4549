/*
 * A GUI button that shows how many units one QStorage entry holds and moves copies of its stored
 * item into the clicking player's inventory. The item is kept as a YAML string and is rebuilt on
 * every click. Each successful add lowers the stored amount by one. A shift click withdraws until
 * the storage or the inventory runs out, a left click withdraws one, and a right click withdraws
 * 64.
 */
package com.garnorel.rdq.GUI.Items.QStorage;

import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class QWithdrawItem extends AbstractItem {
    /**
     * Key into the QStorage map that is used for every lookup and decrement.
     */
    private final UUID uuid;

    public QWithdrawItem(UUID uuid) {
        this.uuid = uuid;
    }
    @Override
    public ItemProvider getItemProvider() {
        ArrayList<String> list = new ArrayList<>();
        list.add(LanguageLoader.getTranslationMap().get("PluginMessages.QStorageWithdraw") + " 1");
        list.add(LanguageLoader.getTranslationMap().get("PluginMessages.QStorageWithdraw") + " 64");
        list.add(LanguageLoader.getTranslationMap().get("PluginMessages.QStorageWithdraw") + " " + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageAll"));
        // The amount is read at render time, so the notifyWindows call at the end of handleClick
        // refreshes this title.
        return Utils.createItem(Material.IRON_BLOCK, LanguageLoader.getTranslationMap().get("PluginMessages.Amount") + ": " + RDQ.getInstance().getSettings().getQStorage().get(uuid).getAmount(), list);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent inventoryClickEvent) {
        ItemStack item = null;
        YamlConfiguration config = new YamlConfiguration();
        String serialized = RDQ.getInstance().getSettings().getQStorage().get(uuid).getItem();
        // A string of four characters or fewer counts as no item, so item stays null and the click
        // does nothing.
        if (serialized.length() > 4){
            try {
                config.loadFromString(serialized);
                item = config.getItemStack("item", null);
            } catch (InvalidConfigurationException e)
            {
                // Invalid YAML is logged at finest level, and the method returns before windows
                // are refreshed.
                RDQ.getInstance().sendLoggerFinest(e.getMessage());
                return;
            }
        }
        if (item == null){
            return;
        } else if (clickType.isShiftClick()){
            // The amount is captured once, and add lowers the stored amount as the loop runs. With
            // 10 stored and room for 3, three adds succeed, the fourth fails and stops the loop,
            // and 7 are left.
            int temp = RDQ.getInstance().getSettings().getQStorage().get(uuid).getAmount();
            // keep withdrawing until the storage is empty or the inventory is full
            for (int i = 0; i < temp && add(player, item); i++) {}
        } else if (clickType.isLeftClick()){
            if(RDQ.getInstance().getSettings().getQStorage().get(uuid).getAmount() < 1){
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageMissing"));
            } else {
                add(player, item);
            }
        } else if (clickType.isRightClick()){
            // With fewer than 64 stored, a right click refuses the whole request rather than
            // withdrawing what is there.
            if(RDQ.getInstance().getSettings().getQStorage().get(uuid).getAmount() < 64){
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.QStorageMissing"));
            } else {
                for (int i = 0; i < 64 && add(player, item); i++) {}
            }
        }
        notifyWindows();
    }

    private boolean add(@NotNull Player player, ItemStack item){
        // addItem returns the stacks that did not fit, so an empty map means the whole stack was
        // placed.
        HashMap<Integer, ItemStack> returns = player.getInventory().addItem(item);
        if (returns.isEmpty()){
            RDQ.getInstance().getSettings().getQStorage().get(uuid).subtractAmount(1);
            return true;
        } else {
            // Leftovers mean the inventory is full. The stored amount is not changed, and false
            // stops the caller's loop.
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.InventoryFull"));
            return false;
        }
    }
}
