/*
 * Defines the fixed set of tracked player statistics, each tying a numeric id to a category string
 * and a display label, plus static lookups that turn an id or a name into another of those forms.
 * Every lookup scans values() in declaration order, returns at the first match and falls back to
 * an empty string rather than null when nothing matches. The passive helpers build a constant name
 * by appending a suffix to the caller's prefix, so they depend on the NAME_USED and NAME_DATE
 * naming pattern of the constants. The constants are immutable and share no other state, so calls
 * may come in any order.
 */
package com.garnorel.rdq.Enums;

import org.jetbrains.annotations.NotNull;

/**
 * Ids are not contiguous: 0 to 95, 144 to 146 and 180 to 234 are used, so any other id gives the
 * empty string from the id lookups. Nothing enforces unique ids; if two constants shared one, the
 * id lookups would return whichever is declared first.
 */
public enum RStat {
    WEB_LOGINS(0, "RDQ", "Total web logins"),
    TOTAL_RDQ_GAINED(1, "RDQ", "Total raindrops gained"),
    TOTAL_RDQ_SPENT(2, "RDQ", "Total raindrops spent"),
    LONGEST_FALL(3, "RDQ", "Longest fall"),
    LAVA_GATHERED(4, "RDQ", "Total lava gathered"),
    WATER_GATHERED(5, "RDQ", "Total water gathered"),
    LAVA_PLACED(6, "RDQ", "Total lava placed"),
    WATER_PLACED(7, "RDQ", "Total water placed"),
    BUCKETS_FILLED(8, "RDQ", "Total buckets filled"),
    BUCKETS_EMPTIED(9, "RDQ", "Total buckets emptied"),
    BUCKET_ACTIONS(10, "RDQ", "Total buckets emptied or filled"),
    LAVA_DEATHS(11, "RDQ", "Deaths to lava"),
    HIGHEST_RDQ_BALANCE(12, "RDQ", "Largest balance at one time"),
    TOTAL_PASSIVES_USED(13, "PASSIVE", "Total passives used"),
    ALL_PASSIVES_OBTAINED(14, "PASSIVE", "All passives obtained"),
    GODSEND_USED(15, "PASSIVE", "Bonus item passive used"),
    GODSEND_ITEMS(16, "PASSIVE", "Bonus items"),
    COLLECTOR_USED(17, "PASSIVE", "Collectors placed"),
    CONDENSE_USED(18, "PASSIVE", "Total blocks condensed"),
    NETHERWEAVING_USED(19, "PASSIVE", "Nether armor crafted"),
    ABYSSALCRAFTING_USED(20, "PASSIVE", "Nether tools crafted"),
    /**
     * This has the same label as NETHERWEAVING_USED, so the label alone does not identify a stat;
     * the name or id is the key.
     */
    DEMONFORGING_USED(21, "PASSIVE", "Nether armor crafted"),
    CRYSTALLIZE_USED(22, "PASSIVE", "Amethyst blocks crafted"),
    CRYSTALLIZE_SHARDS(23, "PASSIVE", "Amethyst shards crafted"),
    BRILLIANCE_USED(24, "PASSIVE", "Diamonds saved with passive"),
    EXPEDIRE_USED(25, "PASSIVE", "Wheat crafted with expedire"),
    PROSPERITY_USED(26, "PASSIVE", "Gold saved with passive"),
    FORGECRAFT_USED(27, "PASSIVE", "Iron saved with passive"),
    MECHANIZATION_USED(28, "PASSIVE", "Auto crafters placed"),
    MIXOLOGIST_USED(29, "PASSIVE", "Ingredients crafted from dyes"),
    INFERNALISM_USED(30, "PASSIVE", "Netherite saved with passive"),
    ETERNELIXIRIS_USED(31, "PASSIVE", "Potions extended"),
    TWINBREW_USED(32, "PASSIVE", "Potions returned"),
    AMPLIFICATION_USED(33, "PASSIVE", "Potions enhanced"),
    SPLASH_ETERNELIXIRIS_USED(34, "PASSIVE", "Splash potions extended"),
    SPLASH_TWINBREW_USED(35, "PASSIVE", "Splash potions returned"),
    SPLASH_AMPLIFICATION_USED(36, "PASSIVE", "Splash potions enhanced"),
    SUPERHEAT_USED(37, "PASSIVE", "Bars crafted"),
    /**
     * Only SUPERHEAT_USED in this group ends in _USED, so getPassiveUsed("superheat") resolves to
     * the overall count, never to a per-metal row.
     */
    SUPERHEAT_USED_IRON(38, "PASSIVE", "Iron bars crafted"),
    SUPERHEAT_USED_GOLD(39, "PASSIVE", "Gold bars crafted"),
    SUPERHEAT_USED_COPPER(40, "PASSIVE", "Copper bars crafted"),
    TRANSMOGRIFICATION_USED(41, "PASSIVE", "Leather crafted"),
    /**
     * Transmutation has per-item rows but no TRANSMUTATION_USED, so getPassiveUsed and
     * getPassiveType return the empty string for "transmutation", while getPassiveDate still finds
     * TRANSMUTATION_DATE.
     */
    TRANSMUTATION_APPLES(42, "PASSIVE", "Apples transmuted"),
    TRANSMUTATION_CARROTS(43, "PASSIVE", "Carrots transmuted"),
    TRANSMUTATION_ENCHANTED_APPLES(44, "PASSIVE", "Enchanted apples transmuted"),
    FORESTRY_USED(45, "PASSIVE", "Wood saved with passive"),
    /**
     * The suffix here is _DATES, so getPassiveDate never reaches this row; it is found only by id
     * or exact name.
     */
    TOTAL_PASSIVE_DATES(46, "PASSIVE", "Date all passives obtained"), // this is a date
    GODSEND_DATE(47, "PASSIVE", "Bonus passive obtained"), // this is a date
    COLLECTOR_DATE(48, "PASSIVE", "Collector obtained"), // this is a date
    CONDENSE_DATE(49, "PASSIVE", "Condense obtained"), // this is a date
    NETHERWEAVING_DATE(50, "PASSIVE", "Netherweaving obtained"), // this is a date
    ABYSSALCRAFTING_DATE(51, "PASSIVE", "Abyssal Crafting obtained"), // this is a date
    DEMONFORGING_DATE(52, "PASSIVE", "CraftNetherWeapons obtained"), // this is a date
    CRYSTALLIZE_DATE(53, "PASSIVE", "Crystallized obtained"), // this is a date
    BRILLIANCE_DATE(54, "PASSIVE", "Diamond passive obtained"), // this is a date
    EXPEDIRE_DATE(55, "PASSIVE", "Expedire obtained"), // this is a date
    PROSPERITY_DATE(56, "PASSIVE", "Gold passive obtained"), // this is a date
    FORGECRAFT_DATE(57, "PASSIVE", "Iron passive obtained"), // this is a date
    MECHANIZATION_DATE(58, "PASSIVE", "Mechanization obtained"), // this is a date
    MIXOLOGIST_DATE(59, "PASSIVE", "Mixologist obtained"), // this is a date
    INFERNALISM_DATE(60, "PASSIVE", "Nether passive obtained"), // this is a date
    ETERNELIXIRIS_DATE(61, "PASSIVE", "Potion extend obtained"), // this is a date
    TWINBREW_DATE(62, "PASSIVE", "Potion return obtained"), // this is a date
    AMPLIFICATION_DATE(63, "PASSIVE", "Potion strength obtained"), // this is a date
    SUPERHEAT_DATE(64, "PASSIVE", "Superheat obtained"), // this is a date
    TRANSMOGRIFICATION_DATE(65, "PASSIVE", "Transmogrification obtained"), // this is a date
    TRANSMUTATION_DATE(66, "PASSIVE", "Transmutation obtained"), // this is a date
    FORESTRY_DATE(67, "PASSIVE", "Wood passive obtained"), // this is a date
    MACHINES_OWNED(68, "MACHINES", "Machines obtained"),
    MACHINES_BANK_RDQ_SPENT(69, "MACHINES", "Raindrops spent on machines"),
    MACHINES_BANK_VAULT_SPENT(70, "MACHINES", "Vault spent on machines"),
    AUTOCRAFTERS_OWNED(71, "CRAFTERS", "Crafters owned"),
    AUTOCRAFTERS_SET(72, "CRAFTERS", "Crafting recipes set"),
    AUTOCRAFTERS_CLEARED(73, "CRAFTERS", "Crafting recipes cleared"),
    AUTOCRAFTERS_CRAFTED(74, "CRAFTERS", "Total items auto crafted"),
    AUTOCRAFTERS_BANK_RDQ_DEPOSITED(75, "CRAFTERS", "Raindrops deposited into crafters"),
    AUTOCRAFTERS_BANK_RDQ_WITHDRAWN(76, "CRAFTERS", "Raindrops withdrawn from crafters"),
    AUTOCRAFTERS_BANK_VAULT_DEPOSITED(77, "CRAFTERS", "Economy deposited into crafters"),
    AUTOCRAFTERS_BANK_VAULT_WITHDRAWN(78, "CRAFTERS", "Economy withdrawn from crafters"),
    AUTOCRAFTERS_BANK_RDQ_SPENT(79, "CRAFTERS", "Raindrops spent using auto crafters"),
    AUTOCRAFTERS_BANK_VAULT_SPENT(80, "CRAFTERS", "Vault spent using auto crafters"),
    COLLECTORS_OWNED(81, "COLLECTORS", "Collectors owned"),
    COLLECTORS_COLLECTED(82, "COLLECTORS", "Total items collected"),
    COLLECTORS_BANK_RDQ_DEPOSITED(83, "COLLECTORS", "Raindrops deposited into collectors"),
    COLLECTORS_BANK_RDQ_WITHDRAWN(84, "COLLECTORS", "Raindrops withdrawn from collectors"),
    COLLECTORS_BANK_VAULT_DEPOSITED(85, "COLLECTORS", "Economy deposited into collectors"),
    COLLECTORS_BANK_VAULT_WITHDRAWN(86, "COLLECTORS", "Economy withdrawn from collectors"),
    COLLECTORS_BANK_RDQ_SPENT(87, "COLLECTORS", "Raindrops collectors used"),
    COLLECTORS_BANK_VAULT_SPENT(88, "COLLECTORS", "Economy collectors used"),
    TOTAL_BOSS_KILLS(89,"KILL","Total boss kills"),
    TOTAL_MM_KILLS(90,"MYTHICMOBS","Total Mythic Mob Kills"),
    TOTAL_MM_BOSS_KILLS(91,"MYTHICMOBS","Total Mythic Boss Kills"),
    JOBS_TOKEN_OBTAINED(92, "JOBS", "Total job tokens obtained"),
    /**
     * The passive helpers match any constant ending in _USED regardless of its type, so
     * getPassiveUsed("jobs_token") returns this row and getPassiveType("jobs_token") gives "JOBS".
     */
    JOBS_TOKEN_USED(93, "JOBS", "Total job levels used"),
    JOBS_VAULT_GAINED(94, "JOBS", "Total economy gained from jobs"),
    JOBS_LEVELS_GAINED(95, "JOBS", "Total job levels gained"),
    //SKILLS 144-146
    SKILL_TOKEN_OBTAINED(144, "SKILL", "Variable skill tokens obtained"),
    SKILL_TOKEN_USED(145, "SKILL", "Variable skill tokens used"),
    SKILL_LEVELS_GAINED(146, "SKILL", "Total skill levels gained"),
    // RANKS 180
    ALL_RANKS_OBTAINED(180, "RANKS", "Date all ranks were obtained"), // this is a date
    // QUESTS 181-184
    QUESTS_TOTAL(181, "QUESTS", "Total quests completed"),
    QUESTS_DAILIES_TOTAL(182, "QUESTS", "Total quests completed"),
    QUESTS_POOL_TOTAL(183, "QUESTS", "Total quests completed"),
    QUESTS_WEEKLIES_TOTAL(184, "QUESTS", "Total quests completed"),
    // MELON 185-195
    MELON_WANDS_OWNED(185, "MELON", "Total wands obtained"),
    MELON_WANDS_SLICES(186, "MELON", "Total slices condensed with wand"),
    MELON_WANDS_MELONS(187, "MELON", "Total melons obtained from condensing with wand"),
    MELON_WANDS_TOTAL(188, "MELON", "Total melon wands consumed"),
    MELON_WANDS_USED(189, "MELON", "Total melon condense wand actions taken"),
    MELON_COMMAND_SLICES(190, "MELON", "Total slices condensed with command"),
    MELON_COMMAND_MELONS(191, "MELON", "Total melons obtained from condensing with command"),
    MELON_COMMAND_USED(192, "MELON", "Total melon condense command actions taken"),
    MELON_TOTAL_SLICES(193, "MELON", "Total slices condensed"),
    MELON_TOTAL_MELONS(194, "MELON", "Total melons obtained from condensing"),
    MELON_TOTAL_USED(195, "MELON", "Total melon condense actions taken"),
    // NEW PASSIVES 196-
    // Q STORAGE
    QSTORAGE_DATE(196, "PASSIVE", "Date quantum storage obtained"), // this is a date
    QSTORAGE_USED(197, "PASSIVE", "Quantum storage chests placed"),
    QSTORAGE_OWNED(198, "PASSIVE", "Quantum storage chests obtained"),
    QSTORAGE_STORED(199, "PASSIVE", "Items stored in quantum space"),
    /**
     * These bank rows carry the COLLECTORS type and the same labels as the collector bank rows
     * with ids 83 to 88, so only their id and name tell them apart.
     */
    QSTORAGE_BANK_RDQ_DEPOSITED(200, "COLLECTORS", "Raindrops deposited into collectors"),
    QSTORAGE_BANK_RDQ_WITHDRAWN(201, "COLLECTORS", "Raindrops withdrawn from collectors"),
    QSTORAGE_BANK_VAULT_DEPOSITED(202, "COLLECTORS", "Economy deposited into collectors"),
    QSTORAGE_BANK_VAULT_WITHDRAWN(203, "COLLECTORS", "Economy withdrawn from collectors"),
    QSTORAGE_BANK_RDQ_SPENT(204, "COLLECTORS", "Raindrops collectors used"),
    QSTORAGE_BANK_VAULT_SPENT(205, "COLLECTORS", "Economy collectors used"),
    // Atom Deformation
    ADEFORMATION_DATE(206, "PASSIVE", "Date atomic deformation obtained"), // this is a date
    ADEFORMATION_USED(207, "PASSIVE", "Atomic Deformation machines placed"),
    ADEFORMATION_OWNED(208, "PASSIVE", "Atomic Deformation machines owned"),
    ADEFORMATION_BOTTLES(209, "PASSIVE", "Bottles generated"),
    // Captis
    CAPTIS_DATE(210, "PASSIVE", "Date captis obtained"), // this is a date
    CAPTIS_USED(211, "PASSIVE", "Captis used"),
    // Piscatio
    PISCATIO_DATE(212, "PASSIVE", "Date piscatio obtained"), // this is a date
    PISCATIO_USED(213, "PASSIVE", "Piscatio used"),
    PISCATIO_GAINED_VANILLA(214, "PASSIVE", "Extra vanilla XP obtained"),
    PISCATIO_GAINED_MCMMO(215, "PASSIVE", "Extra mcMMO XP obtained"),
    // Greater Mending
    GMENDING_DATE(216, "PASSIVE", "Date greater mending obtained"), // this is a date
    GMENDING_USED(217, "PASSIVE", "Greater Mending usages"),
    GMENDING_GAINED(218, "PASSIVE", "Extra mending amount from Greater Mending"),
    // Superior
    SMENDING_DATE(219, "PASSIVE", "Date superior mending obtained"), // this is a date
    SMENDING_USED(220, "PASSIVE", "Superior Mending usages"),
    SMENDING_GAINED(221, "PASSIVE", "Extra mending amount from Superior Mending"),
    // Exotic
    EMENDING_DATE(222, "PASSIVE", "Date exotic mending obtained"), // this is a date
    EMENDING_USED(223, "PASSIVE", "Exotic Mending usages"),
    EMENDING_GAINED(224, "PASSIVE", "Extra mending amount from Exotic Mending"),
    // Bounties
    BOUNTY_KILLS(225, "BOUNTY", "Total bounty kills"),
    BOUNTY_DEATHS(226, "BOUNTY", "Total bounty deaths"),
    BOUNTY_ECONOMY(227, "BOUNTIES", "Total funds from bounties"),
    BOUNTY_RAINDROPS(228, "BOUNTIES", "Total raindrops from bounties"),
    BOUNTY_ITEMS(229, "BOUNTIES", "Total items from bounties"),
    // Storage Sage
    SAGE_DATE(231, "PASSIVE", "Date Storage Sage obtained"), // this is a date
    SAGE_USED(232, "PASSIVE", "Storage Sage searches"),
    SAGE_SPENT_ECONOMY(233, "PASSIVE", "Economy spent searching"),
    SAGE_SPENT_RAINDROPS(234, "PASSIVE", "Raindrops spent searching"),
    // Walker
    WALKER_DATE(230, "PASSIVE", "Date walker obtained"); // this is a date


