/*
 * A display-only chest that lists what an auto-crafter has stored, one lore line per material with
 * its amount. Each RItem's YAML text is parsed back into an ItemStack to get its display name. The
 * chest shows an "empty" label when the set is null or empty.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Core.RItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class HopperStorageItem extends AbstractItem {

    /**
     * May be null; getItemProvider treats null the same as an empty set.
     */
    private final Set<RItem> storedMaterials;

    public HopperStorageItem(Set<RItem> storedMaterials) {
        this.storedMaterials = storedMaterials;
    }

    /**
     * Lists the stored materials with their amounts, or shows an empty chest when nothing is stored.
     */
    public ItemProvider getItemProvider() {
        if (storedMaterials != null && !storedMaterials.isEmpty()) {
            List<String> lore = new ArrayList<>();
            YamlConfiguration config = new YamlConfiguration();
            for (RItem rItem : storedMaterials) {
                ItemStack item;
                try {
                    // Text shorter than 5 characters has no character 4 to read as the index, so
                    // it is skipped.
                    if (rItem.getSerializedItem().length() < 5) {
                        continue;
                    }
                    config.loadFromString(rItem.getSerializedItem());
                    // Serialized items are stored under the key "itemN"; the index N is the fifth character
                    item = config.getItemStack("item" + rItem.getSerializedItem().charAt(4), null);
                } catch (InvalidConfigurationException e) {
                    // A parse failure is logged as a warning, and that entry is left out of the
                    // lore.
                    item = null;
                    RDQ.getInstance().sendLoggerWarning(e.getMessage());
                }
                if (item == null || item.getItemMeta() == null) {
                    continue;
                }
                // Square brackets are stripped from the plain display-name text. Example:
                // "[Stone]" with amount 3 becomes "Stone: 3".
                lore.add(PlainTextComponentSerializer.plainText().serialize(item.displayName()).replace("[", "").replace("]", "") + ": " + rItem.getAmount());
            }
            return Utils.createItem(Material.CHEST, LanguageLoader.getTranslationMap().get("PluginMessages.Storage"), lore);
        }
        return new ItemBuilder(Material.CHEST).setDisplayName(LanguageLoader.getTranslationMap().get("PluginMessages.Empty")).addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
    }

    /**
     * Display only; clicking does nothing.
     */
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {

    }

}
