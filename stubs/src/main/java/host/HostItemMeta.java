// Stand-in server part: the one ItemMeta implementation (also BookMeta, PotionMeta and Damageable, as CraftMetaItem is Damageable).
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

/** Item meta of the stand-in server: display name, lore, enchantments, flags, data, book and potion parts. */
public class HostItemMeta implements BookMeta, PotionMeta, Damageable {
    /** Legacy text as Bukkit writes it: section signs, hex colours as §x§r§r§g§g§b§b. */
    public static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.builder().character('§')
            .hexColors().useUnusualXRepeatedCharacterHexFormat().build();

    /**
     * Because this one class carries every part, the meta of any item here passes instanceof
     * BookMeta, PotionMeta and Damageable, while the server gives book and potion meta only to
     * book and potion items.
     */
    private Component displayName;
    private List<Component> lore;
    private Integer customModelData;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private int damage;
    private HostPersistentDataContainer data = new HostPersistentDataContainer();
    private String title;
    private String author;
    private List<Component> pages = new ArrayList<>();
    private PotionData basePotion;
    private List<PotionEffect> customEffects = new ArrayList<>();

    /** True when nothing is set. */
    public boolean isEmpty() {
        return displayName == null && lore == null && customModelData == null && enchants.isEmpty() && flags.isEmpty()
                && !unbreakable && damage == 0 && data.isEmpty() && title == null && author == null && pages.isEmpty()
                && basePotion == null && customEffects.isEmpty();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : LEGACY.serialize(displayName);
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null ? null : LEGACY.deserialize(name);
    }

    @Override
    public Component displayName() {
        return displayName;
    }

    @Override
    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        if (lore == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        lore.forEach(c -> out.add(LEGACY.serialize(c)));
        return out;
    }

    @Override
    public void setLore(List<String> lore) {
        if (lore == null) {
            this.lore = null;
            return;
        }
        this.lore = new ArrayList<>();
        lore.forEach(s -> this.lore.add(LEGACY.deserialize(s == null ? "" : s)));
    }

