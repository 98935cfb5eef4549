/*
 * Builds the stats.yml configuration under the plugin data folder. getConfig creates the file
 * empty when it is absent, loads it with comments, then applies a fixed banner header and
 * registers a default lowercase item-name string for each statistic key. A fresh YamlFile is built
 * on each call, so every caller gets its own instance and triggers its own disk read and, after a
 * successful load, its own save. The header and defaults are applied whether or not loading
 * succeeded, and only the save depends on the loaded flag. Failures in creating, loading or saving
 * the file are logged as warnings instead of thrown.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;

import java.io.IOException;

import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class StatsYAML {

    /**
     * Holds no state: each call builds a new YamlFile, so two calls give two independent objects,
     * and changes made through one are not seen by the other until saved and reloaded.
     */
    public YamlFile getConfig() {
        // The path joins the data folder's string form with "/stats.yml". The log messages below
        // always print the fixed text plugins/RDQ/stats.yml, whatever that folder actually is.
        YamlFile config = new YamlFile(RDQ.getInstance().getDataFolder() + "/stats.yml");
        // Starts false and becomes true only after loadWithComments returns. An exception from
        // exists, createNewFile or the load itself leaves it false and blocks the final save.
        boolean loaded = false;
        try {
            if (!config.exists()) {
                // A newly created file is empty, but it still goes through the same load below, so
                // both branches leave config in the loaded state.
                config.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/stats.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/stats.yml already exists, loading configurations...");
            }

            config.loadWithComments();
            loaded = true;
        } catch (Exception e) {
            // The exception is swallowed after its message is logged. Execution continues to the
            // header and defaults, so the caller still gets an in-memory config when the disk file
            // could not be read.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        // prefixFirst is placed before the first header line and suffixLast after the last one,
        // framing the banner in rows of hashes. It has to be set before save, because the header
        // is written then.
        config.options().headerFormatter().prefixFirst("# ##############################################").suffixLast("##############################################");
        // The header is replaced on every call, so any hand-edited header in stats.yml is
        // overwritten at the next successful save. Each banner line ends in # to close the frame
        // on the right, and the title row reads CONFIG rather than the file's name.
        config.setHeader("                                             #\n" +
                "           ROFL:ROFL:LOL:ROFL:ROFL           #\n" +
                "           _________||___________            #\n" +
                "           L      /           [ O\\           #\n" +
                "           LOL=====           |_|_\\          #\n" +
                "           L     B|O M B           )         #\n" +
                "           F |______,-------¬_____/          #\n" +
                "           T //    }-OMGROCKET))             #\n" +
                "           W // _______||_||_________/_/     #\n" +
                "                                             #\n" +
                "##############################################\n" +
                "                                             #\n" +
                "                    CONFIG                   #\n" +
                "                                             #\n");

        // Sets the comment layout used when writing, here before the save below so that it takes
        // effect.
        config.setCommentFormat(YamlCommentFormat.PRETTY);
        // Every key maps a statistic name to a lowercase item-name string. addDefault only
        // registers a fallback: a value already present in the loaded file wins when read, and a
        // key missing from the file resolves to the value given here.
        config.addDefault("WEB_LOGINS", "oak_planks");
        config.addDefault("TOTAL_RDQ_GAINED", "spruce_planks");
        config.addDefault("TOTAL_RDQ_SPENT", "birch_planks");
        config.addDefault("LONGEST_FALL", "jungle_planks");
        config.addDefault("LAVA_GATHERED", "acacia_planks");
        config.addDefault("WATER_GATHERED", "dark_oak_planks");
        // Bucket keys are split per fluid and per action. BUCKET_ACTIONS is its own key with its
        // own default, and nothing here sums the other bucket keys into it.
        config.addDefault("LAVA_PLACED", "oak_sapling");
        config.addDefault("WATER_PLACED", "spruce_sapling");
        config.addDefault("BUCKETS_FILLED", "birch_sapling");
        config.addDefault("BUCKETS_EMPTIED", "jungle_sapling");
        config.addDefault("BUCKET_ACTIONS", "acacia_sapling");
        config.addDefault("LAVA_DEATHS", "dark_oak_sapling");
        // Passive counters use the _USED suffix. Some passives carry extra keys with other
        // suffixes: GODSEND_ITEMS, CRYSTALLIZED_SHARDS, the SUPERHEAT_USED_IRON/GOLD/COPPER trio,
        // and the TRANSMUTATION_ keys, which have no plain _USED entry.
        config.addDefault("TOTAL_PASSIVES_USED", "brown_mushroom");
        config.addDefault("GODSEND_USED", "red_mushroom");
        config.addDefault("GODSEND_ITEMS", "torch");
        config.addDefault("COLLECTOR_USED", "clay");
        config.addDefault("CONDENSE_USED", "coal");
        config.addDefault("NETHERWEAVING_USED", "charcoal");
        config.addDefault("ABYSSALCRAFTING_USED", "diamond");
        config.addDefault("DEMONFORGING_USED", "iron_ingot");
        config.addDefault("CRYSTALLIZED_USED", "gold_ingot");
        config.addDefault("CRYSTALLIZED_SHARDS", "bowl");
        config.addDefault("BRILLIANCE_USED", "string");
        config.addDefault("EXPEDIRE_USED", "feather");
        config.addDefault("PROSPERITY_USED", "gunpowder");
        config.addDefault("FORGECRAFT_USED", "wheat_seeds");
        config.addDefault("MECHANIZATION_USED", "wheat");
        config.addDefault("MIXOLOGIST_USED", "flint");
        config.addDefault("INFERNALISM_USED", "bucket");
        config.addDefault("ETERNELIXIRIS_USED", "water_bucket");
        config.addDefault("TWINBREW_USED", "lava_bucket");
        config.addDefault("AMPLIFICATION_USED", "redstone");
        config.addDefault("SPLASH_ETERNELIXIRIS_USED", "snowball");
        config.addDefault("SPLASH_TWINBREW_USED", "leather");
        config.addDefault("SPLASH_AMPLIFICATION_USED", "milk_bucket");
        config.addDefault("SUPERHEAT_USED", "brick");
        config.addDefault("SUPERHEAT_USED_IRON", "sugar_cane");
        config.addDefault("SUPERHEAT_USED_GOLD", "kelp");
        config.addDefault("SUPERHEAT_USED_COPPER", "paper");
        config.addDefault("TRANSMOGRIFICATION_USED", "book");
        config.addDefault("TRANSMUTATION_APPLES", "slime_ball");
        config.addDefault("TRANSMUTATION_CARROTS", "egg");
        config.addDefault("TRANSMUTATION_ENCHANTED_APPLES", "glowstone_dust");
        config.addDefault("FORESTRY_USED", "cocoa_beans");
        // The _DATE block follows the _USED names except for the three SPLASH_ variants and the
        // per-metal SUPERHEAT keys, which have no _DATE key. TRANSMUTATION_DATE exists without a
        // TRANSMUTATION_USED, and TOTAL_PASSIVES_USED pairs with the singular TOTAL_PASSIVE_DATES.
        config.addDefault("TOTAL_PASSIVE_DATES", "lapis_lazuli");
        config.addDefault("GODSEND_DATE", "bone_meal");
        config.addDefault("COLLECTOR_DATE", "bone");
        config.addDefault("CONDENSE_DATE", "sugar");
        config.addDefault("NETHERWEAVING_DATE", "filled_map");
        config.addDefault("ABYSSALCRAFTING_DATE", "pumpkin_seeds");
        config.addDefault("DEMONFORGING_DATE", "melon_seeds");
        config.addDefault("CRYSTALLIZED_DATE", "rotten_flesh");
        config.addDefault("BRILLIANCE_DATE", "ender_pearl");
        config.addDefault("EXPEDIRE_DATE", "blaze_rod");
        config.addDefault("PROSPERITY_DATE", "ghast_tear");
        config.addDefault("FORGECRAFT_DATE", "gold_nugget");
        config.addDefault("MECHANIZATION_DATE", "nether_wart");
        config.addDefault("MIXOLOGIST_DATE", "spider_eye");
        config.addDefault("INFERNALISM_DATE", "fermented_spider_eye");
        config.addDefault("ETERNELIXIRIS_DATE", "blaze_powder");
        config.addDefault("TWINBREW_DATE", "magma_cream");
        config.addDefault("AMPLIFICATION_DATE", "brewing_stand");
        config.addDefault("SUPERHEAT_DATE", "cauldron");
        config.addDefault("TRANSMOGRIFICATION_DATE", "ender_eye");
        config.addDefault("TRANSMUTATION_DATE", "glistering_melon_slice");
        config.addDefault("FORESTRY_DATE", "fire_charge");
        // Autocrafter and collector bank keys come in _RDQ_ and _VAULT_ pairs for deposited,
        // withdrawn and spent, while machines only track the two spent totals.
        config.addDefault("MACHINES_OWNED", "writable_book");
        config.addDefault("MACHINES_BANK_RDQ_SPENT", "written_book");
        config.addDefault("MACHINES_BANK_VAULT_SPENT", "emerald");
        config.addDefault("AUTOCRAFTERS_OWNED", "map");
        config.addDefault("AUTOCRAFTERS_SET", "nether_star");
        config.addDefault("AUTOCRAFTERS_CLEARED", "firework_rocket");
        config.addDefault("AUTOCRAFTERS_CRAFTED", "firework_star");
        config.addDefault("AUTOCRAFTERS_BANK_RDQ_DEPOSITED", "enchanted_book");
        config.addDefault("AUTOCRAFTERS_BANK_RDQ_WITHDRAWN", "nether_brick");
        config.addDefault("AUTOCRAFTERS_BANK_VAULT_DEPOSITED", "quartz");
        config.addDefault("AUTOCRAFTERS_BANK_VAULT_WITHDRAWN", "prismarine_crystals");
        config.addDefault("AUTOCRAFTERS_BANK_RDQ_SPENT", "prismarine_shard");
        config.addDefault("AUTOCRAFTERS_BANK_VAULT_SPENT", "rabbit_hide");
        config.addDefault("COLLECTORS_OWNED", "popped_chorus_fruit");
        config.addDefault("COLLECTORS_COLLECTED", "beetroot_seeds");
        config.addDefault("COLLECTORS_BANK_RDQ_DEPOSITED", "dragon_breath");
        config.addDefault("COLLECTORS_BANK_RDQ_WITHDRAWN", "wall_torch");
        config.addDefault("COLLECTORS_BANK_VAULT_DEPOSITED", "bamboo");
        config.addDefault("COLLECTORS_BANK_VAULT_WITHDRAWN", "honeycomb");
        config.addDefault("COLLECTORS_BANK_RDQ_SPENT", "bamboo");
        config.addDefault("COLLECTORS_BANK_VAULT_SPENT", "crimson_fungus");
        config.addDefault("TOTAL_BOSS_KILLS", "warped_fungus");
        config.addDefault("HIGHEST_RDQ_BALANCE", "crimson_roots");
        config.addDefault("TOTAL_MM_KILLS", "warped_roots");
        config.addDefault("TOTAL_MM_BOSS_KILLS", "nether_sprouts");
        // From here each name gets three keys: _TOKEN_OBTAINED, _TOKEN_USED and _LEVEL_GAINED.
        // Adding a name means adding all three to keep the block regular.
        config.addDefault("SKILL_TOKEN_OBTAINED", "soul_torch");
        config.addDefault("SKILL_TOKEN_USED", "chain");
        config.addDefault("SKILL_LEVEL_GAINED", "netherite_ingot");
        config.addDefault("BREWER_TOKEN_OBTAINED", "netherite_scrap");
        config.addDefault("BREWER_TOKEN_USED", "amethyst_shard");
        config.addDefault("BREWER_LEVEL_GAINED", "axolotl_bucket");
        config.addDefault("BUILDER_TOKEN_OBTAINED", "calcite");
        config.addDefault("BUILDER_TOKEN_USED", "copper_ingot");
        config.addDefault("BUILDER_LEVEL_GAINED", "deepslate");
        config.addDefault("CRAFTER_TOKEN_OBTAINED", "glow_ink_sac");
        config.addDefault("CRAFTER_TOKEN_USED", "raw_copper");
        config.addDefault("CRAFTER_LEVEL_GAINED", "powder_snow_bucket");
        config.addDefault("DIGGER_TOKEN_OBTAINED", "raw_gold");
        config.addDefault("DIGGER_TOKEN_USED", "raw_iron");
        config.addDefault("DIGGER_LEVEL_GAINED", "white_concrete");
        config.addDefault("ENCHANTER_TOKEN_OBTAINED", "orange_concrete");
        config.addDefault("ENCHANTER_TOKEN_USED", "magenta_concrete");
        config.addDefault("ENCHANTER_LEVEL_GAINED", "light_blue_concrete");
        config.addDefault("EXPLORER_TOKEN_OBTAINED", "yellow_concrete");
        config.addDefault("EXPLORER_TOKEN_USED", "lime_concrete");
        config.addDefault("EXPLORER_LEVEL_GAINED", "pink_concrete");
        config.addDefault("FARMER_TOKEN_OBTAINED", "gray_concrete");
        config.addDefault("FARMER_TOKEN_USED", "light_gray_concrete");
        config.addDefault("FARMER_LEVEL_GAINED", "cyan_concrete");
        config.addDefault("FISHERMAN_TOKEN_OBTAINED", "purple_concrete");
        config.addDefault("FISHERMAN_TOKEN_USED", "blue_concrete");
        config.addDefault("FISHERMAN_LEVEL_GAINED", "brown_concrete");
        config.addDefault("HUNTER_TOKEN_OBTAINED", "green_concrete");
        config.addDefault("HUNTER_TOKEN_USED", "red_concrete");
        config.addDefault("HUNTER_LEVEL_GAINED", "black_concrete");
        config.addDefault("MINER_TOKEN_OBTAINED", "white_concrete_powder");
        config.addDefault("MINER_TOKEN_USED", "orange_concrete_powder");
        config.addDefault("MINER_LEVEL_GAINED", "magenta_concrete_powder");
        config.addDefault("WEAPONSMITH_TOKEN_OBTAINED", "light_blue_concrete_powder");
        config.addDefault("WEAPONSMITH_TOKEN_USED", "yellow_concrete_powder");
        config.addDefault("WEAPONSMITH_LEVEL_GAINED", "lime_concrete_powder");
        config.addDefault("WOODCUTTER_TOKEN_OBTAINED", "pink_concrete_powder");
        config.addDefault("WOODCUTTER_TOKEN_USED", "gray_concrete_powder");
        config.addDefault("WOODCUTTER_LEVEL_GAINED", "light_gray_concrete_powder");
        // From JOBS on, each name has four keys instead: _TOKEN_OBTAINED, _TOKEN_USED,
        // _VAULT_GAINED and the plural _LEVELS_GAINED. Code reading these cannot assume the
        // singular _LEVEL_GAINED spelling used above.
        config.addDefault("JOBS_TOKEN_OBTAINED", "cyan_concrete_powder");
        config.addDefault("JOBS_TOKEN_USED", "purple_concrete_powder");
        config.addDefault("JOBS_VAULT_GAINED", "blue_concrete_powder");
        config.addDefault("JOBS_LEVELS_GAINED", "brown_concrete_powder");
        config.addDefault("ALCHEMY_TOKEN_OBTAINED", "green_concrete_powder");
        config.addDefault("ALCHEMY_TOKEN_USED", "red_concrete_powder");
        config.addDefault("ALCHEMY_VAULT_GAINED", "black_concrete_powder");
        config.addDefault("ALCHEMY_LEVELS_GAINED", "ink_sac");
        config.addDefault("ARCHERY_TOKEN_OBTAINED", "rose_red");
        config.addDefault("ARCHERY_TOKEN_USED", "cactus_green");
        config.addDefault("ARCHERY_VAULT_GAINED", "lapis_lazuli");
        config.addDefault("ARCHERY_LEVELS_GAINED", "purple_dye");
        config.addDefault("ACROBATICS_TOKEN_OBTAINED", "cyan_dye");
        config.addDefault("ACROBATICS_TOKEN_USED", "light_gray_dye");
        config.addDefault("ACROBATICS_VAULT_GAINED", "gray_dye");
        config.addDefault("ACROBATICS_LEVELS_GAINED", "pink_dye");
        config.addDefault("AXES_TOKEN_OBTAINED", "lime_dye");
        config.addDefault("AXES_TOKEN_USED", "dandelion_yellow");
        config.addDefault("AXES_VAULT_GAINED", "light_blue_dye");
        config.addDefault("AXES_LEVELS_GAINED", "magenta_dye");
        config.addDefault("TAMING_TOKEN_OBTAINED", "orange_dye");
        config.addDefault("TAMING_TOKEN_USED", "bone_meal");
        config.addDefault("TAMING_VAULT_GAINED", "red_dye");
        config.addDefault("TAMING_LEVELS_GAINED", "green_dye");
        config.addDefault("MINING_TOKEN_OBTAINED", "yellow_dye");
        config.addDefault("MINING_TOKEN_USED", "blue_dye");
        config.addDefault("MINING_VAULT_GAINED", "brown_dye");
        config.addDefault("MINING_LEVELS_GAINED", "black_dye");
        config.addDefault("HERBALISM_TOKEN_OBTAINED", "white_dye");
        config.addDefault("HERBALISM_TOKEN_USED", "bow");
        config.addDefault("HERBALISM_VAULT_GAINED", "arrow");
        config.addDefault("HERBALISM_LEVELS_GAINED", "iron_sword");
        config.addDefault("FISHING_TOKEN_OBTAINED", "wooden_sword");
        config.addDefault("FISHING_TOKEN_USED", "stone_sword");
        config.addDefault("FISHING_VAULT_GAINED", "diamond_sword");
        config.addDefault("FISHING_LEVELS_GAINED", "golden_sword");
        config.addDefault("SWORDS_TOKEN_OBTAINED", "spectral_arrow");
        config.addDefault("SWORDS_TOKEN_USED", "tipped_arrow");
        config.addDefault("SWORDS_VAULT_GAINED", "trident");
        config.addDefault("SWORDS_LEVELS_GAINED", "crossbow");
        config.addDefault("UNARMED_TOKEN_OBTAINED", "netherite_sword");
        config.addDefault("UNARMED_TOKEN_USED", "mushroom_stew");
        config.addDefault("UNARMED_VAULT_GAINED", "apple");
        config.addDefault("UNARMED_LEVELS_GAINED", "bread");
        config.addDefault("WOODCUTTING_TOKEN_OBTAINED", "porkchop");
        config.addDefault("WOODCUTTING_TOKEN_USED", "cooked_porkchop");
        config.addDefault("WOODCUTTING_VAULT_GAINED", "golden_apple");
        config.addDefault("WOODCUTTING_LEVELS_GAINED", "enchanted_golden_apple");
        // Quest counters keep an overall QUESTS_TOTAL next to separate totals for dailies, pool
        // and weeklies, each under its own key.
        config.addDefault("ALL_RANKS_OBTAINED", "cod");
        config.addDefault("QUESTS_TOTAL", "salmon");
        config.addDefault("QUESTS_DAILIES_TOTAL", "tropical_fish");
        config.addDefault("QUESTS_POOL_TOTAL", "pufferfish");
        config.addDefault("QUESTS_WEEKLIES_TOTAL", "cooked_cod");
        // Three of these five keys share the default melon, as do other keys above (bamboo,
        // lapis_lazuli, bone_meal). Defaults are not unique, so a value cannot identify the key it
        // came from.
        config.addDefault("MELON_WANDS_OWNED", "melon");
        config.addDefault("MELON_WANDS_SLICES", "melon_slice");
        config.addDefault("MELON_WANDS_MELONS", "melon");
        config.addDefault("MELON_WANDS_TOTAL", "melon");
        config.addDefault("MELON_WANDS_USED", "melon_stem");

        // Saved on every successful load so the replaced header reaches the file even when no value
        // changed; a file that failed to load is left untouched. An IOException is logged and the
        // config is still returned.
        try {
            if (loaded) config.save();
        } catch (IOException e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        // The config is returned whether or not loading or saving succeeded, and the caller gets
        // no signal of failure beyond the logged warning.
        return config;
    }
}
