/*
 * Converts between three descriptions of a potion: a type name, an effect name and
 * upgraded/extended flags; an item id string such as minecraft:potion{potion:long_poison}; and a
 * Bukkit ItemStack carrying PotionData. getPotionID goes from the first form to an id taken from
 * the enum constants. getFriendlyNameByID looks up the display name for an id. getPotion builds a
 * stack from an id and asks getData for the effect. The static methods keep no state of their own
 * and only read the fixed constants, so they may be called in any order.
 */
package com.garnorel.rdq.Enums;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Each constant binds one item id to one display name. A constant added here is found by
 * getFriendlyNameByID at once. getData and getPotionID only know the ids written into their
 * switches, so getData gives AWKWARD for any id it does not list.
 */
public enum PotionID {
    /**
     * Ids use a strong_ prefix for the higher level and long_ for the longer duration. getData
     * turns these into the upgraded and extended flags of PotionData, so strong_poison gives
     * POISON with upgraded true and long_poison gives POISON with extended true.
     */
    THICK("minecraft:potion{potion:thick}", "Thick Potion"),
    AWKWARD("minecraft:potion{potion:awkward}", "Awkward Potion"),
    MUNDANE("minecraft:potion{potion:mundane}", "Mundane Potion"),
    INSTANT_HEAL("minecraft:potion{potion:healing}", "Healing Potion"),
    STRONG_INSTANT_HEAL("minecraft:potion{potion:strong_healing}", "Healing Potion II"),
    INSTANT_DAMAGE("minecraft:potion{potion:harming}", "Harming Potion"),
    STRONG_INSTANT_DAMAGE("minecraft:potion{potion:strong_harming}", "Harming Potion II"),
    /**
     * LINGERING and SPLASH_POTION carry a bare item id with no braces. getPotion picks the
     * lingering or splash material from that id, and getData, which has no case for either, gives
     * both an AWKWARD base.
     */
    LINGERING("minecraft:lingering_potion", "Lingering Potion"),
    POISON("minecraft:potion{potion:poison}", "Poison Potion"),
    STRONG_POISON("minecraft:potion{potion:strong_poison}", "Poison Potion II"),
    LONG_POISON("minecraft:potion{potion:long_poison}", "Extended Poison Potion"),
    JUMP("minecraft:potion{potion:leaping}", "Leaping Potion"),
    STRONG_JUMP("minecraft:potion{potion:strong_leaping}", "Leaping Potion II"),
    WEAKNESS("minecraft:potion{potion:weakness}", "Weakness Potion"),
    LONG_WEAKNESS("minecraft:potion{potion:long_weakness}", "Extended Weakness Potion"),
    STRENGTH("minecraft:potion{potion:strength}", "Strength Potion"),
    STRONG_STRENGTH("minecraft:potion{potion:strong_strength}", "Strength Potion II"),
    LONG_STRENGTH("minecraft:potion{potion:long_strength}", "Extended Strength Potion"),
    SLOWNESS("minecraft:potion{potion:slowness}", "Slowness Potion"),
    LONG_SLOWNESS("minecraft:potion{potion:long_slowness}", "Extended Slowness Potion"),
    SPEED("minecraft:potion{potion:swiftness}", "Swiftness Potion"),
    STRONG_SPEED("minecraft:potion{potion:strong_swiftness}", "Swiftness Potion II"),
    LONG_SPEED("minecraft:potion{potion:long_swiftness}", "Extended Swiftness Potion"),
    NIGHT_VISION("minecraft:potion{potion:night_vision}", "Night Vision Potion"),
    LONG_NIGHT_VISION("minecraft:potion{potion:long_night_vision}", "Extended Night Vision Potion"),
    REGEN("minecraft:potion{potion:regeneration}", "Regeneration Potion"),
    STRONG_REGEN("minecraft:potion{potion:strong_regeneration}", "Regeneration Potion II"),
    LONG_REGEN("minecraft:potion{potion:long_regeneration}", "Extended Regeneration Potion"),
    INVISIBILITY("minecraft:potion{potion:invisibility}", "Invisibility Potion"),
    LONG_INVISIBILITY("minecraft:potion{potion:long_invisibility}", "Extended Invisibility Potion"),
    SLOW_FALLING("minecraft:potion{potion:slow_falling}", "Potion of Slow Falling"),
    LONG_SLOW_FALLING("minecraft:potion{potion:long_slow_falling}", "Extended Potion of Slow Falling"),
    FIRE_RESISTANCE("minecraft:potion{potion:fire_resistance}", "Fire Resistance Potion"),
    LONG_FIRE_RESISTANCE("minecraft:potion{potion:long_fire_resistance}", "Extended Fire Resistance Potion"),
    WATER_BREATHING("minecraft:potion{potion:water_breathing}", "Water Breathing Potion"),
    LONG_WATER_BREATHING("minecraft:potion{potion:long_water_breathing}", "Extended Water Breathing Potion"),
    /**
     * Only splash variants follow here. There are no splash forms of thick, awkward or mundane,
     * and the bare lingering id is the only lingering constant.
     */
    SPLASH_POTION("minecraft:splash_potion", "Splash Potion"),
    SPLASH_INSTANT_HEAL("minecraft:splash_potion{potion:healing}", "Healing Splash Potion"),
    SPLASH_STRONG_INSTANT_HEAL("minecraft:splash_potion{potion:strong_healing}", "Healing II Splash Potion"),
    SPLASH_INSTANT_DAMAGE("minecraft:splash_potion{potion:harming}", "Harming Splash Potion"),
    SPLASH_STRONG_INSTANT_DAMAGE("minecraft:splash_potion{potion:strong_harming}", "Harming II Splash Potion"),
    SPLASH_POISON("minecraft:splash_potion{potion:poison}", "Poison Splash Potion"),
    SPLASH_STRONG_POISON("minecraft:splash_potion{potion:strong_poison}", "Poison II Splash Potion"),
    SPLASH_LONG_POISON("minecraft:splash_potion{potion:long_poison}", "Extended Poison Splash Potion"),
    SPLASH_JUMP("minecraft:splash_potion{potion:leaping}", "Leaping Splash Potion"),
    SPLASH_STRONG_JUMP("minecraft:splash_potion{potion:strong_leaping}", "Leaping II Splash Potion"),
    SPLASH_WEAKNESS("minecraft:splash_potion{potion:weakness}", "Weakness Splash potion"),
    SPLASH_LONG_WEAKNESS("minecraft:splash_potion{potion:long_weakness}", "Extended Weakness Splash Potion"),
    SPLASH_STRENGTH("minecraft:splash_potion{potion:strength}", "Strength Splash Potion"),
    SPLASH_STRONG_STRENGTH("minecraft:splash_potion{potion:strong_strength}", "Strength II Splash Potion"),
    SPLASH_LONG_STRENGTH("minecraft:splash_potion{potion:long_strength}", "Extended Strength Splash Potion"),
    SPLASH_SLOWNESS("minecraft:splash_potion{potion:slowness}", "Slowness Splash Potion"),
    SPLASH_LONG_SLOWNESS("minecraft:splash_potion{potion:long_slowness}", "Extended Slowness Splash Potion"),
    SPLASH_SPEED("minecraft:splash_potion{potion:swiftness}", "Swiftness Splash Potion"),
    SPLASH_STRONG_SPEED("minecraft:splash_potion{potion:strong_swiftness}", "Swiftness II Splash Potion"),
    SPLASH_LONG_SPEED("minecraft:splash_potion{potion:long_swiftness}", "Extended Swiftness Splash Potion"),
    SPLASH_NIGHT_VISION("minecraft:splash_potion{potion:night_vision}", "Night Vision Splash Potion"),
    SPLASH_LONG_NIGHT_VISION("minecraft:splash_potion{potion:long_night_vision}", "Extended Night Vision Potion"),
    SPLASH_REGEN("minecraft:splash_potion{potion:regeneration}", "Regeneration Splash Potion"),
    SPLASH_STRONG_REGEN("minecraft:splash_potion{potion:strong_regeneration}", "Regeneration II Splash Potion"),
    SPLASH_LONG_REGEN("minecraft:splash_potion{potion:long_regeneration}", "Extended Regeneration Splash Potion"),
    SPLASH_INVISIBILITY("minecraft:splash_potion{potion:invisibility}", "Invisibility Splash Potion"),
    SPLASH_LONG_INVISIBILITY("minecraft:splash_potion{potion:long_invisibility}", "Extended Invisibility Splash Potion"),
    SPLASH_SLOW_FALLING("minecraft:splash_potion{potion:slow_falling}", "Splash Slow Falling Potion"),
    SPLASH_LONG_SLOW_FALLING("minecraft:splash_potion{potion:long_slow_falling}", "Extended Splash Slow Falling Potion"),
    SPLASH_FIRE_RESISTANCE("minecraft:splash_potion{potion:fire_resistance}", "Fire Resistance Splash Potion"),
    SPLASH_LONG_FIRE_RESISTANCE("minecraft:splash_potion{potion:long_fire_resistance}", "Extended Fire Resistance Splash Potion"),
    SPLASH_WATER_BREATHING("minecraft:splash_potion{potion:water_breathing}", "Water Breathing Splash Potion"),
    SPLASH_LONG_WATER_BREATHING("minecraft:splash_potion{potion:long_water_breathing}", "Extended Water Breathing Splash Potion");

