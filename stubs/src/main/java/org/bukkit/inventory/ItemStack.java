// Stand-in for the Bukkit/Paper API (org.bukkit.inventory.ItemStack): a stack of one material with an amount and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import host.HostItemMeta;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type;
    private int amount;
    private HostItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        // Bukkit rejects a null material with an exception; this stub stores AIR instead.
        this.type = type == null ? Material.AIR : type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        this.meta = stack.meta == null ? null : stack.meta.clone();
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        // Here too a null material becomes AIR, where Bukkit throws.
        this.type = type == null ? Material.AIR : type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /** True for AIR or a non-positive amount (Paper). */
    public boolean isEmpty() {
        return type.isAir() || amount <= 0;
    }

    /** A copy of this stack's meta (a fresh one when none is set), or null for AIR. */
    public ItemMeta getItemMeta() {
        if (type.isAir()) {
            return null;
        }
        return meta == null ? new HostItemMeta() : meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** Stores a copy of the meta; null or empty meta clears it. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null || type.isAir()) {
            meta = null;
            return true;
        }
        HostItemMeta copy = (HostItemMeta) itemMeta.clone();
        meta = copy.isEmpty() ? null : copy;
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Map.of() : meta.getEnchants();
    }

    public boolean containsEnchantment(Enchantment ench) {
        return meta != null && meta.hasEnchant(ench);
    }

    public int getEnchantmentLevel(Enchantment ench) {
        return meta == null ? 0 : meta.getEnchantLevel(ench);
    }

    public void addEnchantment(Enchantment ench, int level) {
        if (level < ench.getStartLevel() || level > ench.getMaxLevel()) {
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level
                    + ", bounds are " + ench.getStartLevel() + " to " + ench.getMaxLevel() + ")");
        }
        addUnsafeEnchantment(ench, level);
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta m = getItemMeta();
        if (m != null) {
            m.addEnchant(ench, level, true);
            setItemMeta(m);
        }
    }

    /** The chat form of the item name, in brackets (Paper). */
    public Component displayName() {
        // Paper colours the name by item rarity and adds a hover that shows the item; this stub
        // returns plain text in brackets.
        Component name = meta != null && meta.hasDisplayName() ? meta.displayName() : Component.text(defaultName(type));
        return Component.text("[").append(name).append(Component.text("]"));
    }

    /**
     * The fallback name is the material constant in title case, so DIAMOND_SWORD gives Diamond
     * Sword, where Paper gives a translatable name.
     */
    private static String defaultName(Material type) {
        StringBuilder sb = new StringBuilder();
        for (String word : type.name().toLowerCase(Locale.ROOT).split("_")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    /** Same type and meta; the amount is ignored. */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (stack == this) {
            return true;
        }
        return type == stack.type && Objects.equals(metaOrNull(), stack.metaOrNull());
    }

    private HostItemMeta metaOrNull() {
        return meta == null || meta.isEmpty() ? null : meta;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack s && amount == s.amount && isSimilar(s);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, metaOrNull());
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> serialize() {
        // Bukkit also stores a data version under the key v; this map holds only type, amount and
        // meta.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        if (amount != 1) {
            map.put("amount", amount);
        }
        if (hasItemMeta()) {
            map.put("meta", meta.serialize());
        }
        return map;
    }

    /** Rebuilds a stack from the map made by {@link #serialize()}. */
    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        Material type = Material.getMaterial(String.valueOf(args.get("type")));
        if (type == null) {
            throw new IllegalArgumentException("Unknown material: " + args.get("type"));
        }
        int amount = args.get("amount") instanceof Number n ? n.intValue() : 1;
        ItemStack stack = new ItemStack(type, amount);
        Object m = args.get("meta");
        if (m instanceof ItemMeta itemMeta) {
            stack.setItemMeta(itemMeta);
        } else if (m instanceof Map<?, ?> metaMap) {
            stack.setItemMeta(HostItemMeta.deserialize((Map<String, Object>) metaMap));
        }
        return stack;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type.name() + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
