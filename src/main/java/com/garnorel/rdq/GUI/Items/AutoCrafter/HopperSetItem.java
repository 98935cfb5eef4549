/*
 * Turns the 3x3 grid of an auto-crafter menu into that crafter's stored recipe, and shows a
 * crafting table whose lore lists the price. A click runs a fixed series of checks, each of which
 * stops with a message: the permission, the toggled passive, the balances, single-item stacks, a
 * matching recipe and ownership of any passive tied to the result. Only after every check passes
 * does it charge the player. It then writes the result, the tagged grid and a tally of required
 * materials into the crafter record, found by the crafter's UUID in the settings' auto-crafters
 * map. Finally it rebuilds the menu's grid and control slots in place.
 */
package com.garnorel.rdq.GUI.Items.AutoCrafter;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RItem;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.SlotElement;
import xyz.xenondevs.invui.inventory.VirtualInventory;
import xyz.xenondevs.invui.inventory.event.UpdateReason;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.item.impl.controlitem.ControlItem;

public class HopperSetItem extends ControlItem<Gui> {

    /**
     * Block location of the crafter; each click resolves the crafter record from it through
     * Utils.getCrafterInventory.
     */
    private final Location location;

    public HopperSetItem(Location location) {
        this.location = location;
    }

    /**
     * The "Cost:" header is added only when at least one currency is active with a positive price.
     * Example: with Vault present at 50 and custom money off, the lore is "Cost:" followed by the
     * economy symbol and 50.
     */
    public ItemProvider getItemProvider(Gui gui) {
        Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        List<String> lore = new ArrayList<>();
        if ((Depends.isVault() && mechanization.getSetBlueprintVault() > 0) || (RDQ.getInstance().getSettings().isCustomMoney() && mechanization.getSetBlueprintRaindrops() > 0)) {
            lore.add("Cost:");
        }
        if (Depends.isVault() && mechanization.getSetBlueprintVault() > 0) {
            lore.add(RDQ.getInstance().getSettings().getEconomySymbol() + mechanization.getSetBlueprintVault());
        }
        if (RDQ.getInstance().getSettings().isCustomMoney() && mechanization.getSetBlueprintRaindrops() > 0) {
            lore.add(RDQ.getInstance().getSettings().getCustomMoneyName() + ": " + mechanization.getSetBlueprintRaindrops());
        }
        return Utils.createItem(Material.CRAFTING_TABLE, LanguageLoader.getTranslationMap().get("GUI.Items.HopperSetItem"), lore);
    }