    /**
     * Numeric key read by the id lookups; it is separate from ordinal(), so inserting or
     * reordering constants leaves each id unchanged as long as this argument stays the same.
     */
    private final int id;

    /**
     * Returned verbatim by getType; the exact spelling given in a constant decides which category
     * string it reports.
     */
    private final String type;
    /**
     * Display text only; several constants share the same text, for example all four QUESTS rows.
     */
    private final String friendlyName;

    private RStat(int id, String type, String friendlyName) {
        this.id = id;
        this.type = type;
        this.friendlyName = friendlyName;
    }

    /**
     * Linear scan from id to constant name: 11 gives "LAVA_DEATHS", and 100 gives "" because no
     * constant uses 100.
     */
    public static @NotNull String getNameByID(int value) {
        for (RStat p : RStat.values()) {
            if (p.getId() == value) {
                return p.name();
            }
        }
        return "";
    }

    /**
     * Same scan as getNameByID but yields the label, so 0 gives "Total web logins".
     */
    public static @NotNull String getFriendlyNameByID(int id) {
        for (RStat p : RStat.values()) {
            if (p.getId() == id) {
                return p.getFriendlyName();
            }
        }
        return "";
    }

    /**
     * Matches the constant name ignoring case, so "lava_deaths" and "LAVA_DEATHS" both give
     * "Deaths to lava". A null argument makes equalsIgnoreCase false for every row, so the result
     * is "".
     */
    public static @NotNull String getFriendlyName(String value) {
        for (RStat p : RStat.values()) {
            if (p.name().equalsIgnoreCase(value)) {
                return p.getFriendlyName();
            }
        }
        return "";
    }

