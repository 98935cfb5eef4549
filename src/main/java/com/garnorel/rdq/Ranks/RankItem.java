/*
 * Renders one Rank as a clickable inventory GUI item for a given player and records whether the
 * last click reported it as owned. getItemProvider assembles the lore from the rank's own lines,
 * then, when enabled, a requirements section built by getRequirements, which calls getComponent
 * once per requirement and cost, then an obtained line. Every piece is built as an Adventure
 * component on Paper and as a Bungee component elsewhere. handleClick asks the configured rank
 * click handler for the owned state and triggers a redraw, and compareTo orders items by rank
 * weight.
 */
package com.garnorel.rdq.Ranks;

import com.garnorel.rdq.Enums.PotionID;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ComponentBuilder;

import org.apache.commons.text.WordUtils;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.xenondevs.inventoryaccess.component.AdventureComponentWrapper;
import xyz.xenondevs.inventoryaccess.component.BungeeComponentWrapper;
import xyz.xenondevs.inventoryaccess.component.ComponentWrapper;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

/**
 * Ordering uses only the weight, so two different ranks with equal weight compare as 0 and keep
 * their relative order in a stable sort.
 */
public class RankItem extends AbstractItem implements Comparable<RankItem> {

    /**
     * Public and non-final; a null rank makes getItemProvider return null rather than throw.
     */
    public Rank rank;
    /**
     * The player passed with the lore lines to translation and used for placeholders in
     * requirement and cost fields.
     */
    private final Player player;
    /**
     * Starts false because the constructor never sets it, and each click replaces it with the
     * click handler's result; it drives both the obtained line and the enchantment glint.
     */
    public boolean owned;

    public RankItem(Player player, Rank rank) {
        this.rank = rank;
        this.player = player;
    }

    @Override
    public ItemProvider getItemProvider() {
        if (rank == null) {
            return null;
        }
        List<ComponentWrapper> cw = new ArrayList<>();
        // lore() must not be null; an empty list just adds nothing here. Each line is translated
        // together with this player, so the result can differ between viewers.
        if (!rank.lore().isEmpty()) {
            rank.lore().forEach(l -> {
                if (Depends.isPaper()) {
                    cw.add(new AdventureComponentWrapper(Utils.translateText(player, l)));
                } else {
                    cw.add(new BungeeComponentWrapper(new ComponentBuilder(Utils.translateTextLegacy(player, l)).create()));
                }
            });
        }
        // Costs and required ranks are also added inside getRequirements, so they appear only when
        // this flag is on and the requirement list is non-empty.
        if (rank.showRequirementsInGame()) {
	        if (!rank.rRequirements().isEmpty()) {
		        if (Depends.isPaper()) {
			        // The Paper header wraps the translated label in red with a trailing colon,
			        // while the Bungee branch shows the bare translated label.
			        cw.add(new AdventureComponentWrapper(Utils.translateText("<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.RRequirements") + ":<reset>")));
		        } else {
			        cw.add(new BungeeComponentWrapper(new ComponentBuilder(LanguageLoader.getTranslationMap().get("PluginMessages.RRequirements")).create()));
		        }
		        cw.addAll(getRequirements(player));
	        }
        }
        // Added after the requirement lines, so the obtained marker is the last lore line.
        if (owned) {
            if (Depends.isPaper()) {
                cw.add(new AdventureComponentWrapper(Utils.translateText("<gray><bold><underlined>" + LanguageLoader.getTranslationMap().get("PluginMessages.Obtained") + "<reset>")));
            } else {
                cw.add(new BungeeComponentWrapper(new ComponentBuilder(LanguageLoader.getTranslationMap().get("PluginMessages.Obtained")).create()));
            }
        }
        // Paper uses Adventure components, other servers use Bungee components
        ItemBuilder builder;
        // Material.valueOf throws IllegalArgumentException for a name that is not a Material
        // constant, so an unknown material in a rank fails the whole render on either branch.
        if (Depends.isPaper()) {
            // The material name is upper-cased, as ranks.yml writes names such as "Dirt".
            builder = new ItemBuilder(Material.valueOf(rank.material().toUpperCase()))
                    .setDisplayName(new AdventureComponentWrapper(Utils.translateText(rank.title())))
                    .setLore(cw)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        } else {
            builder = new ItemBuilder(Material.valueOf(rank.material().toUpperCase()))
                    .setDisplayName(new BungeeComponentWrapper(new ComponentBuilder(rank.title()).create()))
                    .setLore(cw)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        // HIDE_ENCHANTS was set above, so this enchantment adds only the glint that marks an owned
        // rank, with no visible enchantment text.
        if (owned) {
            builder.addEnchantment(Enchantment.LURE, 1, true);
        }
        return builder;
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player,
                            @NotNull InventoryClickEvent inventoryClickEvent) {
        // The stored value is whatever the handler returns for this click, and notifyWindows makes
        // open windows call getItemProvider again, so a true result at once adds the glint and the
        // obtained line.
        owned = RDQ.getInstance().getSettings().getRankClickHandler().onRankGUIClick(inventoryClickEvent, rank);
        notifyWindows();
    }