    /**
     * Item id in the form item{potion:name}. getFriendlyNameByID compares it ignoring case, and
     * getData lower-cases its argument before matching, so the ids are kept in lower case.
     */
    private final String id;
    /**
     * Display name, returned by getFriendlyName and by getFriendlyNameByID.
     */
    private final String friendlyName;

    /**
     * Both values are set once per constant and cannot change afterwards, because the fields are
     * final.
     */
    PotionID(String id, String friendlyName) {
        this.id = id;
        this.friendlyName = friendlyName;
    }
    /**
     * Scans the constants in declaration order and returns the display name of the first whose id
     * equals the argument ignoring case. For example, MINECRAFT:POTION{POTION:THICK} gives Thick
     * Potion. A null argument matches nothing, because equalsIgnoreCase returns false for null, so
     * null gets the same empty result as an unknown id.
     */
    public static @NotNull String getFriendlyNameByID(String id) {
        // values() returns a fresh array on each call, so every lookup is a linear pass over all
        // the constants.
        for (final PotionID p : PotionID.values()) {
            if (p.getId().equalsIgnoreCase(id)) {
                return p.getFriendlyName();
            }
        }
        // An empty string rather than null signals no match, which keeps the @NotNull promise on
        // the return type.
        return "";
    }

    /**
     * Builds the item id for a potion from a type name, an effect name and two flags. Upgraded is
     * tested before extended, so when both are true only the strong table is searched. Any
     * combination that has no constant returns the text Not valid instead of an id.
     */
    public static String getPotionID(@NotNull String type, String data, boolean upgraded, boolean extended) {
        // Only the word potion, in any case, selects drinkable ids, and every other type string
        // selects splash ids. type must not be null, because calling equalsIgnoreCase on it would
        // throw.
        if (type.equalsIgnoreCase("Potion")) {
            // Example: ("potion", "poison", false, true) skips this branch, and the extended
            // switch returns minecraft:potion{potion:long_poison}.
            if (upgraded) {
                // Here data must match exactly in lower case. Only these seven effects have a
                // strong form, so weakness with upgraded true ends in Not valid. A null data
                // throws NullPointerException, as any switch on a null String does.
                switch (data) {
                    // Effect names differ from the names in the ids for five effects: instant_heal
                    // becomes healing, instant_damage becomes harming, jump becomes leaping, speed
                    // becomes swiftness and regen becomes regeneration.
                    case "instant_heal" -> {
                        return STRONG_INSTANT_HEAL.getId();
                    }
                    case "instant_damage" -> {
                        return STRONG_INSTANT_DAMAGE.getId();
                    }
                    case "jump" -> {
                        return STRONG_JUMP.getId();
                    }
                    case "poison" -> {
                        return STRONG_POISON.getId();
                    }
                    case "strength" -> {
                        return STRONG_STRENGTH.getId();
                    }
                    case "speed" -> {
                        return STRONG_SPEED.getId();
                    }
                    case "regen" -> {
                        return STRONG_REGEN.getId();
                    }
                    // Every branch returns this same text on no match, so callers must tell it
                    // apart from a real id. Passed to getPotion it gives a plain POTION stack with
                    // an AWKWARD base, because it contains neither splash nor lingering and
                    // getData has no case for it.
                    default -> {
                        return "Not valid";
                    }
                }
            } else if (extended) {
                // Eleven effects have an extended form. The instant effects and jump have none, so
                // they fall to the default.
                switch (data) {
                    case "poison" -> {
                        return LONG_POISON.getId();
                    }
                    case "weakness" -> {
                        return LONG_WEAKNESS.getId();
                    }
                    case "strength" -> {
                        return LONG_STRENGTH.getId();
                    }
                    case "slowness" -> {
                        return LONG_SLOWNESS.getId();
                    }
                    case "speed" -> {
                        return LONG_SPEED.getId();
                    }
                    case "night_vision" -> {
                        return LONG_NIGHT_VISION.getId();
                    }
                    case "regen" -> {
                        return LONG_REGEN.getId();
                    }
                    case "invisibility" -> {
                        return LONG_INVISIBILITY.getId();
                    }
                    case "slow_falling" -> {
                        return LONG_SLOW_FALLING.getId();
                    }
                    case "fire_resistance" -> {
                        return LONG_FIRE_RESISTANCE.getId();
                    }
                    case "water_breathing" -> {
                        return LONG_WATER_BREATHING.getId();
                    }
                    default -> {
                        return "Not valid";
                    }
                }
            } else {
                // Only this switch lower-cases data first. POISON or Poison match here but not in
                // the upgraded, extended or splash switches, which use data exactly as given.
                switch (data.toLowerCase()) {
                    case "thick" -> {
                        return THICK.getId();
                    }
                    case "awkward" -> {
                        return AWKWARD.getId();
                    }
                    case "mundane" -> {
                        return MUNDANE.getId();
                    }
                    case "instant_heal" -> {
                        return INSTANT_HEAL.getId();
                    }
                    case "instant_damage" -> {
                        return INSTANT_DAMAGE.getId();
                    }
                    // Lingering is reached as an effect name under the drinkable type. It returns
                    // the bare lingering item id, not a potion{...} id.
                    case "lingering" -> {
                        return LINGERING.getId();
                    }
                    case "poison" -> {
                        return POISON.getId();
                    }
                    case "jump" -> {
                        return JUMP.getId();
                    }
                    case "weakness" -> {
                        return WEAKNESS.getId();
                    }
                    case "strength" -> {
                        return STRENGTH.getId();
                    }
                    case "slowness" -> {
                        return SLOWNESS.getId();
                    }
                    case "speed" -> {
                        return SPEED.getId();
                    }
                    case "night_vision" -> {
                        return NIGHT_VISION.getId();
                    }
                    case "regen" -> {
                        return REGEN.getId();
                    }
                    case "invisibility" -> {
                        return INVISIBILITY.getId();
                    }
                    case "slow_falling" -> {
                        return SLOW_FALLING.getId();
                    }
                    case "fire_resistance" -> {
                        return FIRE_RESISTANCE.getId();
                    }
                    case "water_breathing" -> {
                        return WATER_BREATHING.getId();
                    }
                    default -> {
                        return "Not valid";
                    }
                }
            }
        } else {
            // Any type other than potion lands here, so a lingering or misspelled type also yields
            // splash ids.
            if (upgraded) {
                // The same seven strong effects as the drinkable table, mapped to splash ids. For
                // example, ("Splash", "regen", true, false) returns
                // minecraft:splash_potion{potion:strong_regeneration}.
                switch (data) {
                    case "instant_heal" -> {
                        return SPLASH_STRONG_INSTANT_HEAL.getId();
                    }
                    case "instant_damage" -> {
                        return SPLASH_STRONG_INSTANT_DAMAGE.getId();
                    }
                    case "jump" -> {
                        return SPLASH_STRONG_JUMP.getId();
                    }
                    case "poison" -> {
                        return SPLASH_STRONG_POISON.getId();
                    }
                    case "strength" -> {
                        return SPLASH_STRONG_STRENGTH.getId();
                    }
                    case "speed" -> {
                        return SPLASH_STRONG_SPEED.getId();
                    }
                    case "regen" -> {
                        return SPLASH_STRONG_REGEN.getId();
                    }
                    default -> {
                        return "Not valid";
                    }
                }
            } else if (extended) {
                // Mirrors the drinkable extended table with splash ids, and is case-sensitive in
                // the same way.
                switch (data) {
                    case "poison" -> {
                        return SPLASH_LONG_POISON.getId();
                    }
                    case "weakness" -> {
                        return SPLASH_LONG_WEAKNESS.getId();
                    }
                    case "strength" -> {
                        return SPLASH_LONG_STRENGTH.getId();
                    }
                    case "slowness" -> {
                        return SPLASH_LONG_SLOWNESS.getId();
                    }
                    case "speed" -> {
                        return SPLASH_LONG_SPEED.getId();
                    }
                    case "night_vision" -> {
                        return SPLASH_LONG_NIGHT_VISION.getId();
                    }
                    case "regen" -> {
                        return SPLASH_LONG_REGEN.getId();
                    }
                    case "invisibility" -> {
                        return SPLASH_LONG_INVISIBILITY.getId();
                    }
                    case "slow_falling" -> {
                        return SPLASH_LONG_SLOW_FALLING.getId();
                    }
                    case "fire_resistance" -> {
                        return SPLASH_LONG_FIRE_RESISTANCE.getId();
                    }
                    case "water_breathing" -> {
                        return SPLASH_LONG_WATER_BREATHING.getId();
                    }
                    default -> {
                        return "Not valid";
                    }
                }
            } else {
                // Unlike the drinkable base table, this one has no thick, awkward, mundane or
                // lingering case, so those names return Not valid for a splash type. It also
                // matches data without lower-casing it.
                switch (data) {
                    case "instant_heal" -> {
                        return SPLASH_INSTANT_HEAL.getId();
                    }
                    case "instant_damage" -> {
                        return SPLASH_INSTANT_DAMAGE.getId();
                    }
                    case "poison" -> {
                        return SPLASH_POISON.getId();
                    }
                    // The effect name splash stands for a splash bottle with no named effect and
                    // returns the bare splash item id.
                    case "splash" -> {
                        return SPLASH_POTION.getId();
                    }
                    case "jump" -> {
                        return SPLASH_JUMP.getId();
                    }
                    case "weakness" -> {
                        return SPLASH_WEAKNESS.getId();
                    }
                    case "strength" -> {
                        return SPLASH_STRENGTH.getId();
                    }
                    case "slowness" -> {
                        return SPLASH_SLOWNESS.getId();
                    }
                    case "speed" -> {
                        return SPLASH_SPEED.getId();
                    }
                    case "night_vision" -> {
                        return SPLASH_NIGHT_VISION.getId();
                    }
                    case "regen" -> {
                        return SPLASH_REGEN.getId();
                    }
                    case "invisibility" -> {
                        return SPLASH_INVISIBILITY.getId();
                    }
                    case "slow_falling" -> {
                        return SPLASH_SLOW_FALLING.getId();
                    }
                    case "fire_resistance" -> {
                        return SPLASH_FIRE_RESISTANCE.getId();
                    }
                    case "water_breathing" -> {
                        return SPLASH_WATER_BREATHING.getId();
                    }
                    default -> {
                        return "Not valid";
                    }
                }
            }
        }
    }