    /**
     * Appends "_USED" and matches ignoring case, returning the uppercase constant name: "condense"
     * gives "CONDENSE_USED". The caller must pass the bare prefix, since "condense_used" would
     * look for "condense_used_USED". A null prefix concatenates to "null_USED" and matches
     * nothing.
     */
    public static @NotNull String getPassiveUsed(String passive) {
        for (RStat rStat : RStat.values()) {
            if (rStat.name().equalsIgnoreCase(passive + "_USED")) {
                return rStat.name();
            }
        }
        return "";
    }

    /**
     * Same pattern with "_DATE": "walker" gives "WALKER_DATE". ALL_RANKS_OBTAINED and
     * TOTAL_PASSIVE_DATES hold dates but cannot be reached this way, because their names do not
     * end in _DATE.
     */
    public static @NotNull String getPassiveDate(String passive) {
        for (RStat rStat : RStat.values()) {
            if (rStat.name().equalsIgnoreCase(passive + "_DATE")) {
                return rStat.name();
            }
        }
        return "";
    }

    /**
     * Finds the _USED row as getPassiveUsed does but returns its category: "qstorage" gives
     * "PASSIVE" and "melon_wands" gives "MELON". A prefix with only a _DATE row, such as "walker",
     * gives "" even though WALKER_DATE is typed PASSIVE.
     */
    public static @NotNull String getPassiveType(String passive) {
        for (RStat rStat : RStat.values()) {
            if (rStat.name().equalsIgnoreCase(passive + "_USED")) {
                return rStat.getType();
            }
        }
        return "";
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
