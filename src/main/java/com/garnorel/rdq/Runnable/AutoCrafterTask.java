/*
 * Handles an item moving from one inventory into a hopper that is registered as an auto-crafting
 * block. execute matches the destination location to an AutoCraftHopper block and checks the
 * crafter's toggle, recipe and bank balance. It then tests the item against the crafter's template
 * inventory. Accepted items join the crafter's stored materials as serialized YAML entries. Once
 * every required entry is covered, the costs and materials are deducted, the result goes to the
 * hopper and statistics are queued. Items the crafter does not take go back into the destination
 * inventory on the main thread. The helpers compare entries mostly after their first five
 * characters, which hold the 'item' key and a one-digit index.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RItem;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.inventory.VirtualInventory;

public class AutoCrafterTask {

    public void execute(@NotNull ItemStack item, @NotNull Inventory destinationInventory, @NotNull Inventory sourceInventory){
        Location sourceLocation = sourceInventory.getLocation();
        Location destinationLocation = destinationInventory.getLocation();
        // These first checks return without touching either inventory when the item is air, when
        // either inventory has no location, when the source has no world, or when either chunk is
        // unloaded.
        if (item.getType() == Material.AIR) {
            return;
        }
        if (sourceLocation == null || destinationLocation == null) {
            return;
        }
        if (sourceLocation.getWorld() == null) {
            return;
        }
        if (!sourceLocation.getChunk().isLoaded()) {
            return;
        }
        if (!destinationLocation.getChunk().isLoaded()) {
            return;
        }
        // Set once a matching crafter stores the item; if it is still false after the loop, the
        // item goes back into the destination inventory, so a hopper with no matching crafter
        // block passes items through.
        boolean shouldCrafterReturnItem = false;
        // The mechanization passive supplies the per-craft Vault and custom-currency costs and the
        // storage limit used below.
        Mechanization passive = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
        for (RBlock rBlock : RDQ.getInstance().getSettings().getBlocks().values()) {
            if (!rBlock.getBlockID().equalsIgnoreCase("AutoCraftHopper")) {
                continue;
            }
            // A block matches only when its stored X, Y and Z equal the destination's exactly and
            // its world string equals the destination world's UID, ignoring case.
            if (rBlock.getRLocation().getX() != destinationLocation.getX()) {
                continue;
            }
            if (rBlock.getRLocation().getY() != destinationLocation.getY()) {
                continue;
            }
            if (rBlock.getRLocation().getZ() != destinationLocation.getZ()) {
                continue;
            }
            if (!rBlock.getRLocation().getWorld().equalsIgnoreCase(destinationLocation.getWorld().getUID().toString())) {
                continue;
            }
            // Each refusal below schedules the item back into the destination inventory on the
            // main server thread and ends execute, so later blocks are not tried.
            RAutoCraftInventory rAutoCraftInventory = Utils.getCrafterInventory(destinationLocation);
            if (rAutoCraftInventory == null) {
                Bukkit.getScheduler().runTask(RDQ.getInstance(),
                        () -> destinationInventory.addItem(new ItemStack[]{item}));
                return;
            }
            if (!rAutoCraftInventory.isToggle()) {
                Bukkit.getScheduler().runTask(RDQ.getInstance(),
                        () -> destinationInventory.addItem(new ItemStack[]{item}));
                return;
            }
            if (rAutoCraftInventory.getRequiredMaterials().isEmpty()) {
                Bukkit.getScheduler().runTask(RDQ.getInstance(),
                        () -> destinationInventory.addItem(new ItemStack[]{item}));
                return;
            }
            // Each enabled currency must cover one craft's cost before the item is accepted; for
            // example, a Vault bank of 4 against a use cost of 5 refuses the item.
            if (Depends.isVault()) {
                if (rAutoCraftInventory.getBankVault() < passive.getUseVaultCost()) {
                    Bukkit.getScheduler().runTask(RDQ.getInstance(),
                            () -> destinationInventory.addItem(new ItemStack[]{item}));
                    return;
                }
            }
            if (RDQ.getInstance().getSettings().isCustomMoney()) {
                if (rAutoCraftInventory.getBankCustom() < passive.getUseRaindropsCost()) {
                    Bukkit.getScheduler().runTask(RDQ.getInstance(),
                            () -> destinationInventory.addItem(new ItemStack[]{item}));
                    return;
                }
            }
            // Loads each required entry under a key numbered by its place in the set's iteration,
            // 'item0', 'item1' and so on, and strips the plugin's 'raindropquests' key from its
            // meta; a malformed entry logs a warning and is skipped.
            Set<RItem> required = rAutoCraftInventory.getRequiredMaterials();
            ItemStack requiredItem = null;
            YamlConfiguration yamlConfiguration = new YamlConfiguration();
            int num = 0;
            for (RItem rItem : required) {
                try {
                    yamlConfiguration.loadFromString(rItem.getSerializedItem());
                    requiredItem = yamlConfiguration.getItemStack("item" + num, null);
                    num++;
                } catch (InvalidConfigurationException e) {
                    requiredItem = null;
                    RDQ.getInstance().sendLoggerWarning(e.getMessage());
                }
                if (requiredItem == null){
                    continue;
                }
                if (requiredItem.getItemMeta() == null){
                    continue;
                }
                ItemMeta itemMeta = requiredItem.getItemMeta();
                NamespacedKey namespacedKey = new NamespacedKey(RDQ.getInstance(), "raindropquests");
                if (itemMeta.getPersistentDataContainer().has(namespacedKey, PersistentDataType.STRING)) {
                    itemMeta.getPersistentDataContainer().remove(namespacedKey);
                }
                requiredItem.setItemMeta(itemMeta);
            }
            // The crafter's saved inventory is decoded into a template, and the item is accepted
            // only if it equals one of the template's stacks once the plugin key is stripped;
            // otherwise the crafter is written back to the auto-crafter map under its UUID and the
            // next block is checked.
            VirtualInventory virtualInventory = VirtualInventory.deserialize(Utils.decode(rAutoCraftInventory.getInventory()));
            if (!checkForItem(virtualInventory.getItems(), item)) {
                RDQ.getInstance().getSettings().getAutoCrafters().put(UUID.fromString(rAutoCraftInventory.getUuid()), rAutoCraftInventory);
                continue;
            }
            shouldCrafterReturnItem = true;
            Mechanization mechanization = (Mechanization) RDQ.getInstance().getSettings().getPassivesMap().get("mechanization");
            yamlConfiguration = new YamlConfiguration();
            // The item is serialized under 'item' plus its position among the template's non-empty
            // slots, the same key form the required entries use, so the YAML text can be compared
            // directly.
            yamlConfiguration.set("item" + getItemLocation(virtualInventory, item), item);
            String serializeItem = yamlConfiguration.saveToString().trim();
            AtomicBoolean sent = new AtomicBoolean(false);
            // A storage limit of -1 means unlimited: the whole stack amount is added to a stored
            // entry with identical text, or a new entry is created that holds that amount.
            if (mechanization.getStorageLimit() == -1) {
                if (rAutoCraftInventory.getStoredMaterials().stream()
                        .anyMatch(x -> x.getSerializedItem().equalsIgnoreCase(serializeItem))) {
                    Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation)).getStoredMaterials()
                            .forEach(x -> {
                                if (x.getSerializedItem().trim().equalsIgnoreCase(serializeItem)) {
                                    x.setAmount(x.getAmount() + item.getAmount());
                                    sent.set(true);
                                }
                            });
                } else {
                    Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation)).getStoredMaterials()
                            .add(new RItem(UUID.randomUUID().toString(), serializeItem, item.getAmount()));
                    sent.set(true);
                }
            } else if (!checkStoredMaterials(rAutoCraftInventory, serializeItem)
                    || !checkRequiredMaterials(rAutoCraftInventory, serializeItem)) {
                Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation)).getStoredMaterials()
                        .add(new RItem(UUID.randomUUID().toString(), serializeItem, 1));
                sent.set(true);
            } else {
                // Otherwise the matching stored entry grows by one only while it is below the
                // required amount times the limit; for example, a recipe needing 2 with a limit of
                // 3 caps it at 6, and a full entry leaves sent false.
                Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation)).getStoredMaterials()
                        .forEach(x -> {
                            if (x.getSerializedItem().trim().equalsIgnoreCase(serializeItem) && x.getAmount() < (getRequiredMaterialAmount(rAutoCraftInventory, serializeItem) * passive.getStorageLimit())) {
                                x.setAmount(x.getAmount() + 1);
                                sent.set(true);
                            }
                        });
            }
            // Nothing was stored, so the item is handed back to the hopper.
            if (!sent.get()) {
                Bukkit.getScheduler().runTask(RDQ.getInstance(),
                        () -> destinationInventory.addItem(new ItemStack[]{item}));
                return;
            }
            // A craft is blocked when any required item has no stored entry, or when a stored
            // entry holds fewer units than the number of required entries for that item; for
            // example, a recipe listing the same item in three entries with 2 stored does not
            // craft.
            AtomicBoolean shouldCraft = new AtomicBoolean(true);
            List<String> completed = new ArrayList<>();
            Set<RItem> finalRequired = required;
            RAutoCraftInventory finalRAutoCraftInventory = rAutoCraftInventory;
            required.forEach(m -> {
                ItemStack itemStack = null;
                YamlConfiguration yamlConfiguration2 = new YamlConfiguration();
                // indexOf gives -1 when the text has no 'item' key, which makes 3 here, and such
                // entries are skipped; otherwise the single character after 'item' picks the key,
                // so 'item2:...' loads key 'item2'.
                int trueNum = m.getSerializedItem().indexOf("item") + 4;
                if (trueNum == 3) {
                    return;
                }
                char trueChar = m.getSerializedItem().charAt(trueNum);
                try {
                    yamlConfiguration2.loadFromString(m.getSerializedItem());
                    itemStack = yamlConfiguration2.getItemStack("item" + trueChar, null);
                } catch (InvalidConfigurationException e) {
                    itemStack = null;
                    RDQ.getInstance().sendLoggerWarning(e.getMessage());
                }
                if (itemStack == null) {
                    return;
                }
                if (serializeItem.length() < 5) {
                    return;
                }
                // Entries whose text after the key is the same are checked only once, so several
                // recipe slots holding the same item make one check against their combined count.
                if (completed.contains(m.getSerializedItem().substring(5))) {
                    return;
                }
                completed.add(m.getSerializedItem().substring(5));
                ItemMeta meta = itemStack.getItemMeta();
                if (meta != null) {
                    meta.getPersistentDataContainer().remove(new NamespacedKey(RDQ.getInstance(), "raindropquests"));
                    itemStack.setItemMeta(meta);
                }
                String saveItem = m.getSerializedItem().trim();
                if (!this.checkStoredMaterials(finalRAutoCraftInventory, saveItem)) {
                    shouldCraft.set(false);
                    return;
                }
                // Reads of stored amounts lock on the crafter object, the same lock taken by the
                // updates after a craft.
                synchronized (finalRAutoCraftInventory) {
                    finalRAutoCraftInventory.getStoredMaterials().forEach(storedItem -> {
                        if (storedItem.getSerializedItem().length() < 5) {
                            return;
                        }
                        if (saveItem.length() < 5) {
                            return;
                        }
                        if (storedItem.getSerializedItem().trim().substring(5)
                                .equalsIgnoreCase(saveItem.substring(5))) {
                            if (storedItem.getAmount() < this.checkRequiredAmount(finalRequired, saveItem)) {
                                shouldCraft.set(false);
                            }
                        }
                    });
                }
            });
            // Charges each enabled currency once per craft, based on the balances read from the
            // crafter.
            if (shouldCraft.get()) {
                if (Depends.isVault()) {
                    Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation))
                            .setBankVault(rAutoCraftInventory.getBankVault() - passive.getUseVaultCost());
                }
                if (RDQ.getInstance().getSettings().isCustomMoney()) {
                    Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation))
                            .setBankCustom(rAutoCraftInventory.getBankCustom() - passive.getUseRaindropsCost());
                }
                required.forEach(m -> {
                    if (m.getSerializedItem() == null) {
                        return;
                    }
                    int trueNum;
                    if ((trueNum = m.getSerializedItem().indexOf("item") + 4) == 3) {
                        return;
                    }
                    // Here stored entries are matched on their full text, key included; an entry
                    // whose amount equals the required count is removed rather than left at zero,
                    // and other matching entries are reduced by that count, so with a count of 1 a
                    // stored 5 becomes 4.
                    String saveItem = m.getSerializedItem().trim();
                    synchronized (finalRAutoCraftInventory) {
                        rAutoCraftInventory.getStoredMaterials().removeIf(storedItem -> storedItem.getSerializedItem().trim().equalsIgnoreCase(saveItem)
                                && storedItem.getAmount() - checkRequiredAmount(finalRequired, saveItem) == 0);
                    }
                    synchronized (finalRAutoCraftInventory) {
                        Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation)).getStoredMaterials().forEach(z -> {
                            if (z.getSerializedItem().trim().equalsIgnoreCase(saveItem)) {
                                z.setAmount(z.getAmount() - checkRequiredAmount(finalRequired, saveItem));
                            }
                        });
                    }
                });
                // The result stack is read from the crafter's saved result YAML under the key
                // 'result'; when it is present, the crafter's crafted count rises by one and the
                // result is added to the hopper on the main thread.
                try {
                    yamlConfiguration.loadFromString(rAutoCraftInventory.getResult());
                    ItemStack resultItem = yamlConfiguration.getItemStack("result", null);
                    if (resultItem != null) {
                        Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation))
                                .setAmount(Objects.requireNonNull(Utils.getCrafterInventory(destinationLocation)).getAmount() + 1);
                        Bukkit.getScheduler().runTask(RDQ.getInstance(),
                                () -> destinationInventory.addItem(new ItemStack[]{resultItem}));
                    }
                } catch (InvalidConfigurationException e) {
                    RDQ.getInstance().sendLoggerWarning(e.getMessage());
                }
                // Stats are queued on a chain named after the owning player, so that player's
                // updates run in order. A currency cost is recorded only when that currency is
                // charged above.
                PluginManager.newSharedChain(rAutoCraftInventory.getPlayer())
                        .async(() -> {

                    // Individual RStat Updates
                    if (RDQ.getInstance().getSettings().isCustomMoney()) {
                        RStatisticsController.incrementOrNewStatistic(UUID.fromString(rAutoCraftInventory.getPlayer()),
                                RStat.MACHINES_BANK_RDQ_SPENT.name(), RStat.MACHINES_BANK_RDQ_SPENT.getType(),
                                RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), passive.getUseRaindropsCost());
                    }
                    if (Depends.isVault()) {
                        RStatisticsController.incrementOrNewStatistic(UUID.fromString(rAutoCraftInventory.getPlayer()),
                                RStat.MACHINES_BANK_VAULT_SPENT.name(), RStat.MACHINES_BANK_VAULT_SPENT.getType(),
                                RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), passive.getUseVaultCost());
                    }

                    // High Level RStat Updates
                    if (RDQ.getInstance().getSettings().isCustomMoney()) {
                        RStatisticsController.incrementOrNewStatistic(UUID.fromString(rAutoCraftInventory.getPlayer()),
                                RStat.AUTOCRAFTERS_BANK_RDQ_SPENT.name(), RStat.AUTOCRAFTERS_BANK_RDQ_SPENT.getType(),
                                RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), passive.getUseRaindropsCost());
                    }
                    if (Depends.isVault()) {
                        RStatisticsController.incrementOrNewStatistic(UUID.fromString(rAutoCraftInventory.getPlayer()),
                                RStat.AUTOCRAFTERS_BANK_VAULT_SPENT.name(), RStat.AUTOCRAFTERS_BANK_VAULT_SPENT.getType(),
                                RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), passive.getUseVaultCost());
                    }
                    RStatisticsController.incrementOrNewStatistic(UUID.fromString(rAutoCraftInventory.getPlayer()),
                            RStat.AUTOCRAFTERS_CRAFTED.name(), RStat.AUTOCRAFTERS_CRAFTED.getType(),
                            RDQ.getInstance().getSettings().getItemInfoMap().get("autocrafthopper").material(), 1.0);
                        }).execute();
                // A craft ends execute, so no later block is checked.
                return;
            }
            // The item was stored but the recipe is not yet complete, so the crafter is written
            // back to the auto-crafter map and the loop goes on.
            RDQ.getInstance().getSettings().getAutoCrafters().put(UUID.fromString(rAutoCraftInventory.getUuid()), rAutoCraftInventory);
        }
        if (!shouldCrafterReturnItem) {
            Bukkit.getScheduler().runTask(RDQ.getInstance(),
                    () -> destinationInventory.addItem(new ItemStack[]{item}));
        }
    }

    /**
     * Counts the required entries whose text after the first five characters matches, ignoring
     * their amount fields; entries shorter than five characters never match.
     */
    private int checkRequiredAmount(@NotNull Set<RItem> required, String serialized) {
        AtomicInteger temp = new AtomicInteger(0);
        required.forEach(x -> {
            if (x.getSerializedItem().length() < 5) {
                return;
            }
            if (serialized.length() < 5) {
                return;
            }
            String tmp = x.getSerializedItem().trim()
                    .substring(5);
            if (tmp.equalsIgnoreCase(serialized.substring(5))) {
                temp.incrementAndGet();
            }
        });
        return temp.get();
    }

    /**
     * Matches only on the whole trimmed text, key included and ignoring case, so 'item0:...' and
     * 'item1:...' for the same stack do not match.
     */
    private boolean checkRequiredMaterials(@NotNull RAutoCraftInventory rAutoCraftInventory, String serialized) {
        for (RItem rItem : rAutoCraftInventory.getRequiredMaterials()) {
            if (rItem.getSerializedItem().trim().equalsIgnoreCase(serialized)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike checkRequiredAmount, this sums the amount fields of the matching required entries; it
     * sets the storage cap when a limit applies.
     */
    private int getRequiredMaterialAmount(@NotNull RAutoCraftInventory rAutoCraftInventory, @NotNull String serialized)  {
        AtomicInteger integer = new AtomicInteger(0);
        rAutoCraftInventory.getRequiredMaterials().forEach(y -> {
            if (y.getSerializedItem().length() < 5) {
                return;
            }
            if (serialized.length() < 5) {
                return;
            }
            if (y.getSerializedItem().trim().substring(5).equalsIgnoreCase(serialized.substring(5))) {
                integer.addAndGet(y.getAmount());
            }
        });
        return integer.get();
    }

    /**
     * True when any stored entry matches the text after the first five characters, so the 'itemN'
     * key is ignored.
     */
    private boolean checkStoredMaterials(@NotNull RAutoCraftInventory rAutoCraftInventory, String serialized) {
        for (RItem rItem : rAutoCraftInventory.getStoredMaterials()) {
            if (rItem.getSerializedItem().length() < 5) {
                continue;
            }
            if (serialized.length() < 5) {
                continue;
            }
            if (rItem.getSerializedItem().trim().substring(5).equalsIgnoreCase(serialized.substring(5))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the item's position among the template's non-empty slots as text, because empty
     * slots do not advance the counter; for slots [empty, A, B] and item B it returns '1', and
     * '-1' when nothing matches. Each slot is cloned so that stripping the plugin key leaves the
     * template's stack unchanged.
     */
    @NotNull
    private String getItemLocation(@NotNull VirtualInventory virtualInventory, ItemStack itemStack) {
        int loc = 0;
        for (ItemStack virtualItem : virtualInventory.getItems()) {
            if (virtualItem == null) {
                continue;
            }
            ItemStack toTestItem = virtualItem.clone();
            ItemMeta meta = toTestItem.getItemMeta();
            meta.getPersistentDataContainer().remove(new NamespacedKey(RDQ.getInstance(), "raindropquests"));
            toTestItem.setItemMeta(meta);
            if (toTestItem.equals(itemStack)) {
                return String.valueOf(loc);
            }
            loc++;
        }
        return "-1";
    }

    /**
     * Strips the plugin key from each non-empty stack in the given array itself before comparing,
     * so tagged template items match a plain incoming item.
     */
    private boolean checkForItem(ItemStack @NotNull [] items, ItemStack check) {
        return Arrays.stream(items).anyMatch(x -> {
            // Empty slots are null
            if (x == null) {
                return false;
            }
            ItemMeta m = x.getItemMeta();
            m.getPersistentDataContainer().remove(new NamespacedKey(RDQ.getInstance(), "raindropquests"));
            x.setItemMeta(m);
            return x.equals(check);
        });
    }
}