    /**
     * Boxed so compareTo can use Integer.compareTo.
     */
    public Integer getRankWeight() {
        return rank.weight();
    }

    @Override
    public int compareTo(@NotNull RankItem o) {
        // Ascending by weight: ranks weighted 5 and 20 sort with the weight-5 rank first.
        return getRankWeight().compareTo(o.getRankWeight());
    }

    @Contract("_, _, _, _, _ -> new")
    private @Nullable ComponentWrapper getComponent(String id, @NotNull String type, String friendlyName, String value, String friendlyValue) {
        String id_ = id;
        // Builds the displayed name: potion ids go through PotionID, and any other id has
        // underscores turned into spaces and each word capitalised, so diamond_sword becomes
        // Diamond Sword.
        if (type.equalsIgnoreCase("Potion")) {
            id_ = PotionID.getFriendlyNameByID(id.toLowerCase());
        } else {
            id_ = WordUtils.capitalizeFully(id_.replace("_", " "));
        }
        // Stays empty for a type that matches no case, giving a line that starts with [].
        String type2 = "";
        switch (type.toLowerCase()) {
            case "mat":
            case "item":
            case "material":
            case "itemstack":
                // Item requirements carry a serialized ItemStack under the "requirement" key
                YamlConfiguration configuration = new YamlConfiguration();
                try {
                    // Turns backslash-escaped double quotes and doubled single quotes back into
                    // plain quotes so the YAML text parses.
                    configuration.loadFromString(id.replaceAll("\\\\\"", "\"").replaceAll("''", "'"));
                    ItemStack item = configuration.getItemStack("requirement");
                    // A document without that key falls into the InvalidConfigurationException
                    // branch below, which only sets the label and continues with the generic
                    // formatting.
                    if (item == null) throw new InvalidConfigurationException();
                    try {
                        double value_ = Double.parseDouble(value);
                        // A whole number is shown without its fraction, so 64.0 prints as 64,
                        // while 1.5 keeps the original text; the item's own display name stands in
                        // for the id.
                        if (value_ % 1 == 0) {
                            if (Depends.isPaper()) {
                                return new AdventureComponentWrapper(Utils.translateText("[<green>" + WordUtils.capitalizeFully(type) + "<reset>] ").append(item.displayName()).append(Utils.translateText(": " + (int) value_)));
                            } else {
                                return new BungeeComponentWrapper(new ComponentBuilder("[<green>" + WordUtils.capitalizeFully(type) + "<reset>] ").append(item.getItemMeta().getDisplayName()).append(": " + (int) value_).create());
                            }
                        } else {
                            if (Depends.isPaper()) {
                                return new AdventureComponentWrapper(Utils.translateText("[<green>" + WordUtils.capitalizeFully(type) + "<reset>] ").append(item.displayName()).append(Utils.translateText(": " + value)));
                            } else {
                                return new BungeeComponentWrapper(new ComponentBuilder("[<green>" + WordUtils.capitalizeFully(type) + "<reset>] ").append(item.getItemMeta().getDisplayName()).append(": " + value).create());
                            }
                        }
                    } catch (NumberFormatException e) {
                        if (Depends.isPaper()) {
                            return new AdventureComponentWrapper(Utils.translateText("[<green>" + WordUtils.capitalizeFully(type) + "<reset>] ").append(item.displayName()).append(Utils.translateText(": " + value)));
                        } else {
                            return new BungeeComponentWrapper(new ComponentBuilder("[<green>" + WordUtils.capitalizeFully(type) + "<reset>] ").append(item.getItemMeta().getDisplayName()).append(": " + value).create());
                        }
                    }
                } catch (InvalidConfigurationException e) {
                    // Here id_ is still the capitalised raw YAML text, and it becomes the name in
                    // the generic line.
                    type2 = "<green>" + WordUtils.capitalizeFully(type.replace("_", " ")) + "<reset>";
                }
                break;
            case "money":
            case "$":
            case "economy":
            case "bank":
                // Returning null drops the line entirely when Depends.isVault() is false.
                if (!Depends.isVault()) return null;
                type2 = "<dark_green>" + WordUtils.capitalizeFully(type) + "<reset>";
                break;
            case "potion":
                if (!Depends.isMcMMO()) return null;
                type2 = "<yellow>" + WordUtils.capitalizeFully(type) + "<reset>";
                break;
            case "kill":
                type2 = "<light_purple>" + WordUtils.capitalizeFully(type) + "<reset>";
                break;
            case "placeholder":
            case "papi":
            case "placeholderapi":
                if (!Depends.isPlaceHolderAPI()) return null;
                type2 = "<gold>" + WordUtils.capitalizeFully(type) + "<reset>";
                break;
            case "mcmmo":
            case "skill":
                if (!Depends.isSkills()) return null;
                // Both aliases share the isSkills check, but an mcmmo type is labelled Skills
                // while skill is capitalised to Skill.
                if (type.equalsIgnoreCase("mcMMO")) {
                    type2 = "<red>Skills<reset>";
                } else {
                    type2 = "<red>" + WordUtils.capitalizeFully(type) + "<reset>";
                }
                break;
            case "job":
                if (!Depends.isJobs()) return null;
                type2 = "<dark_red>" + WordUtils.capitalizeFully(type) + "<reset>";
                break;
            case "statistic":
            case "statistics":
            case "stat":
                type2 = "<dark_blue>" + WordUtils.capitalizeFully(type) + "<reset>";
                break;
            case "quest":
                type2 = "<blue>" + WordUtils.capitalizeFully(type) + "<reset>";
                break;
        }
        // Fallback order: if the friendly name is missing, empty or the text null, the capitalised
        // id and raw value are used; if only the friendly value is missing, the friendly name is
        // paired with the raw value; only when both are usable does the final block show them
        // together.
        if (friendlyName == null || friendlyValue == null || friendlyName.isEmpty() || friendlyName.equalsIgnoreCase("null") || friendlyValue.isEmpty() || friendlyValue.equalsIgnoreCase("null")) {
            if (friendlyName == null || friendlyName.isEmpty() || friendlyName.equalsIgnoreCase("null")) {
                try {
                    // The quest-title lookup sits after parseDouble, so a non-numeric value keeps
                    // the capitalised id instead of the quest's title.
                    double value_ = Double.parseDouble(value);
                    // For quest types the name comes from the loaded quests, looked up by the id
                    // in lower case.
                    if (((type.equalsIgnoreCase("quest") || type.equalsIgnoreCase("quests")) && RDQ.getInstance().getSettings().getQuests().get(id.toLowerCase()) != null)) {
                        id_ = RDQ.getInstance().getSettings().getQuests().get(id.toLowerCase()).title();
                    }
                    // Example: value 3.0 prints as 3 and value 2.5 prints as 2.5.
                    if (value_ % 1 == 0) {
                        if (Depends.isPaper()) {
                            return new AdventureComponentWrapper(Utils.translateText("[" + type2 + "] " + id_ + ": " + (int) value_));
                        } else {
                            return new BungeeComponentWrapper(new ComponentBuilder("[" + type2 + "] " + id_ + ": " + (int) value_).create());
                        }
                    } else {
                        if (Depends.isPaper()) {
                            return new AdventureComponentWrapper(Utils.translateText("[" + type2 + "] " + id_ + ": " + value));
                        } else {
                            return new BungeeComponentWrapper(new ComponentBuilder("[" + type2 + "] " + id_ + ": " + value).create());
                        }
                    }
                } catch (NumberFormatException e) {
                    if (Depends.isPaper()) {
                        return new AdventureComponentWrapper(Utils.translateText("[" + type2 + "] " + id_ + ": " + value));
                    } else {
                        return new BungeeComponentWrapper(new ComponentBuilder("[" + type2 + "] " + id_ + ": " + value).create());
                    }
                }
            } else {
                // A known quest's title replaces the configured friendly name, which is then
                // paired with the raw value.
                if (((type.equalsIgnoreCase("quest") || type.equalsIgnoreCase("quests")) && RDQ.getInstance().getSettings().getQuests().get(id.toLowerCase()) != null)) {
                    friendlyName = RDQ.getInstance().getSettings().getQuests().get(id.toLowerCase()).title();
                }
                if (Depends.isPaper()) {
                    return new AdventureComponentWrapper(Utils.translateText("[" + type2 + "] " + friendlyName + ": " + value));
                } else {
                    return new BungeeComponentWrapper(new ComponentBuilder("[" + type2 + "] " + friendlyName + ": " + value).create());
                }
            }
        }
        // Reaching here means both friendly fields are usable, yet a known quest's title still
        // overrides the friendly name.
        if (((type.equalsIgnoreCase("quest") || type.equalsIgnoreCase("quests")) && RDQ.getInstance().getSettings().getQuests().get(id.toLowerCase()) != null)) {
            friendlyName = RDQ.getInstance().getSettings().getQuests().get(id.toLowerCase()).title();
        }
        if (Depends.isPaper()) {
            return new AdventureComponentWrapper(Utils.translateText("[" + type2 + "] " + friendlyName + ": " + friendlyValue));
        } else {
            return new BungeeComponentWrapper(new ComponentBuilder("[" + type2 + "] " + friendlyName + ": " + friendlyValue).create());
        }
    }

