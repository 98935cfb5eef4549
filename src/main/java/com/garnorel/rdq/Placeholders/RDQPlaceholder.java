/*
 * Resolves PlaceholderAPI placeholders under the RDQ identifier into per-player text, mostly by
 * reading numeric statistics stored on the player's cached record. onRequest splits the requested
 * text on underscores and picks a branch by the first part. A branch then returns a value, hands
 * the request to a skills, claim or jobs handler from the plugin settings, or calls one of the
 * helper methods below. The helpers look up the player first in the settings' players map, keyed
 * by UUID, and otherwise in the temp players map, keyed by the UUID's string form. A request that
 * no branch answers comes back unchanged as the raw parameter text.
 */
package com.garnorel.rdq.Placeholders;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class RDQPlaceholder extends PlaceholderExpansion {

    /**
     * The author of this expansion.
     *
     * @return author name of this expansion
     */
    @Override
    public @NotNull String getAuthor() {
        return "ExampleAuthor";
    }

    /**
     * The placeholder identifier of this expansion. May not include % signs.
     * <br>
     * This is what comes before the first <code>_</code>. {@literal %<identifier>_<value>%}
     *
     * @return placeholder identifier that is associated with this expansion
     */
    @Override
    public @NotNull String getIdentifier() {
        return "RDQ";
    }

    /**
     * This is the version of the expansion.
     * <br>You don't have to use numbers, since it is a String.
     *
     * @return The version of this expansion
     */
    @Override
    public @NotNull String getVersion() {
        return "1.0.9";
    }

    /**
     * Keeps the expansion registered when PlaceholderAPI reloads.
     *
     * @return always true
     */
    @Override
    public boolean persist(){
        return true;
    }

    /**
     * Receives the text after the identifier and its underscore, so "%RDQ_bounty_kills%" arrives
     * as "bounty_kills". The switches use arrow cases, which never fall through. A case whose
     * checks all fail therefore leaves the switch and reaches the final return of the unchanged
     * param, rather than running the next case.
     */
    @Override
    public String onRequest(@NotNull OfflinePlayer player, @NotNull String param) {
        // String.split takes a regex and drops trailing empty parts, so "bounty_kills_" yields two
        // parts. "bounty__kills" yields an empty middle part, which matches no subkey.
        String[] params = param.split("_");
        // Every branch needs at least two parts, so a bare "prefix" or "suffix" is returned as is.
        // Those resolve only with some second part, such as "prefix_x".
        if(params.length > 1) {
            switch (params[0].toLowerCase()) {
                case "achievements" -> {
                    // With exactly two parts, e.g. "achievements_miner", the result is whether the
                    // player holds an achievement with id "miner". With three or more parts, the
                    // title form below is tried instead.
                    if(params.length < 3) return achievement(player, params);

                    // The key is lowercased before the lookup, so only achievement keys stored in
                    // lower case can match.
                    if (RDQ.getInstance().getSettings().getAchievements().containsKey(params[1].toLowerCase())) {
                        if (params[2].equalsIgnoreCase("title")) {
                            return RDQ.getInstance().getSettings().getAchievements().get(params[1].toLowerCase()).title();
                        }
                    }
                }
                case "skills" -> {
                    // Passes both the split parts and the raw text to the skills interface.
                    // Without the dependency the case yields nothing and the raw param is
                    // returned.
                    if (Depends.isSkills()) {
                        return RDQ.getInstance().getSettings().getSkillsInterface().getPlaceholder(player, params, param);
                    }
                }
                case "town", "towny", "t" -> {
                    // All three aliases go to the claim interface, with the split parts and the
                    // raw text, only when Towny is present.
                    if (Depends.isTowny()) {
                        return RDQ.getInstance().getSettings().getClaimInterface().getPlaceholder(player, params, param);
                    }
                }
                case "bounties", "bounty", "b" -> {
                    // Only exactly two parts resolve, so "bounty_kills" works but "bounty_kills_x"
                    // falls back to the raw text. Values come through getStatDouble, so a count of
                    // 4 prints as "4.0".
                    if(params.length == 2) {
                        switch (params[1].toLowerCase()) {
                            case "kills" -> {
                                return getStatDouble(player, RStat.BOUNTY_KILLS.name());
                            }
                            case "deaths" -> {
                                return getStatDouble(player, RStat.BOUNTY_DEATHS.name());
                            }
                            case "economy" -> {
                                return getStatDouble(player, RStat.BOUNTY_ECONOMY.name());
                            }
                            case "raindrops" -> {
                                return getStatDouble(player, RStat.BOUNTY_RAINDROPS.name());
                            }
                            case "items" -> {
                                return getStatDouble(player, RStat.BOUNTY_ITEMS.name());
                            }
                        }
                    }
                }
                case "quest", "quests" -> {
                    // Two-part forms read totals. Three or more parts go to the count and title
                    // forms below, which take a quest id from params[1].
                    if (params.length == 2) {
                        switch (params[1].toLowerCase()) {
                            case "total" -> {
                                return getStatDouble(player, RStat.QUESTS_TOTAL.name());
                            }
                            case "daily", "dailies" -> {
                                return getStatDouble(player, RStat.QUESTS_DAILIES_TOTAL.name());
                            }
                            case "weekly", "weeklies" -> {
                                return getStatDouble(player, RStat.QUESTS_WEEKLIES_TOTAL.name());
                            }
                            case "pool" -> {
                                return getStatDouble(player, RStat.QUESTS_POOL_TOTAL.name());
                            }
                            // Unlike the other quest subkeys, this lists quest titles from the
                            // configured quest pool rather than reading a player statistic, so
                            // every player gets the same text.
                            case "available" -> {
                                List<String> titles = new ArrayList<>();
                                // Only the first entry of the quest pool list is read. If the list
                                // is missing or empty, or its first entry has no pool, a fixed
                                // message is returned instead.
                                if (RDQ.getInstance().getSettings().getRQuestPool() == null || RDQ.getInstance().getSettings().getRQuestPool().isEmpty() || RDQ.getInstance().getSettings().getRQuestPool().get(0).getQuestPool() == null) {
                                    return "Quest pool not enabled in configs";
                                }
                                // Each pool entry is a quest name, looked up lowercased in the
                                // configured quests. Names with no configured quest are skipped.
                                RDQ.getInstance().getSettings().getRQuestPool().get(0).getQuestPool().forEach(quest -> {
                                    if (RDQ.getInstance().getSettings().getQuests().get(quest.toLowerCase()) != null) titles.add(RDQ.getInstance().getSettings().getQuests().get(quest.toLowerCase()).title());
                                });
                                // List.toString gives "[A, B]". Stripping the brackets turns that
                                // into "A, B", and an empty list into an empty string.
                                return titles.toString().replace("[", "").replace("]", "");
                            }
                        }
                    } else if (params[2].equalsIgnoreCase("COUNT")) {
                        if (params.length == 3) {
                            // With exactly three parts, the completion count for quest params[1]
                            // is returned as questCount formats it.
                            return questCount(player, params);
                        }
                        try {
                            // A four-part request such as "quest_mining_count_greaterthan" has no
                            // params[4]. The resulting ArrayIndexOutOfBoundsException is caught
                            // below, like an unparsable number, and returns the raw text.
                            int amount = Integer.parseInt(params[4]);
                            if (params[3].equalsIgnoreCase("greaterthan")) {
                                // Only a player present in the loaded players map gets an answer.
                                // Others, even with a temp record, leave the switch and receive
                                // the raw text.
                                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) != null) {
                                    // Compares the count of quest params[1], as questCount gives it.
                                    // The comparison is strict, so a count of 5 with greaterthan_5
                                    // gives "false".
                                    return String.valueOf(getStat(player, params[1] + "_COMPLETED") > amount);
                                }
                            } else if (params[3].equalsIgnoreCase("lessthan")) {
                                // Also strict: a count of 5 gives "false" for lessthan_5 and
                                // "true" for lessthan_6.
                                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) != null) {
                                    return String.valueOf(getStat(player, params[1] + "_COMPLETED") < amount);
                                }
                            }
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            return param;
                        }
                    } else {
                        // Any other third part is answered only when it is "title" and params[1],
                        // lowercased, names a configured quest.
                        if (params[2].equalsIgnoreCase("title")) {
                            if(RDQ.getInstance().getSettings().getQuests().get(params[1].toLowerCase()) != null) {
                                return RDQ.getInstance().getSettings().getQuests().get(params[1].toLowerCase()).title();
                            }
                        }
                    }
                }
                case "machine", "machines" -> {
                    // params[1] always exists here because the outer check guarantees at least two
                    // parts. The same holds for the later cases that read params[1] without a
                    // length check.
                    if(params[1].equalsIgnoreCase("total")) {
                        return getStatDouble(player, RStat.MACHINES_OWNED.name());
                    }
                }
                case "crafter", "crafters" -> {
                    if(params[1].equalsIgnoreCase("total")) {
                        return getStatDouble(player, RStat.AUTOCRAFTERS_OWNED.name());
                    }
                }
                case "collector", "collectors" -> {
                    // "total" reads the owned count and "used" the usage count. Any other subkey
                    // leaves the switch and returns the raw text.
                    switch (params[1].toLowerCase()) {
                        case "total" -> {
                            return getStatDouble(player, RStat.COLLECTORS_OWNED.name());
                        }
                        case "used" -> {
                            return getStatDouble(player, RStat.COLLECTOR_USED.name());
                        }
                    }
                }
                case "job", "jobs" -> {
                    // With the jobs dependency, "job_total" reads the stored levels-gained
                    // statistic. Any other second part is handed to the jobs handler along with
                    // the raw text.
                    if (Depends.isJobs()) {
                        if (params[1].equalsIgnoreCase("total")) {
                            return getStatDouble(player, RStat.JOBS_LEVELS_GAINED.name());
                        } else return RDQ.getInstance().getSettings().getJobsHandler().getPlaceholder(player, params, param);
                    }
                }
                case "passives", "passive" -> {
                    // Only "all" and "used" may come with just two parts, and every other passive
                    // needs a third. This guard returns the raw text before params[2] can be read
                    // out of range. A third part that matches no check below also leaves the
                    // switch and gets the raw text.
                    if (params.length < 3 && !params[1].equalsIgnoreCase("all") && !params[1].equalsIgnoreCase("used")) return param;
                    switch (params[1].toLowerCase()) {
                        case "all" -> {
                            // A date value of 0 yields "false". Any other value yields "true".
                            if (RStatisticsController.getPlayerDateValue(player.getUniqueId(), RStat.TOTAL_PASSIVE_DATES.name()) == 0) {
                                return "false";
                            } else {
                                return "true";
                            }
                        }
                        case "used" -> {
                            return getStatDouble(player, RStat.TOTAL_PASSIVES_USED.name());
                        }
                        // Both aliases read the same two statistics, chosen by params[2].
                        case "godsend", "bonus" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.GODSEND_USED.name());
                            else if (params[2].equalsIgnoreCase("items")) return getStatDouble(player, RStat.GODSEND_ITEMS.name());
                        }
                        case "condense" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.CONDENSE_USED.name());
                        }
                        case "netherweaving" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.NETHERWEAVING_USED.name());
                        }
                        case "abyssalcrafting" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.ABYSSALCRAFTING_USED.name());
                        }
                        case "demonforging" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.DEMONFORGING_USED.name());
                        }
                        case "crystallized" -> {
                            if (params[2].equalsIgnoreCase("used")) {
                                return getStatDouble(player, RStat.CRYSTALLIZE_USED.name());
                            } else if (params[2].equalsIgnoreCase("shards")) {
                                return getStatDouble(player, RStat.CRYSTALLIZE_SHARDS.name());
                            }
                        }
                        case "brilliance", "diamond" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.BRILLIANCE_USED.name());
                        }
                        case "expedire" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.EXPEDIRE_USED.name());
                        }
                        case "transmogrification" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.TRANSMOGRIFICATION_USED.name());
                        }
                        case "transmutation" -> {
                            // Transmutation needs four parts, e.g.
                            // "passive_transmutation_apples_used". This guard keeps params[3] from
                            // being read out of range.
                            if (params.length < 4) return param;
                            if (params[2].equalsIgnoreCase("apples")) {
                                if (params[3].equalsIgnoreCase("used")) {
                                    return getStatDouble(player, RStat.TRANSMUTATION_APPLES.name());
                                }
                            } else if (params[2].equalsIgnoreCase("carrots")) {
                                if (params[3].equalsIgnoreCase("used")) {
                                    return getStatDouble(player, RStat.TRANSMUTATION_CARROTS.name());
                                }
                            } else if (params[2].equalsIgnoreCase("enchanted")) {
                                if (params[3].equalsIgnoreCase("used")) {
                                    return getStatDouble(player, RStat.TRANSMUTATION_ENCHANTED_APPLES.name());
                                }
                            }
                        }
                        case "prosperity", "gold" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.PROSPERITY_USED.name());
                        }
                        case "forgecraft", "iron" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.FORGECRAFT_USED.name());
                        }
                        case "mechanization", "mech" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.MECHANIZATION_USED.name());
                        }
                        case "mixologist" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.MIXOLOGIST_USED.name());
                        }
                        case "infernalism", "nether" -> {
                            if (params[2].equalsIgnoreCase("used")) return getStatDouble(player, RStat.INFERNALISM_USED.name());
                        }
                        case "potion" -> {
                            // The potion kind in params[2] picks the statistic. The length check
                            // before params[3] makes a three-part form such as
                            // "passive_potion_strength" return the raw text.
                            switch (params[2].toLowerCase()) {
                                case "strength" -> {
                                    if (params.length > 3 && params[3].equalsIgnoreCase("used"))
                                        return getStatDouble(player, RStat.AMPLIFICATION_USED.name());
                                }
                                case "return" -> {
                                    if (params.length > 3 && params[3].equalsIgnoreCase("used"))
                                        return getStatDouble(player, RStat.TWINBREW_USED.name());
                                }
                                case "extend" -> {
                                    if (params.length > 3 && params[3].equalsIgnoreCase("used"))
                                        return getStatDouble(player, RStat.ETERNELIXIRIS_USED.name());
                                }
                            }
                        }
                        case "splash" -> {
                            // Same structure as the potion case, but it reads the splash
                            // counterparts of each statistic.
                            switch (params[2].toLowerCase()) {
                                case "strength" -> {
                                    if (params.length > 3 && params[3].equalsIgnoreCase("used"))
                                        return getStatDouble(player, RStat.SPLASH_AMPLIFICATION_USED.name());
                                }
                                case "return" -> {
                                    if (params.length > 3 && params[3].equalsIgnoreCase("used"))
                                        return getStatDouble(player, RStat.SPLASH_TWINBREW_USED.name());
                                }
                                case "extend" -> {
                                    if (params.length > 3 && params[3].equalsIgnoreCase("used"))
                                        return getStatDouble(player, RStat.SPLASH_ETERNELIXIRIS_USED.name());
                                }
                            }
                        }
                    }
                }
                case "fall" -> {
                    // Reads the player's longest recorded fall. Any other second part returns the
                    // raw text.
                    if (params[1].equalsIgnoreCase("longest")) {
                        return getStatDouble(player, RStat.LONGEST_FALL.name());
                    }
                }
                case "raindrops", "raindrop" -> {
                    // "gained" and "spent" are per-player statistics. "day" is not per player: it
                    // reads a total from the first entry of the settings' admin list.
                    if (params[1].equalsIgnoreCase("gained")) {
                        return getStatDouble(player, RStat.TOTAL_RDQ_GAINED.name());
                    } else if (params[1].equalsIgnoreCase("spent")) {
                        return getStatDouble(player, RStat.TOTAL_RDQ_SPENT.name());
                    } else if (params[1].equalsIgnoreCase("day")) {
                        // With an empty admin list nothing is returned here, so the request falls
                        // through to the raw text.
                        if (!RDQ.getInstance().getSettings().getRAdmins().isEmpty()) {
                            return String.valueOf(RDQ.getInstance().getSettings().getRAdmins().get(0).getTotalCustom());
                        }
                    }
                }
                case "v", "vault", "vaults" -> {
                    if (params[1].equalsIgnoreCase("day")) {
                        // Like raindrops_day, this reads a server-wide total from the first admin
                        // entry. It is the same for every player, and an empty list gives the raw
                        // text.
                        if (!RDQ.getInstance().getSettings().getRAdmins().isEmpty()) {
                            return String.valueOf(RDQ.getInstance().getSettings().getRAdmins().get(0).getTotalVault());
                        }
                    }
                }
                case "lava", "lavas" -> {
                    // Each of the three subkeys maps to its own statistic. Anything else returns
                    // the raw text.
                    if (params[1].equalsIgnoreCase("gathered")) {
                        return getStatDouble(player, RStat.LAVA_GATHERED.name());
                    } else if (params[1].equalsIgnoreCase("placed")) {
                        return getStatDouble(player, RStat.LAVA_PLACED.name());
                    } else if (params[1].equalsIgnoreCase("deaths")) {
                        return getStatDouble(player, RStat.LAVA_DEATHS.name());
                    }
                }
                case "water", "waters" -> {
                    if (params[1].equalsIgnoreCase("gathered")) {
                        return getStatDouble(player, RStat.WATER_GATHERED.name());
                    } else if (params[1].equalsIgnoreCase("placed")) {
                        return getStatDouble(player, RStat.WATER_PLACED.name());
                    }
                }
                case "bucket", "buckets" -> {
                    // "filled" and "emptied" read separate statistics.
                    if (params[1].equalsIgnoreCase("filled")) {
                        return getStatDouble(player, RStat.BUCKETS_FILLED.name());
                    } else if (params[1].equalsIgnoreCase("emptied")) {
                        return getStatDouble(player, RStat.BUCKETS_EMPTIED.name());
                    }
                }
                case "www", "web" -> {
                    // "login" and "logins" read the same statistic.
                    if (params[1].equalsIgnoreCase("logins") || params[1].equalsIgnoreCase("login")) {
                        return getStatDouble(player, RStat.WEB_LOGINS.name());
                    }
                }
                case "melons", "melon" -> {
                    // Each subkey accepts a singular or plural spelling, so "melon_slice" and
                    // "melons_slices" resolve to the same statistic.
                    switch (params[1].toLowerCase()) {
                        case "owned", "own" -> {
                            return getStatDouble(player, RStat.MELON_WANDS_OWNED.name());
                        }
                        case "slices", "slice" -> {
                            return getStatDouble(player, RStat.MELON_WANDS_SLICES.name());
                        }
                        case "melons", "melon" -> {
                            return getStatDouble(player, RStat.MELON_WANDS_MELONS.name());
                        }
                        case "total" -> {
                            return getStatDouble(player, RStat.MELON_WANDS_TOTAL.name());
                        }
                        case "used", "use" -> {
                            return getStatDouble(player, RStat.MELON_WANDS_USED.name());
                        }
                    }
                }
                case "pref", "prefix" -> {
                    // Any second part works here, since only params[0] is checked: "prefix_x"
                    // returns the player's prefix.
                    return getTitle(player, true);
                }
                case "suff", "suffix", "suf" -> {
                    // Returns the suffix on the same terms as the prefix case above.
                    return getTitle(player, false);
                }
                case "r", "ranks", "rank" -> {
                    // The checks run in this order: "total" first, then a configured rank key,
                    // then the greaterthan, lessthan and tier keywords.
                    if (params[1].equalsIgnoreCase("total")) return getTotalRanks(player);
                    else if (RDQ.getInstance().getSettings().getRanks().containsKey(params[1].toLowerCase())) {
                        // A known rank answers only the "title" form, so "rank_warrior" alone
                        // falls through to the raw text.
                        if (params.length > 2 && params[2].equalsIgnoreCase("title")) {
                            return RDQ.getInstance().getSettings().getRanks().get(params[1].toLowerCase()).title();
                        }
                    } else if (params[1].equalsIgnoreCase("greaterthan")) {
                        try {
                            int amount = Integer.parseInt(params[2]);
                            // Only players in the loaded players map are counted. A missing record
                            // or a missing rank list returns the literal text "null".
                            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null)
                                return "null";
                            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRanks() == null)
                                return "null";
                            // The comparison is strict: with 3 ranks, "rank_greaterthan_3" gives
                            // "false" and "rank_greaterthan_2" gives "true".
                            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRanks().size() <= amount)
                                return "false";
                            return "true";
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            return "Not a number value";
                        }
                    } else if (params[1].equalsIgnoreCase("lessthan")) {
                        try {
                            int amount = Integer.parseInt(params[2]);
                            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null)
                                return "null";
                            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRanks() == null)
                                return "null";
                            // Strict as well: with 3 ranks, "rank_lessthan_3" gives "false" and
                            // "rank_lessthan_4" gives "true".
                            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRanks().size() >= amount)
                                return "false";
                            return "true";
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            return "Not a number value";
                        }
                    } else if (params[1].equalsIgnoreCase("tier")) {
                        // "rank_tier" returns Utils.highestTier for the player's UUID as text. The
                        // greaterthan and lessthan forms compare that value strictly against
                        // params[3].
                        if (params.length == 2) return String.valueOf(Utils.highestTier(player.getUniqueId()));
                        else if (params[2].equalsIgnoreCase("greaterthan")) {
                            try {
                                int amount = Integer.parseInt(params[3]);
                                // With a highest tier of 2, "rank_tier_greaterthan_2" gives
                                // "false" and "rank_tier_greaterthan_1" gives "true".
                                if (Utils.highestTier(player.getUniqueId()) <= amount) return "false";
                                return "true";
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                return "Not a number value";
                            }
                        } else if (params[2].equalsIgnoreCase("lessthan")) {
                            try {
                                int amount = Integer.parseInt(params[3]);
                                // With a highest tier of 2, "rank_tier_lessthan_2" gives "false"
                                // and "rank_tier_lessthan_3" gives "true".
                                if (Utils.highestTier(player.getUniqueId()) >= amount) return "false";
                                return "true";
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                return "Not a number value";
                            }
                        }
                    }
                }
            }
        }
        return param;
    }

    /**
     * Counts the player's ranks only when LuckPerms is present. Online players are read from the
     * players map. Offline players are read only from the temp players map, and only when the
     * master server setting is on. An online player with no loaded record, or an offline player
     * not found, gives "Player not found!".
     */
    public String getTotalRanks(@NotNull OfflinePlayer player) {
        if(!Depends.isLuckPerms()) return "Ranks not enabled!";
        if(player.isOnline()) {
            if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) != null) {
                return String.valueOf(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRanks().size());
            }
        } else {
            // With the master server setting off, an offline player is never looked up and always
            // reaches the not-found message.
            if(RDQ.getInstance().getSettings().isMasterServerEnabled()) {
                if(RDQ.getInstance().getSettings().getTempPlayers() != null) {
                    if(RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()) != null) {
                        return String.valueOf(RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()).getRanks().size());
                    }
                }
            }
        }
        return "Player not found!";
    }

    /**
     * Returns the LuckPerms handler's prefix when prefix is true and its suffix otherwise. Without
     * LuckPerms it returns "not found".
     */
    public String getTitle(OfflinePlayer player, boolean prefix) {
        if(Depends.isLuckPerms()) {
            if (prefix) return RDQ.getInstance().getSettings().getLuckPermsHandler().getPrefix(player.getUniqueId());
            else return RDQ.getInstance().getSettings().getLuckPermsHandler().getSuffix(player.getUniqueId());
        }
        return "not found";
    }

    /**
     * Uses the player's loaded record when there is one and the temp record otherwise. It takes
     * the first statistic whose id equals the given name ignoring case, e.g. "BOUNTY_KILLS" or
     * "mining_COMPLETED". A missing player, a missing statistic and a statistic that is not an
     * RStatisticDouble all give 0, so 0 covers both absence and a stored zero.
     */
    public double getStat(@NotNull OfflinePlayer player, String stat) {
        Optional<RStatistic> options;
        if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
            if(RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()) == null) {
                return 0;
            }
            // The temp map is keyed by the UUID's string form, unlike the players map, which takes
            // the UUID itself.
            options = RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()).getStatistics().stream().filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(stat)).findFirst();
        } else {
            options = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getStatistics().stream()
                    .filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(stat)).findFirst();
        }
        if (options.isPresent()) {
            // Only double statistics yield a value here. Any other RStatistic subtype falls
            // through to 0.
            if(options.get() instanceof RStatisticDouble rStatisticDouble) {
                return rStatisticDouble.getValue();
            }
        }
        return 0;
    }

    public String getStatDouble(@NotNull OfflinePlayer player, String stat) {
        // String.valueOf on a double always includes a decimal part: 7 prints as "7.0" and a
        // missing statistic as "0.0".
        return String.valueOf(getStat(player, stat));
    }

    /**
     * Reads the "<quest>_COMPLETED" statistic for params[1], using the same lookup order as
     * getStat, and returns text. It gives "0" when the player or statistic is absent, a value such
     * as "3.0" for a double statistic, and "Not found!" when the statistic exists with another
     * type.
     */
    public String questCount(@NotNull OfflinePlayer player, @NotNull String[] params){
        Optional<RStatistic> rStat;
        if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
            if(RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()) == null) return "0";
            // Returning "0" here means an absent statistic prints as "0", whereas getStatDouble
            // would print "0.0" for the same case.
            if(RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()).getStatistics().stream().noneMatch(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(params[1] + "_COMPLETED"))){
                return "0";
            }
            rStat = RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()).getStatistics().stream().filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(params[1] + "_COMPLETED")).findFirst();
        } else {
            // Checks the loaded record the same way, so a player with a loaded record is never
            // also checked in the temp map.
            if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getStatistics().stream().noneMatch(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(params[1] + "_COMPLETED"))){
                return "0";
            }
            rStat = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getStatistics().stream().filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(params[1] + "_COMPLETED")).findFirst();
        }
        if(rStat.isPresent()) {
            if(rStat.get() instanceof RStatisticDouble rStatistic) {
                return String.valueOf(rStatistic.getValue());
            }
        }
        return "Not found!";
    }

    /**
     * Answers "true" when the player's record holds an achievement whose id equals params[1]
     * ignoring case. The loaded record is used when present and the temp record otherwise. No
     * record, or no match, leaves the default "false".
     */
    public String achievement(@NotNull OfflinePlayer player, @NotNull String[] params){
        String send = "false";
        if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
            if (RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()) == null) return send;
            if (RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()).getAchievements().stream().anyMatch(rAchievement -> rAchievement.getUuid().equalsIgnoreCase(params[1]))) {
                send = "true";
            }
        } else {
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getAchievements().stream().anyMatch(rAchievement -> rAchievement.getUuid().equalsIgnoreCase(params[1]))) {
                send = "true";
            }
        }
        return send;
    }
}