    @SuppressWarnings("deprecation")
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Every path that falls through to the end, including a missing permission, reaches
        // notifyWindows; the early returns inside skip it.
        if (player.hasPermission("RaindropQuests.passives.mechanization.use")) {
            Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
            RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
            // Owning the mechanization passive is not enough; it must be in the player's toggled
            // list, matched case-insensitively.
            if (rPlayer.getPassivesToggled().stream().noneMatch(s -> s.equalsIgnoreCase("mechanization"))) {
                Utils.sendMessage(player, mechanization.getTitle() + " <red>required!");
                return;
            }
            // When both currencies are enabled, each balance is checked on its own and both must
            // cover their price.
            if (Depends.isVault() && mechanization.getSetBlueprintVault() > RDQ.getInstance().getSettings().getEconomy().getBalance(player)) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NotEnough") + " " + RDQ.getInstance().getSettings().getEconomySymbol());
                return;
            }
            if (RDQ.getInstance().getSettings().isCustomMoney() && mechanization.getSetBlueprintRaindrops() > rPlayer.getRaindrops()) {
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NotEnough") + " " + RDQ.getInstance().getSettings().getCustomMoneyName());
                return;
            }
            // The array is filled in crafting-matrix order, row by row. In a 9-wide menu, slots
            // 12-14, 21-23 and 30-32 are the three rows of the grid, so slot 22 becomes items[4],
            // the centre.
            ItemStack[] items = new ItemStack[9];
            if (event.getClickedInventory() == null) return;
            items [0] = event.getClickedInventory().getItem(12);
            items [1] = event.getClickedInventory().getItem(13);
            items [2] = event.getClickedInventory().getItem(14);
            items [3] = event.getClickedInventory().getItem(21);
            items [4] = event.getClickedInventory().getItem(22);
            items [5] = event.getClickedInventory().getItem(23);
            items [6] = event.getClickedInventory().getItem(30);
            items [7] = event.getClickedInventory().getItem(31);
            items [8] = event.getClickedInventory().getItem(32);
            // Empty slots stay null and are allowed. Any stack whose amount is not 1 aborts the
            // click before anything is charged.
            for (ItemStack item : items) {
                if (item != null) {
                    if (item.getAmount() != 1) {
                        Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.BlueprintStacks"));
                        return;
                    }
                }
            }
            if (Bukkit.getCraftingRecipe(items, player.getWorld()) != null) {
                ItemStack result = Objects.requireNonNull(Bukkit.getCraftingRecipe(items, player.getWorld())).getResult();
                // A result tagged with a "passive" string requires the player to own that passive.
                // The tag is lower-cased both for the ownership check and for the title lookup.
                if (result.hasItemMeta() && Objects.requireNonNull(result.getItemMeta()).getPersistentDataContainer().has(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING)) {
                    final String passive = result.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(RDQ.getInstance(), "passive"), PersistentDataType.STRING);
                    if (passive != null) {
                        if (rPlayer.getPassivesOwned().stream().noneMatch(s -> s.equalsIgnoreCase(passive.toLowerCase()))) {
                            Utils.sendMessage(player, "<red>You must have " + RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase()).getTitle());
                            return;
                        }
                    }
                }
                // Each slot, null ones included, is written as YAML under the key "item" plus its
                // index. This is the "itemN" text that HopperStorageItem parses back by reading
                // character 4. An entry whose text matches case-insensitively has its amount
                // raised by one; otherwise a new entry with a random id and amount 1 is added.
                Set<RItem> requiredMaterials = new HashSet<>();
                RAutoCraftInventory rAutoCraftInventory = Utils.getCrafterInventory(location);
                // If no crafter record is found at the location, the click logs at finest level
                // and stops before any money is taken.
                if (rAutoCraftInventory == null) {
                    RDQ.getInstance().sendLoggerFinest("Failed to find auto crafter: "+location.toString());
                    return;
                }
                int itemNumber = 0;
                for (ItemStack item : items) {
                    YamlConfiguration config = new YamlConfiguration();
                    config.set("item" + itemNumber, item);
                    String serialized = config.saveToString();
                    if (requiredMaterials.stream().anyMatch(rItem -> rItem.getSerializedItem().equalsIgnoreCase(serialized))) {
                        requiredMaterials.forEach(rItem -> {
                            if (rItem.getSerializedItem().equalsIgnoreCase(serialized)) {
                                rItem.setAmount(rItem.getAmount() + 1);
                            }
                        });
                    } else {
                        requiredMaterials.add(new RItem(UUID.randomUUID().toString(), serialized, 1));
                    }
                    itemNumber++;
                }
                // Money is withdrawn here, after every check has passed. The balance change is
                // then reported using the new balance.
                if (Depends.isVault()) {
                    RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, mechanization.getSetBlueprintVault());
                    Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), mechanization.getSetBlueprintVault(), false);
                }
                if (RDQ.getInstance().getSettings().isCustomMoney()) {
                    Utils.subtractRaindrops(player.getUniqueId(), mechanization.getSetBlueprintRaindrops());
                }
                // The recipe result is stored as YAML text under the key "result" on the crafter
                // record.
                YamlConfiguration config = new YamlConfiguration();
                config.set("result", result);
                RDQ.getInstance().getSettings().getAutoCrafters().get(UUID.fromString(Objects.requireNonNull(rAutoCraftInventory).getUuid())).setResult(config.saveToString());
                RDQ.getInstance().getSettings().getAutoCrafters().get(UUID.fromString(rAutoCraftInventory.getUuid()));
                // The crafter's saved inventory is decoded into a VirtualInventory, and its slots
                // 0-8 are overwritten with the grid.
                VirtualInventory vi = VirtualInventory.deserialize(Utils.decode(rAutoCraftInventory.getInventory()));
                for (int i = 0; i<items.length; i++) {
                    // Empty grid positions become barrier placeholders. Every grid item is tagged
                    // under the "raindropquests" key with its index, for example "4" for the
                    // centre.
                    if (items[i] == null) {
                        items[i] = new ItemStack(Material.BARRIER);
                        ItemMeta meta = items[i].getItemMeta();
                        assert meta != null;
                        meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "raindropquests"), PersistentDataType.STRING, String.valueOf(i));
                        items[i].setItemMeta(meta);
                    }

                    ItemMeta meta = items[i].getItemMeta();
                    assert meta != null;
                    meta.getPersistentDataContainer().set(new NamespacedKey(RDQ.getInstance(), "raindropquests"), PersistentDataType.STRING, String.valueOf(i));
                    items[i].setItemMeta(meta);

                    // UpdateReason.SUPPRESSED keeps the inventory's update handlers from reacting
                    // to these writes.
                    vi.setItem(UpdateReason.SUPPRESSED, i, items[i]);
                }
                // The inventory is re-encoded and saved. The required-materials set is cleared and
                // refilled, so it holds only the new recipe's tally.
                RDQ.getInstance().getSettings().getAutoCrafters().get(UUID.fromString(Objects.requireNonNull(Objects.requireNonNull(rAutoCraftInventory).getUuid()))).setInventory(Utils.encode(vi.serialize()));
                Objects.requireNonNull(RDQ.getInstance().getSettings().getAutoCrafters().get(UUID.fromString(rAutoCraftInventory.getUuid()))).getRequiredMaterials().clear();
                Objects.requireNonNull(RDQ.getInstance().getSettings().getAutoCrafters().get(UUID.fromString(rAutoCraftInventory.getUuid()))).getRequiredMaterials().addAll(requiredMaterials);
                Gui gui = this.getGui();

                for (int i = 0; i < items.length; i++) {
                    if (items[i] == null || items[i].getType().equals(Material.AIR)) {
                        items[i] = new ItemStack(Material.BARRIER);
                    }
                }

                // The statistics increment runs asynchronously on a task chain shared under the
                // player's UUID string, so it does not block the click.
                PluginManager.newSharedChain(player.getUniqueId().toString())
                        .async(() -> {
                                    RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.AUTOCRAFTERS_SET.name(), RStat.AUTOCRAFTERS_SET.getType(), RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), 1.0);
                                }
                        ).execute();

                // The grid slots are replaced with SimpleItem copies of the stored items,
                // including any barrier placeholders.
                gui.setSlotElement(12, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[0]))));
                gui.setSlotElement(13, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[1]))));
                gui.setSlotElement(14, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[2]))));
                gui.setSlotElement(21, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[3]))));
                gui.setSlotElement(22, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[4]))));
                gui.setSlotElement(23, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[5]))));
                gui.setSlotElement(30, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[6]))));
                gui.setSlotElement(31, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[7]))));
                gui.setSlotElement(32, new SlotElement.ItemSlotElement(new SimpleItem(new ItemBuilder(items[8]))));

                gui.setItem(44, new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)));
                // The other controls are rebuilt from the crafter record, so storage, amount and
                // the UUID-bound items reflect the new state.
                gui.setItem(26, new HopperStorageItem(rAutoCraftInventory.getStoredMaterials()));
                gui.setItem(0, new HopperCraftCostItem());
                gui.setItem(9, new HopperToggleItem(UUID.fromString(Objects.requireNonNull(rAutoCraftInventory).getUuid())));
                gui.setItem(25, new HopperResultItem(UUID.fromString(rAutoCraftInventory.getUuid())));
                gui.setItem(18, new HopperBankInfo(UUID.fromString(rAutoCraftInventory.getUuid())));
                gui.setItem(27, new HopperDepositItem(player, UUID.fromString(rAutoCraftInventory.getUuid()), "", false, null));
                gui.setItem(53, new HopperCraftCountItem(rAutoCraftInventory.getAmount()));
                // Clear, trust and withdraw controls appear only for the owner. Ownership is a
                // case-insensitive match of the stored player string against the clicker's UUID
                // string.
                if (rAutoCraftInventory.getPlayer().equalsIgnoreCase(player.getUniqueId().toString())) {
                    gui.setItem(35, new HopperClearItem(location));
                    gui.setItem(8, new HopperTrustParty(UUID.fromString(rAutoCraftInventory.getUuid())));
                    gui.setItem(36, new HopperWithdrawItem(player, UUID.fromString(rAutoCraftInventory.getUuid()), "", false, null));
                }
                gui.setItem(52, new HopperCustomNameItem(UUID.fromString(rAutoCraftInventory.getUuid())));
            } else {
                // No recipe matched the grid, so nothing has been charged or saved.
                Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.NotRecipe"));
            }
        } else {
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MechPerm"));
        }
        notifyWindows();
    }
}
