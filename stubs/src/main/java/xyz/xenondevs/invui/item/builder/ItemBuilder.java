// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.builder.ItemBuilder): builds an ItemStack from a material or a base stack.
package xyz.xenondevs.invui.item.builder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import xyz.xenondevs.inventoryaccess.component.ComponentWrapper;
import xyz.xenondevs.invui.item.ItemProvider;

/** Name and lore are kept as legacy text; get() applies them, with enchantments and flags, to a new stack. */
public class ItemBuilder implements ItemProvider {
    private final ItemStack base;
    private final Material material;
    private final int amount;
    private String displayName;
    private List<String> lore;
    private boolean loreReplaced;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private boolean ignoreEnchantmentRestrictions;
    private final Set<ItemFlag> itemFlags = new LinkedHashSet<>();

    public ItemBuilder(Material material) {
        this.base = null;
        this.material = material;
        this.amount = 1;
    }

    /** Starts from a copy of the given stack (null gives AIR); its own name and lore stay unless replaced. */
    public ItemBuilder(ItemStack base) {
        this.base = base == null ? null : base.clone();
        this.material = base == null ? Material.AIR : base.getType();
        this.amount = base == null ? 1 : base.getAmount();
    }

    public ItemBuilder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public ItemBuilder setDisplayName(ComponentWrapper displayName) {
        this.displayName = displayName == null ? null : displayName.toLegacyText();
        return this;
    }

    public ItemBuilder setLore(List<ComponentWrapper> lore) {
        this.lore = new ArrayList<>();
        this.loreReplaced = true;
        if (lore != null) {
            lore.forEach(line -> this.lore.add(line == null ? "" : line.toLegacyText()));
        }
        return this;
    }

    public ItemBuilder addLoreLines(String... lines) {
        if (lore == null) {
            lore = new ArrayList<>();
        }
        lore.addAll(List.of(lines));
        return this;
    }

    public ItemBuilder addEnchantment(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchantments.put(enchantment, level);
        // The flag is shared, so one true call lifts the level limits for every enchantment at
        // get(); InvUI keeps the flag separately for each enchantment.
        ignoreEnchantmentRestrictions |= ignoreLevelRestriction;
        return this;
    }

    public ItemBuilder addItemFlags(ItemFlag... flags) {
        itemFlags.addAll(List.of(flags));
        return this;
    }

    @Override
    public ItemStack get() {
        ItemStack stack = base != null ? base.clone() : new ItemStack(material, amount);
        stack.setAmount(amount);
        if (material == Material.AIR) {
            return stack;
        }
        ItemMeta meta = stack.getItemMeta();
        if (meta == null) {
            return stack;
        }
        if (displayName != null) {
            meta.setDisplayName(displayName);
        }
        if (lore != null) {
            List<String> lines = new ArrayList<>();
            if (!loreReplaced && meta.hasLore() && meta.getLore() != null) {
                lines.addAll(meta.getLore());
            }
            lines.addAll(lore);
            meta.setLore(lines);
        }
        enchantments.forEach((enchantment, level) -> meta.addEnchant(enchantment, level, ignoreEnchantmentRestrictions));
        if (!itemFlags.isEmpty()) {
            meta.addItemFlags(itemFlags.toArray(new ItemFlag[0]));
        }
        stack.setItemMeta(meta);
        return stack;
    }
}