    /**
     * Creates a new potion stack from an item id. The material depends only on whether the id
     * contains "splash" or "lingering", compared in lower case. The effect comes from getData.
     */
    @Contract("_ -> new")
    public static @NotNull ItemStack getPotion(@NotNull String id) {
        ItemStack itemStack;
        // Splash is tested first, so an id that contains both words becomes a SPLASH_POTION. For
        // example, minecraft:splash_potion{potion:poison} gives SPLASH_POTION with POISON.
        // minecraft:lingering_potion gives LINGERING_POTION with the AWKWARD base from getData's
        // default.
        if (id.toLowerCase().contains("splash")) {
            itemStack = new ItemStack(Material.SPLASH_POTION);
        } else if (id.toLowerCase().contains("lingering")) {
            itemStack = new ItemStack(Material.LINGERING_POTION);
        } else {
            // Any other id, including the text Not valid or an empty string, gets a plain POTION.
            itemStack = new ItemStack(Material.POTION);
        }
        // For a POTION, SPLASH_POTION or LINGERING_POTION stack, Bukkit supplies PotionMeta, so
        // the cast holds for every material chosen above.
        PotionMeta potionMeta = (PotionMeta) itemStack.getItemMeta();
        // The effect in the id decides the base data, not the material. A splash id and its
        // drinkable twin therefore get equal PotionData and differ only in the material chosen
        // above.
        potionMeta.setBasePotionData(getData(id));
        // Bukkit's getItemMeta hands out a copy, so without this call the returned stack would
        // keep its default meta and no effect.
        itemStack.setItemMeta(potionMeta);
        return itemStack;
    }