    /**
     * Builds the requirement lines, then a Cost header and cost lines, then the required rank
     * titles, in that order. Every string field first goes through Utils.runPlaceholders for this
     * player, and null fields other than id become empty strings.
     */
    private @NotNull List<ComponentWrapper> getRequirements(Player player) {
        List<ComponentWrapper> cw = new ArrayList<>();
        rank.rRequirements().forEach(rRequirement -> {
            if (rRequirement.id() == null) return;
            // These skip checks compare the id, not the type, so only entries whose id is skill,
            // mcmmo, job or jobs are left out when the matching dependency is off.
            if ((rRequirement.id().equalsIgnoreCase("skill") || rRequirement.id().equalsIgnoreCase("mcmmo")) && !Depends.isSkills())
                return;
            if ((rRequirement.id().equalsIgnoreCase("job") || rRequirement.id().equalsIgnoreCase("jobs")) && !Depends.isJobs())
                return;
            ComponentWrapper component = getComponent(Utils.runPlaceholders(rRequirement.id(), player), rRequirement.type() != null ? Utils.runPlaceholders(rRequirement.type(), player) : "", rRequirement.friendlyName() != null ? Utils.runPlaceholders(rRequirement.friendlyName(), player) : "", rRequirement.value() != null ? Utils.runPlaceholders(rRequirement.value(), player) : "", rRequirement.friendlyValue() != null ? Utils.runPlaceholders(rRequirement.friendlyValue(), player) : "");
            // A null from getComponent means the type's dependency check failed, and the entry is
            // simply left out.
            if (component != null) cw.add(component);
        });
        // The header depends only on the list being non-empty, so it still shows if every cost is
        // skipped below.
        if (!rank.rCosts().isEmpty()) {
            if (Depends.isPaper()) {
                cw.add(new AdventureComponentWrapper(Utils.translateText("<aqua>Cost:<reset>")));
            } else {
                cw.add(new BungeeComponentWrapper(new ComponentBuilder("&bCost:").create()));
            }
        }
        rank.rCosts().forEach(rCost -> {
            if (rCost.id() == null) return;
            // Costs also skip an id that is the literal text null, which the requirement loop
            // above does not.
            if (rCost.id().equalsIgnoreCase("null")) return;
            if ((rCost.id().equalsIgnoreCase("skill") || rCost.id().equalsIgnoreCase("mcmmo")) && !Depends.isSkills())
                return;
            if ((rCost.id().equalsIgnoreCase("job") || rCost.id().equalsIgnoreCase("jobs")) && !Depends.isJobs())
                return;
            ComponentWrapper component = getComponent(Utils.runPlaceholders(rCost.id(), player), rCost.type() != null ? Utils.runPlaceholders(rCost.type(), player) : "", rCost.friendlyName() != null ? Utils.runPlaceholders(rCost.friendlyName(), player) : "", rCost.value() != null ? Utils.runPlaceholders(rCost.value(), player) : "", rCost.friendlyValue() != null ? Utils.runPlaceholders(rCost.friendlyValue(), player) : "");
            if (component != null) cw.add(component);
        });
        // Resolves each required rank id through the loaded ranks map; null ids, the text null,
        // unknown ids and ranks without a title are left out.
        if (rank.requiredRanks() != null && !rank.requiredRanks().isEmpty()) {
            List<String> requiredRanks = new ArrayList<>();
            rank.requiredRanks().forEach(rankID -> {
                if (rankID != null && !rankID.equalsIgnoreCase("null") && RDQ.getInstance().getSettings().getRanks().get(rankID) != null && RDQ.getInstance().getSettings().getRanks().get(rankID).title() != null) {
                    requiredRanks.add(RDQ.getInstance().getSettings().getRanks().get(rankID).title());
                }
            });
            if (!requiredRanks.isEmpty()) {
                // List.toString gives [Alpha, Beta]; stripping the brackets leaves Alpha, Beta.
                StringBuilder message = new StringBuilder(requiredRanks.toString().replace("[", "").replace("]", ""));
                if (requiredRanks.size() == 1) {
                    if (Depends.isPaper()) {
                        cw.add(new AdventureComponentWrapper(Utils.translateText("<dark_aqua>Required Ranks: <reset>" + message)));
                    } else {
                        cw.add(new BungeeComponentWrapper(new ComponentBuilder("<dark_aqua>Required Ranks: <reset>" + message).create()));
                    }
                } else {
                    // After the comma split every part but the first keeps a leading space, each
                    // line holds up to three titles, and only the first line carries the header.
                    // Titles A, B, C, D split into A, ' B', ' C', ' D': i=0 yields Required Ranks:
                    // A, B, C, and i=3 yields ' D', trimmed to D.
                    String[] split = message.toString().split(",");
                    for (int i = 0; i < split.length; i += 3) {
                        message = new StringBuilder();
                        if (i == 0) {
                            message.append("<dark_aqua>Required Ranks: <reset>");
                        }
                        // A comma follows a part only when another part comes after it, so the
                        // very last title has none.
                        if (split.length != i + 1) {
                            message.append(split[i]).append(",");
                        } else {
                            message.append(split[i]);
                        }
                        if (split.length == i + 2) {
                            message.append(split[i + 1]);
                        } else if (split.length > i + 2) {
                            message.append(split[i + 1]).append(",");
                        }
                        if (split.length == i + 3) {
                            message.append(split[i + 2]);
                        } else if (split.length > i + 3) {
                            message.append(split[i + 2]).append(",");
                        }
                        if (!message.isEmpty() && !message.toString().equalsIgnoreCase("null")) {
                            if (Depends.isPaper()) {
                                // trim removes the leading space that continuation lines inherit
                                // from the split.
                                cw.add(new AdventureComponentWrapper(Utils.translateText(message.toString().trim())));
                            } else {
                                cw.add(new BungeeComponentWrapper(new ComponentBuilder(message.toString().trim()).create()));
                            }
                        }
                    }
                }
            }
        }
        return cw;
    }
}
