/*
 * Opens a storage's control window for a player, given the block location that identifies the
 * storage. createQStorageGUI reads the storage record for that location and rebuilds the displayed
 * item from its serialized YAML text. It then picks one of two fixed layouts, depending on whether
 * the viewer is the owner or is in the party list, and passes the deposit, withdraw, action and
 * click arguments through to the two bank slots. The finished window is opened and recorded in the
 * settings' storage window map under the same location.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.GUI.Items.QStorage.QBankDepositItem;
import com.garnorel.rdq.GUI.Items.QStorage.QBankInfo;
import com.garnorel.rdq.GUI.Items.QStorage.QBankWithdrawItem;
import com.garnorel.rdq.GUI.Items.QStorage.QCostInfo;
import com.garnorel.rdq.GUI.Items.QStorage.QCustomNameItem;
import com.garnorel.rdq.GUI.Items.QStorage.QDepositItem;
import com.garnorel.rdq.GUI.Items.QStorage.QPickupItem;
import com.garnorel.rdq.GUI.Items.QStorage.QSetItem;
import com.garnorel.rdq.GUI.Items.QStorage.QStorageItem;
import com.garnorel.rdq.GUI.Items.QStorage.QToggle;
import com.garnorel.rdq.GUI.Items.QStorage.QTrustedItem;
import com.garnorel.rdq.GUI.Items.QStorage.QWithdrawItem;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class QStorageGUI {

    /**
     * A viewer who is neither the owner nor a party member gets no window and no message, because
     * the method just returns.
     */
    public static void createQStorageGUI(@NotNull Player player, Location location, String deposit, String withdraw, boolean action, ClickType clickType)
    {
        // This stays null when the YAML fails to parse or has no "item" key, and that null is
        // still handed to the storage and deposit slots.
        ItemStack item = null;

        //Get Storage Item from database
        YamlConfiguration config = new YamlConfiguration();
        // With no storage record there is nothing to show, so the player is told and no window
        // opens.
        RStorage rStorage = Utils.getStorage(location);
        if(rStorage == null)
        {
            Utils.sendMessage(player, "<red>Could not locate storage in database!");
            return;
        }
        String serialized = rStorage.getItem();
        try {
            // The stored text is a YAML document whose "item" key holds an ItemStack. A parse
            // failure is only logged at finest level, and the GUI still opens.
            config.loadFromString(serialized);
            item = config.getItemStack("item", null);
        } catch (InvalidConfigurationException e) {
            RDQ.getInstance().sendLoggerFinest(e.getMessage());
        }
        Gui gui;
        //Checks if requesting player is owner of storage on creation
        if(player.getUniqueId().toString().equalsIgnoreCase(rStorage.getPlayer())) {
            // The owner layout is two rows of nine slots, and 'I', the pickup item, appears only
            // here. Each UUID.fromString call parses the storage id again and throws
            // IllegalArgumentException if the stored id is not a valid UUID.
            gui = Gui.normal()
                    .setStructure(
                            "A B C D # F G H I",
                            "J # # # E # # T K")
                    .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                    .addIngredient('A', new QBankInfo(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('B', new QBankDepositItem(player, UUID.fromString(rStorage.getUuid()), deposit, action, clickType))
                    .addIngredient('C', new QBankWithdrawItem(player, UUID.fromString(rStorage.getUuid()), withdraw, action, clickType))
                    .addIngredient('D', new QSetItem(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('E', new QStorageItem(item))
                    .addIngredient('F', new QToggle(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('G', new QWithdrawItem(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('H', new QDepositItem(UUID.fromString(rStorage.getUuid()), item))
                    .addIngredient('I', new QPickupItem(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('J', new QCostInfo())
                    .addIngredient('K', new QCustomNameItem(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('T', new QTrustedItem(UUID.fromString(rStorage.getUuid())))
                    .build();
        }
        else if(rStorage.getParty().contains(player.getUniqueId().toString())) {
            // Party members get the same layout, except that the last top-row slot is filler
            // glass, so they have no pickup slot.
            gui = Gui.normal()
                    .setStructure(
                            "A B C D # F G H #",
                            "J # # # E # # T K")
                    .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                    .addIngredient('A', new QBankInfo(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('B', new QBankDepositItem(player, UUID.fromString(rStorage.getUuid()),deposit, action, clickType))
                    .addIngredient('C', new QBankWithdrawItem(player, UUID.fromString(rStorage.getUuid()), withdraw, action, clickType))
                    .addIngredient('D', new QSetItem(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('E', new QStorageItem(item))
                    .addIngredient('F', new QToggle(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('G', new QWithdrawItem(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('H', new QDepositItem(UUID.fromString(rStorage.getUuid()), item))
                    .addIngredient('J', new QCostInfo())
                    .addIngredient('K', new QCustomNameItem(UUID.fromString(rStorage.getUuid())))
                    .addIngredient('T', new QTrustedItem(UUID.fromString(rStorage.getUuid())))
                    .build();
        }
        else
            return;
        // The title prefix is the colour-stripped title of the qstorage passive, cut to five
        // characters. For example, "Quest Storage" becomes "Quest".
        String storage = RDQ.getInstance().getSettings().getPassivesMap().get("qstorage").getTitle();
        storage = Utils.stripColors(storage);
        if(storage.length() > 5)
            storage = storage.substring(0, 5);
        String title;
        // A non-blank custom name is used as the title, and otherwise the stored location is shown
        // as "[x, y, z]".
        if(rStorage.getCustomName() != null && !rStorage.getCustomName().isBlank())
            title = rStorage.getCustomName();
        else
            title = "["+ rStorage.getRLocation().getX() + ", " + rStorage.getRLocation().getY() + ", " + rStorage.getRLocation().getZ() + "]";
        Window window = Window.single()
                .setViewer(player)
                .setTitle(storage+" "+title)
                .setGui(gui)
                .build();
        window.open();
        // The window is recorded after it opens, so other code can look up the open window for
        // this storage location.
        RDQ.getInstance().getSettings().getStorageWindowMap().put(location, window);
    }
}