    /**
     * Translates an id into Bukkit PotionData, whose constructor takes the type, then extended,
     * then upgraded. The id is lower-cased, so case does not matter, and the drinkable and splash
     * forms of each effect share one case. A null id throws NullPointerException from toLowerCase.
     */
    @Contract("_ -> new")
    public static @NotNull PotionData getData(@NotNull String id) {
        switch (id.toLowerCase()) {
            // Thick and mundane are matched only in their drinkable form.
            case "minecraft:potion{potion:thick}" -> {
                 return new PotionData(PotionType.THICK, false, false);
            }
            case "minecraft:potion{potion:mundane}" -> {
                return new PotionData(PotionType.MUNDANE, false, false);
            }
            case "minecraft:potion{potion:healing}", "minecraft:splash_potion{potion:healing}" -> {
                return new PotionData(PotionType.INSTANT_HEAL, false, false);
            }
            case "minecraft:potion{potion:strong_healing}", "minecraft:splash_potion{potion:strong_healing}" -> {
                // A true third argument marks the upgraded level. strong_healing gives
                // INSTANT_HEAL, not extended and upgraded.
                return new PotionData(PotionType.INSTANT_HEAL, false, true);
            }
            case "minecraft:potion{potion:harming}", "minecraft:splash_potion{potion:harming}" -> {
                return new PotionData(PotionType.INSTANT_DAMAGE, false, false);
            }
            case "minecraft:potion{potion:strong_harming}", "minecraft:splash_potion{potion:strong_harming}" -> {
                return new PotionData(PotionType.INSTANT_DAMAGE, false, true);
            }
            case "minecraft:potion{potion:poison}", "minecraft:splash_potion{potion:poison}" -> {
                return new PotionData(PotionType.POISON, false, false);
            }
            case "minecraft:potion{potion:strong_poison}", "minecraft:splash_potion{potion:strong_poison}" -> {
                return new PotionData(PotionType.POISON, false, true);
            }
            case "minecraft:potion{potion:long_poison}", "minecraft:splash_potion{potion:long_poison}" -> {
                // A true second argument marks the extended duration. No case here sets both flags
                // at once.
                return new PotionData(PotionType.POISON, true, false);
            }
            case "minecraft:potion{potion:leaping}", "minecraft:splash_potion{potion:leaping}" -> {
                return new PotionData(PotionType.JUMP, false, false);
            }
            case "minecraft:potion{potion:strong_leaping}", "minecraft:splash_potion{potion:strong_leaping}" -> {
                return new PotionData(PotionType.JUMP, false, true);
            }
            case "minecraft:potion{potion:weakness}", "minecraft:splash_potion{potion:weakness}" -> {
                return new PotionData(PotionType.WEAKNESS, false, false);
            }
            case "minecraft:potion{potion:long_weakness}", "minecraft:splash_potion{potion:long_weakness}" -> {
                return new PotionData(PotionType.WEAKNESS, true, false);
            }
            case "minecraft:potion{potion:strength}", "minecraft:splash_potion{potion:strength}" -> {
                return new PotionData(PotionType.STRENGTH, false, false);
            }
            case "minecraft:potion{potion:strong_strength}", "minecraft:splash_potion{potion:strong_strength}" -> {
                return new PotionData(PotionType.STRENGTH, false, true);
            }
            case "minecraft:potion{potion:long_strength}", "minecraft:splash_potion{potion:long_strength}" -> {
                return new PotionData(PotionType.STRENGTH, true, false);
            }
            case "minecraft:potion{potion:slowness}", "minecraft:splash_potion{potion:slowness}" -> {
                return new PotionData(PotionType.SLOWNESS, false, false);
            }
            case "minecraft:potion{potion:long_slowness}", "minecraft:splash_potion{potion:long_slowness}" -> {
                return new PotionData(PotionType.SLOWNESS, true, false);
            }
            case "minecraft:potion{potion:swiftness}", "minecraft:splash_potion{potion:swiftness}" -> {
                return new PotionData(PotionType.SPEED, false, false);
            }
            case "minecraft:potion{potion:strong_swiftness}", "minecraft:splash_potion{potion:strong_swiftness}" -> {
                return new PotionData(PotionType.SPEED, false, true);
            }
            case "minecraft:potion{potion:long_swiftness}", "minecraft:splash_potion{potion:long_swiftness}" -> {
                return new PotionData(PotionType.SPEED, true, false);
            }
            case "minecraft:potion{potion:night_vision}", "minecraft:splash_potion{potion:night_vision}" -> {
                return new PotionData(PotionType.NIGHT_VISION, false, false);
            }
            case "minecraft:potion{potion:long_night_vision}", "minecraft:splash_potion{potion:long_night_vision}" -> {
                return new PotionData(PotionType.NIGHT_VISION, true, false);
            }
            case "minecraft:potion{potion:regeneration}", "minecraft:splash_potion{potion:regeneration}" -> {
                return new PotionData(PotionType.REGEN, false, false);
            }
            case "minecraft:potion{potion:strong_regeneration}", "minecraft:splash_potion{potion:strong_regeneration}" -> {
                return new PotionData(PotionType.REGEN, false, true);
            }
            case "minecraft:potion{potion:long_regeneration}", "minecraft:splash_potion{potion:long_regeneration}" -> {
                return new PotionData(PotionType.REGEN, true, false);
            }
            case "minecraft:potion{potion:invisibility}", "minecraft:splash_potion{potion:invisibility}" -> {
                return new PotionData(PotionType.INVISIBILITY, false, false);
            }
            case "minecraft:potion{potion:long_invisibility}", "minecraft:splash_potion{potion:long_invisibility}" -> {
                return new PotionData(PotionType.INVISIBILITY, true, false);
            }
            case "minecraft:potion{potion:slow_falling}", "minecraft:splash_potion{potion:slow_falling}" -> {
                return new PotionData(PotionType.SLOW_FALLING, false, false);
            }
            case "minecraft:potion{potion:long_slow_falling}", "minecraft:splash_potion{potion:long_slow_falling}" -> {
                return new PotionData(PotionType.SLOW_FALLING, true, false);
            }
            case "minecraft:potion{potion:fire_resistance}", "minecraft:splash_potion{potion:fire_resistance}" -> {
                return new PotionData(PotionType.FIRE_RESISTANCE, false, false);
            }
            case "minecraft:potion{potion:long_fire_resistance}", "minecraft:splash_potion{potion:long_fire_resistance}" -> {
                return new PotionData(PotionType.FIRE_RESISTANCE, true, false);
            }
            case "minecraft:potion{potion:water_breathing}", "minecraft:splash_potion{potion:water_breathing}" -> {
                return new PotionData(PotionType.WATER_BREATHING, false, false);
            }
            case "minecraft:potion{potion:long_water_breathing}", "minecraft:splash_potion{potion:long_water_breathing}" -> {
                return new PotionData(PotionType.WATER_BREATHING, true, false);
            }
            // This case is reached by the awkward id, the bare splash and lingering ids, the text
            // Not valid and any unknown id. All of them get an AWKWARD base rather than an
            // exception.
            default -> {
                return new PotionData(PotionType.AWKWARD, false, false);
            }
        }
    }
    /**
     * Returns the item id. getPotionID hands out this value, so it is the form that getPotion,
     * getData and getFriendlyNameByID expect.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the display name that getFriendlyNameByID looks up for a matching id.
     */
    public String getFriendlyName() {
        return friendlyName;
    }
}