    @Override
    public List<Component> lore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void lore(List<? extends Component> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    @Override
    public int getCustomModelData() {
        if (customModelData == null) {
            throw new IllegalStateException("We don't have CustomModelData! Check hasCustomModelData first!");
        }
        return customModelData;
    }

    @Override
    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public boolean hasEnchant(Enchantment ench) {
        return enchants.containsKey(ench);
    }

    @Override
    public int getEnchantLevel(Enchantment ench) {
        return enchants.getOrDefault(ench, 0);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) {
            return false;
        }
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    @Override
    public void removeItemFlags(ItemFlag... itemFlags) {
        Arrays.asList(itemFlags).forEach(flags::remove);
    }

    @Override
    public Set<ItemFlag> getItemFlags() {
        return flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : EnumSet.copyOf(flags);
    }

    @Override
    public boolean hasItemFlag(ItemFlag flag) {
        return flags.contains(flag);
    }

    @Override
    public boolean isUnbreakable() {
        return unbreakable;
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    // Damageable

    @Override
    public boolean hasDamage() {
        return damage > 0;
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        this.damage = Math.max(0, damage);
    }

    // BookMeta

    @Override
    public boolean hasTitle() {
        return title != null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean setTitle(String title) {
        if (title != null && title.length() > 32) {
            return false;
        }
        this.title = title;
        return true;
    }

    @Override
    public boolean hasAuthor() {
        return author != null;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public boolean hasPages() {
        return !pages.isEmpty();
    }

    @Override
    public String getPage(int page) {
        if (page < 1 || page > pages.size()) {
            throw new IllegalArgumentException("Invalid page number " + page + "/" + pages.size());
        }
        return LEGACY.serialize(pages.get(page - 1));
    }

    @Override
    public List<String> getPages() {
        List<String> out = new ArrayList<>();
        pages.forEach(c -> out.add(LEGACY.serialize(c)));
        return out;
    }

    @Override
    public void setPages(List<String> pages) {
        this.pages.clear();
        addPage(pages.toArray(new String[0]));
    }

    @Override
    public void addPage(String... pages) {
        for (String p : pages) {
            this.pages.add(LEGACY.deserialize(p == null ? "" : p));
        }
    }

    @Override
    public int getPageCount() {
        return pages.size();
    }

    @Override
    public List<Component> pages() {
        return new ArrayList<>(pages);
    }

    @Override
    public void addPages(Component... pages) {
        this.pages.addAll(Arrays.asList(pages));
    }

    // PotionMeta

    @Override
    public void setBasePotionData(PotionData data) {
        basePotion = data;
    }

    @Override
    public PotionData getBasePotionData() {
        return basePotion == null ? new PotionData(PotionType.WATER) : basePotion;
    }

    @Override
    public boolean hasCustomEffects() {
        return !customEffects.isEmpty();
    }

    @Override
    public List<PotionEffect> getCustomEffects() {
        return new ArrayList<>(customEffects);
    }

    @Override
    public HostItemMeta clone() {
        try {
            HostItemMeta c = (HostItemMeta) super.clone();
            c.lore = lore == null ? null : new ArrayList<>(lore);
            c.enchants = new LinkedHashMap<>(enchants);
            c.flags = flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : EnumSet.copyOf(flags);
            c.data = data.copy();
            c.pages = new ArrayList<>(pages);
            c.customEffects = new ArrayList<>(customEffects);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The set parts as plain values (components as JSON), for saving. */
    public Map<String, Object> serialize() {
        // Unlike the server's item meta, this map has no "meta-type" entry, and the potion parts
        // are comma-joined strings such as "WATER,false,false" instead of a namespaced potion key
        // and serialized PotionEffect objects, so the map only round-trips through deserialize
        // below.
        GsonComponentSerializer gson = GsonComponentSerializer.gson();
        Map<String, Object> m = new LinkedHashMap<>();
        if (displayName != null) {
            m.put("display-name", gson.serialize(displayName));
        }
        if (lore != null) {
            m.put("lore", lore.stream().map(gson::serialize).toList());
        }
        if (customModelData != null) {
            m.put("custom-model-data", customModelData);
        }
        if (!enchants.isEmpty()) {
            Map<String, Object> e = new LinkedHashMap<>();
            enchants.forEach((k, v) -> e.put(k.getKey().toString(), v));
            m.put("enchants", e);
        }
        if (!flags.isEmpty()) {
            m.put("ItemFlags", flags.stream().map(Enum::name).toList());
        }
        if (unbreakable) {
            m.put("Unbreakable", true);
        }
        if (damage != 0) {
            m.put("Damage", damage);
        }
        if (!data.isEmpty()) {
            m.put("PublicBukkitValues", data.serialize());
        }
        if (title != null) {
            m.put("title", title);
        }
        if (author != null) {
            m.put("author", author);
        }
        if (!pages.isEmpty()) {
            m.put("pages", pages.stream().map(gson::serialize).toList());
        }
        if (basePotion != null) {
            m.put("potion-type", basePotion.getType().name() + "," + basePotion.isExtended() + "," + basePotion.isUpgraded());
        }
        if (!customEffects.isEmpty()) {
            m.put("custom-effects", customEffects.stream().map(e -> e.getType().getName() + "," + e.getDuration() + ","
                    + e.getAmplifier()).toList());
        }
        return m;
    }

    /** Rebuilds meta from {@link #serialize()}. */
    @SuppressWarnings("unchecked")
    public static HostItemMeta deserialize(Map<String, Object> m) {
        GsonComponentSerializer gson = GsonComponentSerializer.gson();
        HostItemMeta meta = new HostItemMeta();
        if (m.get("display-name") instanceof String s) {
            meta.displayName = gson.deserialize(s);
        }
        if (m.get("lore") instanceof List<?> l) {
            meta.lore = new ArrayList<>();
            l.forEach(o -> meta.lore.add(gson.deserialize(String.valueOf(o))));
        }
        if (m.get("custom-model-data") instanceof Number n) {
            meta.customModelData = n.intValue();
        }
        if (m.get("enchants") instanceof Map<?, ?> e) {
            e.forEach((k, v) -> {
                Enchantment ench = Enchantment.getByKey(NamespacedKey.fromString(String.valueOf(k)));
                if (ench != null && v instanceof Number n) {
                    meta.enchants.put(ench, n.intValue());
                }
            });
        }
        if (m.get("ItemFlags") instanceof List<?> f) {
            f.forEach(o -> meta.flags.add(ItemFlag.valueOf(String.valueOf(o))));
        }
        meta.unbreakable = Boolean.TRUE.equals(m.get("Unbreakable"));
        if (m.get("Damage") instanceof Number n) {
            meta.damage = n.intValue();
        }
        if (m.get("PublicBukkitValues") instanceof Map<?, ?> d) {
            meta.data = HostPersistentDataContainer.deserialize((Map<String, Object>) d);
        }
        meta.title = m.get("title") instanceof String s ? s : null;
        meta.author = m.get("author") instanceof String s ? s : null;
        if (m.get("pages") instanceof List<?> p) {
            p.forEach(o -> meta.pages.add(gson.deserialize(String.valueOf(o))));
        }
        if (m.get("potion-type") instanceof String s) {
            String[] parts = s.split(",");
            meta.basePotion = new PotionData(PotionType.valueOf(parts[0]), Boolean.parseBoolean(parts[1]),
                    Boolean.parseBoolean(parts[2]));
        }
        if (m.get("custom-effects") instanceof List<?> c) {
            c.forEach(o -> {
                String[] parts = String.valueOf(o).split(",");
                PotionEffectType type = PotionEffectType.getByName(parts[0]);
                if (type != null) {
                    meta.customEffects.add(new PotionEffect(type, Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                }
            });
        }
        return meta;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HostItemMeta h)) {
            return false;
        }
        return Objects.equals(displayName, h.displayName) && Objects.equals(lore, h.lore)
                && Objects.equals(customModelData, h.customModelData) && enchants.equals(h.enchants)
                && flags.equals(h.flags) && unbreakable == h.unbreakable && damage == h.damage && data.equals(h.data)
                && Objects.equals(title, h.title) && Objects.equals(author, h.author) && pages.equals(h.pages)
                && Objects.equals(basePotion, h.basePotion) && customEffects.equals(h.customEffects);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customModelData, enchants, flags, unbreakable, damage, data, title,
                author, pages, basePotion, customEffects);
    }

    @Override
    public String toString() {
        return "ItemMeta" + serialize();
    }
}
