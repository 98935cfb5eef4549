/*
 * Opens the plugin's filter.yml in its data folder, creating an empty file when it is absent, and
 * loads it with comments. It then stamps a fixed boxed header and the PRETTY comment layout onto
 * the loaded object. Next it registers six default lists of lowercase item names under the keys
 * Builder, Redstone, Materials, Equipment, Decorative and Colors. The file is saved only when
 * loading worked, and the same YamlFile is returned either way. Nothing is cached: each call to
 * getConfig reads the disk again, logs again and rebuilds every list from scratch.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

/**
 * Holds no fields, so every instance behaves the same and all the work happens inside getConfig;
 * creating a FilterYAML touches neither the disk nor the logger.
 */
public class FilterYAML {
    /**
     * Never returns null. Every exception from creating or loading the file is logged and
     * swallowed, so the result does not tell the caller whether the file was read. After a failed
     * load the object still carries the header and the six default lists, and lookups can only see
     * those defaults.
     */
    public YamlFile getConfig()  {
        // The path is the data folder's string form followed by /filter.yml, so a data folder of
        // plugins/RDQ gives plugins/RDQ/filter.yml. Building the YamlFile does not touch the disk;
        // that happens only in createNewFile, loadWithComments and save.
        YamlFile yamlFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/filter.yml");
        // Stays false unless the optional create step and the load both finish without throwing.
        // It alone decides whether the save at the end of the method runs.
        boolean loaded = false;
        // One try block covers both creating and loading. A throw in either step skips the rest of
        // the block, including the assignment that sets loaded to true.
        try {
            // On first run the file is absent, so an empty one is created and a warning is logged.
            // Loading an empty file yields no keys, so reads of any category then rely on the
            // defaults registered below.
            if (!yamlFile.exists()) {
                // If creating the file throws, control goes straight to the catch below, the load
                // is skipped and loaded stays false.
                yamlFile.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/filter.yml");
            } else {
                // This branch runs on every call where the file already exists, so code that calls
                // getConfig repeatedly prints this line each time.
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/filter.yml already exists, loading configurations...");
            }
            // Reads the file's values together with its comments, so hand-written comments in
            // filter.yml are kept in memory and can be written back by the save at the end.
            yamlFile.loadWithComments();
            loaded = true;
        } catch (Exception e) {
            // The catch takes every Exception, not only IOException, so a YAML syntax error in a
            // hand-edited file is logged here too. The method then carries on with loaded still
            // false and never saves, which leaves the broken file on disk untouched.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        // prefixFirst is placed before the header's first line and suffixLast after its last line.
        // Every header line below ends in a # at the same column, so with these two rows of #
        // characters the saved header reads as a closed box.
        yamlFile.options().headerFormatter().prefixFirst("# ##############################################").suffixLast("##############################################");
        // The header is set after loading, so this fixed text replaces whatever header the file
        // held once the save runs. A header edited by hand in filter.yml therefore lasts only
        // until the next call whose load succeeds.
        yamlFile.setHeader(
                "                                             #\n"+
                "           ROFL:ROFL:LOL:ROFL:ROFL           #\n"+
                "           _________||___________            #\n"+
                "           L      /           [ O\\           #\n"+
                "           LOL=====           |_|_\\          #\n"+
                "           L     B|O M B           )         #\n"+
                "           F |______,-------¬_____/          #\n"+
                "           T //    }-OMGROCKET))             #\n"+
                "           W // _______||_||_________/_/     #\n"+
                "                                             #\n"+
                "##############################################\n"+
                "                                             #\n" +
                "                    FILTER                   #\n" +
                "                                             #\n");
        // PRETTY selects how comments are laid out when the file is written. It changes the saved
        // text only, not the values read from it.
        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);

        // Each category is a list of lowercase, underscore-separated item names stored under a key
        // of the same name. This one has 115 entries: slabs of each stone and wood kind, bricks
        // with their walls and stairs, other stone walls and the copper block family with its cut,
        // exposed, weathered, oxidized and waxed forms.
        List<String> Builder = new ArrayList<>();
        Builder.add("oak_slab");
        Builder.add("spruce_slab");
        Builder.add("birch_slab");
        Builder.add("jungle_slab");
        Builder.add("acacia_slab");
        Builder.add("dark_oak_slab");
        Builder.add("stone_slab");
        Builder.add("sandstone_slab");
        Builder.add("cobblestone_slab");
        Builder.add("brick_slab");
        Builder.add("stone_brick_slab");
        Builder.add("nether_brick_slab");
        Builder.add("quartz_slab");
        Builder.add("red_sandstone_slab");
        Builder.add("smooth_quartz");
        Builder.add("smooth_stone");
        Builder.add("smooth_stone_slab");
        Builder.add("cut_sandstone_slab");
        Builder.add("cut_red_sandstone_slab");
        Builder.add("polished_granite_slab");
        Builder.add("smooth_red_sandstone_slab");
        Builder.add("mossy_stone_brick_slab");
        Builder.add("polished_diorite_slab");
        Builder.add("mossy_cobblestone_slab");
        Builder.add("end_stone_brick_slab");
        Builder.add("smooth_sandstone_slab");
        Builder.add("smooth_quartz_slab");
        Builder.add("granite_slab");
        Builder.add("andesite_slab");
        Builder.add("red_nether_brick_slab");
        Builder.add("polished_andesite_slab");
        Builder.add("diorite_slab");
        Builder.add("crimson_slab");
        Builder.add("warped_slab");
        Builder.add("blackstone_slab");
        Builder.add("polished_blackstone_slab");
        Builder.add("polished_blackstone_brick_slab");
        // brick is also in Materials, and nether_brick a few lines down is too. One name can
        // therefore belong to several categories, and code reading these lists cannot assume that
        // each item maps to a single key.
        Builder.add("brick");
        Builder.add("bricks");
        Builder.add("brick_wall");
        Builder.add("stone_bricks");
        Builder.add("brick_stairs");
        Builder.add("nether_brick");
        Builder.add("nether_bricks");
        Builder.add("quartz_bricks");
        Builder.add("end_stone_bricks");
        Builder.add("stone_brick_wall");
        Builder.add("red_nether_bricks");
        Builder.add("nether_brick_wall");
        Builder.add("deepslate_bricks");
        Builder.add("mossy_stone_bricks");
        Builder.add("stone_brick_stairs");
        Builder.add("prismarine_bricks");
        Builder.add("nether_brick_stairs");
        Builder.add("end_stone_brick_wall");
        Builder.add("cracked_stone_bricks");
        Builder.add("red_nether_brick_wall");
        Builder.add("deepslate_brick_wall");
        Builder.add("infested_stone_bricks");
        Builder.add("chiseled_stone_bricks");
        Builder.add("mossy_stone_brick_wall");
        Builder.add("end_stone_brick_stairs");
        Builder.add("cracked_nether_bricks");
        Builder.add("red_nether_brick_stairs");
        Builder.add("chiseled_nether_bricks");
        Builder.add("deepslate_brick_stairs");
        Builder.add("prismarine_brick_stairs");
        Builder.add("mossy_stone_brick_stairs");
        Builder.add("cracked_deepslate_bricks");
        Builder.add("infested_mossy_stone_bricks");
        Builder.add("polished_blackstone_bricks");
        Builder.add("infested_cracked_stone_bricks");
        Builder.add("infested_chiseled_stone_bricks");
        Builder.add("polished_blackstone_brick_wall");
        Builder.add("polished_blackstone_brick_stairs");
        Builder.add("cracked_polished_blackstone_bricks");
        Builder.add("granite_wall");
        Builder.add("diorite_wall");
        Builder.add("andesite_wall");
        Builder.add("sandstone_wall");
        Builder.add("prismarine_wall");
        Builder.add("blackstone_wall");
        Builder.add("cobblestone_wall");
        Builder.add("red_sandstone_wall");
        Builder.add("deepslate_tile_wall");
        Builder.add("cut_copper");
        Builder.add("exposed_copper");
        Builder.add("oxidized_copper");
        Builder.add("waxed_cut_copper");
        Builder.add("cut_copper_stairs");
        Builder.add("weathered_copper");
        Builder.add("exposed_cut_copper");
        Builder.add("oxidized_cut_copper");
        Builder.add("waxed_copper_block");
        Builder.add("waxed_cut_copper_slab");
        Builder.add("waxed_exposed_copper");
        Builder.add("weathered_cut_copper");
        Builder.add("waxed_oxidized_copper");
        Builder.add("exposed_cut_copper_slab");
        Builder.add("waxed_cut_copper_stairs");
        Builder.add("waxed_weathered_copper");
        Builder.add("oxidized_cut_copper_slab");
        Builder.add("waxed_exposed_cut_copper");
        Builder.add("exposed_cut_copper_stairs");
        Builder.add("waxed_oxidized_cut_copper");
        Builder.add("weathered_cut_copper_slab");
        Builder.add("oxidized_cut_copper_stairs");
        Builder.add("waxed_weathered_cut_copper");
        Builder.add("weathered_cut_copper_stairs");
        Builder.add("waxed_exposed_cut_copper_slab");
        Builder.add("waxed_oxidized_cut_copper_slab");
        Builder.add("waxed_exposed_cut_copper_stairs");
        Builder.add("waxed_weathered_cut_copper_slab");
        Builder.add("waxed_oxidized_cut_copper_stairs");
        Builder.add("waxed_weathered_cut_copper_stairs");
        // addDefault registers the list as this key's default instead of setting a value. A
        // Builder list already present in the loaded file keeps its own entries, and this one is
        // used only when the file has none. For example, if filter.yml holds only a Colors list
        // with two names, reading Colors gives those two names while reading Builder gives these
        // 115.
        yamlFile.addDefault("Builder", Builder);

        // 74 entries: redstone components, rails and the minecart family, pressure plates, buttons
        // and trapdoors of several woods, the sixteen colored shulker boxes, and technical blocks
        // such as piston_head, moving_piston and structure_void.
        List<String> Redstone = new ArrayList<>();
        Redstone.add("dispenser");
        Redstone.add("note_block");
        Redstone.add("powered_rail");
        Redstone.add("detector_rail");
        Redstone.add("sticky_piston");
        Redstone.add("cobweb");
        Redstone.add("piston");
        Redstone.add("tnt");
        Redstone.add("chest");
        Redstone.add("rail");
        Redstone.add("lever");
        Redstone.add("stone_pressure_plate");
        Redstone.add("oak_pressure_plate");
        // redstone_ore is listed here and again in Materials, and redstone, further down, also
        // appears in both lists.
        Redstone.add("redstone_ore");
        Redstone.add("redstone_torch");
        Redstone.add("stone_button");
        Redstone.add("oak_Trapdoor");
        Redstone.add("end_portal_frame");
        Redstone.add("redstone_lamp");
        Redstone.add("tripwire_hook");
        Redstone.add("command_block");
        Redstone.add("oak_button");
        Redstone.add("trapped_chest");
        Redstone.add("light_weighted_pressure_plate");
        Redstone.add("heavy_weighted_pressure_plate");
        Redstone.add("daylight_detector");
        Redstone.add("redstone_block");
        Redstone.add("hopper");
        Redstone.add("activator_rail");
        Redstone.add("dropper");
        Redstone.add("structure_void");
        Redstone.add("observer");
        Redstone.add("white_shulker_box");
        Redstone.add("orange_shulker_box");
        Redstone.add("magenta_shulker_box");
        Redstone.add("light_blue_shulker_box");
        Redstone.add("yellow_shulker_box");
        Redstone.add("lime_shulker_box");
        Redstone.add("pink_shulker_box");
        Redstone.add("gray_shulker_box");
        Redstone.add("light_gray_shulker_box");
        Redstone.add("cyan_shulker_box");
        Redstone.add("purple_shulker_box");
        Redstone.add("blue_shulker_box");
        Redstone.add("brown_shulker_box");
        Redstone.add("green_shulker_box");
        Redstone.add("red_shulker_box");
        Redstone.add("black_shulker_box");
        Redstone.add("iron_door");
        Redstone.add("structure_block");
        Redstone.add("minecart");
        Redstone.add("redstone");
        Redstone.add("chest_minecart");
        Redstone.add("furnace_minecart");
        Redstone.add("fire_charge");
        Redstone.add("firework_rocket");
        Redstone.add("firework_star");
        Redstone.add("tnt_minecart");
        Redstone.add("command_block_minecart");
        Redstone.add("knowledge_book");
        Redstone.add("piston_head");
        Redstone.add("moving_piston");
        Redstone.add("redstone_wall_torch");
        Redstone.add("tripwire");
        Redstone.add("crimson_pressure_plate");
        Redstone.add("warped_pressure_plate");
        Redstone.add("polished_blackstone_pressure_plate");
        Redstone.add("crimson_trapdoor");
        Redstone.add("warped_trapdoor");
        Redstone.add("crimson_button");
        Redstone.add("warped_button");
        Redstone.add("target");
        Redstone.add("lightning_rod");
        Redstone.add("sculk_sensor");
        // The same default-only rule as Builder applies: a Redstone list written in the file takes
        // precedence over this one, and these 74 names are what a read sees only when the key is
        // missing.
        yamlFile.addDefault("Redstone", Redstone);

        // 125 entries of raw and crafting materials: the ores and their deepslate forms, planks
        // and saplings of six woods, ingots and raw metals, mob drops, brewing ingredients,
        // buckets and books.
        List<String> Materials = new ArrayList<>();
        Materials.add("dirt");
        Materials.add("gravel");
        Materials.add("gold_ore");
        Materials.add("iron_ore");
        Materials.add("coal_ore");
        Materials.add("lapis_ore");
        Materials.add("diamond_ore");
        Materials.add("redstone_ore");
        Materials.add("emerald_ore");
        Materials.add("nether_gold_ore");
        Materials.add("ancient_debris");
        Materials.add("copper_ore");
        Materials.add("deepslate_coal_ore");
        Materials.add("deepslate_copper_ore");
        Materials.add("deepslate_diamond_ore");
        Materials.add("deepslate_emerald_ore");
        Materials.add("deepslate_gold_ore");
        Materials.add("deepslate_iron_ore");
        Materials.add("deepslate_lapis_ore");
        Materials.add("deepslate_redstone_ore");
        Materials.add("oak_planks");
        Materials.add("spruce_planks");
        Materials.add("birch_planks");
        Materials.add("jungle_planks");
        Materials.add("acacia_planks");
        Materials.add("dark_oak_planks");
        Materials.add("oak_sapling");
        Materials.add("spruce_sapling");
        Materials.add("birch_sapling");
        Materials.add("jungle_sapling");
        Materials.add("acacia_sapling");
        Materials.add("dark_oak_sapling");
        Materials.add("brown_mushroom");
        Materials.add("red_mushroom");
        Materials.add("clay");
        Materials.add("coal");
        Materials.add("charcoal");
        Materials.add("diamond");
        Materials.add("iron_ingot");
        Materials.add("gold_ingot");
        Materials.add("stick");
        Materials.add("bowl");
        Materials.add("string");
        Materials.add("feather");
        Materials.add("gunpowder");
        Materials.add("wheat_seeds");
        Materials.add("wheat");
        Materials.add("flint");
        Materials.add("bucket");
        Materials.add("water_bucket");
        Materials.add("lava_bucket");
        Materials.add("redstone");
        Materials.add("snowball");
        Materials.add("leather");
        Materials.add("milk_bucket");
        Materials.add("brick");
        Materials.add("sugar_cane");
        Materials.add("kelp");
        Materials.add("paper");
        Materials.add("book");
        Materials.add("slime_ball");
        Materials.add("egg");
        Materials.add("glowstone_dust");
        Materials.add("cocoa_beans");
        Materials.add("lapis_lazuli");
        Materials.add("bone_meal");
        Materials.add("bone");
        Materials.add("sugar");
        // filled_map also appears in Equipment, so these two lists overlap on this name.
        Materials.add("filled_map");
        Materials.add("pumpkin_seeds");
        Materials.add("melon_seeds");
        Materials.add("rotten_flesh");
        Materials.add("ender_pearl");
        Materials.add("blaze_rod");
        Materials.add("ghast_tear");
        Materials.add("gold_nugget");
        Materials.add("nether_wart");
        Materials.add("glass_bottle");
        Materials.add("spider_eye");
        Materials.add("fermented_spider_eye");
        Materials.add("blaze_powder");
        Materials.add("magma_cream");
        Materials.add("brewing_stand");
        Materials.add("cauldron");
        Materials.add("ender_eye");
        Materials.add("glistering_melon_slice");
        Materials.add("experience_bottle");
        Materials.add("writable_book");
        Materials.add("written_book");
        Materials.add("emerald");
        Materials.add("map");
        Materials.add("nether_star");
        Materials.add("enchanted_book");
        Materials.add("nether_brick");
        Materials.add("quartz");
        Materials.add("prismarine_shard");
        Materials.add("prismarine_crystals");
        Materials.add("rabbit_hide");
        Materials.add("name_tag");
        Materials.add("popped_chorus_fruit");
        Materials.add("beetroot_seeds");
        Materials.add("dragon_breath");
        Materials.add("wall_torch");
        Materials.add("bamboo");
        Materials.add("honeycomb");
        Materials.add("bamboo_sapling");
        Materials.add("crimson_fungus");
        Materials.add("warped_fungus");
        Materials.add("crimson_roots");
        Materials.add("warped_roots");
        Materials.add("nether_sprouts");
        Materials.add("soul_torch");
        Materials.add("chain");
        Materials.add("netherite_ingot");
        Materials.add("netherite_scrap");
        Materials.add("amethyst_shard");
        Materials.add("axolotl_bucket");
        Materials.add("calcite");
        Materials.add("copper_ingot");
        Materials.add("deepslate");
        Materials.add("glow_ink_sac");
        Materials.add("powder_snow_bucket");
        Materials.add("raw_copper");
        Materials.add("raw_gold");
        Materials.add("raw_iron");
        // Each addDefault writes its own key, so the order of these six calls does not change the
        // result. Reordering or removing one category leaves the others as they are.
        yamlFile.addDefault("Materials", Materials);

        // 84 entries: shovels, pickaxes, axes, hoes and swords in each material tier, the arrow
        // kinds, bows, crossbow and trident, all four armor pieces in every tier, horse armor, and
        // a few utility blocks such as grindstone, stonecutter, bell and lanterns.
        List<String> Equipment = new ArrayList<>();
        Equipment.add("iron_shovel");
        Equipment.add("iron_pickaxe");
        Equipment.add("iron_axe");
        Equipment.add("flint_and_steel");
        Equipment.add("bow");
        Equipment.add("wooden_shovel");
        Equipment.add("wooden_pickaxe");
        Equipment.add("wooden_axe");
        Equipment.add("stone_shovel");
        Equipment.add("stone_pickaxe");
        Equipment.add("stone_axe");
        Equipment.add("diamond_shovel");
        Equipment.add("diamond_pickaxe");
        Equipment.add("diamond_axe");
        Equipment.add("golden_shovel");
        Equipment.add("golden_pickaxe");
        Equipment.add("golden_axe");
        Equipment.add("wooden_hoe");
        Equipment.add("stone_hoe");
        Equipment.add("iron_hoe");
        Equipment.add("diamond_hoe");
        Equipment.add("golden_hoe");
        Equipment.add("compass");
        Equipment.add("fishing_rod");
        Equipment.add("clock");
        Equipment.add("filled_map");
        Equipment.add("shears");
        Equipment.add("carrot_on_a_stick");
        Equipment.add("totem_of_undying");
        Equipment.add("shulker_shell");
        Equipment.add("iron_nugget");
        Equipment.add("grindstone");
        Equipment.add("stonecutter");
        Equipment.add("bell");
        Equipment.add("lantern");
        Equipment.add("netherite_shovel");
        Equipment.add("netherite_pickaxe");
        Equipment.add("netherite_axe");
        Equipment.add("netherite_hoe");
        Equipment.add("warped_fungus_on_a_stick");
        Equipment.add("soul_lantern");
        Equipment.add("soul_campfire");
        Equipment.add("spyglass");
        Equipment.add("arrow");
        Equipment.add("iron_sword");
        Equipment.add("wooden_sword");
        Equipment.add("stone_sword");
        Equipment.add("diamond_sword");
        Equipment.add("golden_sword");
        Equipment.add("spectral_arrow");
        Equipment.add("tipped_arrow");
        Equipment.add("trident");
        Equipment.add("crossbow");
        Equipment.add("netherite_sword");
        Equipment.add("turtle_helmet");
        Equipment.add("leather_helmet");
        Equipment.add("leather_chestplate");
        Equipment.add("leather_leggings");
        Equipment.add("leather_boots");
        Equipment.add("chainmail_helmet");
        Equipment.add("chainmail_chestplate");
        Equipment.add("chainmail_leggings");
        Equipment.add("chainmail_boots");
        Equipment.add("iron_helmet");
        Equipment.add("iron_chestplate");
        Equipment.add("iron_leggings");
        Equipment.add("iron_boots");
        Equipment.add("diamond_helmet");
        Equipment.add("diamond_chestplate");
        Equipment.add("diamond_leggings");
        Equipment.add("diamond_boots");
        Equipment.add("golden_helmet");
        Equipment.add("golden_chestplate");
        Equipment.add("golden_leggings");
        Equipment.add("golden_boots");
        Equipment.add("iron_horse_armor");
        Equipment.add("golden_horse_armor");
        Equipment.add("diamond_horse_armor");
        Equipment.add("shield");
        Equipment.add("elytra");
        Equipment.add("netherite_helmet");
        Equipment.add("netherite_chestplate");
        Equipment.add("netherite_leggings");
        Equipment.add("netherite_boots");
        // Like every default here, this is set whether or not the load worked. The Equipment list
        // is therefore present in the returned object even when the file could not be read.
        yamlFile.addDefault("Equipment", Equipment);

        // 101 entries: natural and polished stone variants, flowers and tall plants, the fence
        // gates of six woods, ice and snow blocks, command block variants, and a standing banner
        // and a wall banner for each of the sixteen colors.
        List<String> Decorative = new ArrayList<>();
        Decorative.add("granite");
        Decorative.add("polished_granite");
        Decorative.add("diorite");
        Decorative.add("polished_diorite");
        Decorative.add("andesite");
        Decorative.add("polished_andesite");
        Decorative.add("sandstone");
        Decorative.add("chiseled_sandstone");
        Decorative.add("cut_sandstone");
        Decorative.add("fern");
        Decorative.add("dead_bush");
        Decorative.add("sea_pickle");
        Decorative.add("dandelion");
        Decorative.add("poppy");
        Decorative.add("blue_orchid");
        Decorative.add("allium");
        Decorative.add("azure_bluet");
        Decorative.add("red_tulip");
        Decorative.add("orange_tulip");
        Decorative.add("white_tulip");
        Decorative.add("pink_tulip");
        Decorative.add("oxeye_daisy");
        Decorative.add("smooth_red_sandstone");
        Decorative.add("smooth_sandstone");
        Decorative.add("mossy_cobblestone");
        Decorative.add("end_rod");
        Decorative.add("chorus_plant");
        Decorative.add("chorus_flower");
        Decorative.add("crafting_table");
        Decorative.add("snow");
        Decorative.add("ice");
        Decorative.add("snow_block");
        Decorative.add("cactus");
        Decorative.add("jack_o_lantern");
        Decorative.add("brown_mushroom_block");
        Decorative.add("red_mushroom_block");
        Decorative.add("mushroom_stem");
        Decorative.add("iron_bars");
        Decorative.add("glass_pane");
        Decorative.add("vine");
        Decorative.add("oak_fence_gate");
        Decorative.add("spruce_fence_gate");
        Decorative.add("birch_fence_gate");
        Decorative.add("jungle_fence_gate");
        Decorative.add("acacia_fence_gate");
        Decorative.add("dark_oak_fence_gate");
        Decorative.add("mycelium");
        Decorative.add("lily_pad");
        Decorative.add("nether_brick_fence");
        Decorative.add("enchanting_table");
        // end_portal_frame is also in Redstone, and cobblestone_wall on the next line is also in
        // Builder.
        Decorative.add("end_portal_frame");
        Decorative.add("cobblestone_wall");
        Decorative.add("mossy_cobblestone_wall");
        Decorative.add("packed_ice");
        Decorative.add("slime_block");
        Decorative.add("sunflower");
        Decorative.add("lilac");
        Decorative.add("rose_bush");
        Decorative.add("peony");
        Decorative.add("tall_grass");
        Decorative.add("large_fern");
        Decorative.add("red_sandstone");
        Decorative.add("chiseled_red_sandstone");
        Decorative.add("cut_red_sandstone");
        Decorative.add("repeating_command_block");
        Decorative.add("chain_command_block");
        Decorative.add("magma_block");
        Decorative.add("nether_wart_block");
        Decorative.add("bone_block");
        Decorative.add("red_banner");
        Decorative.add("red_wall_banner");
        Decorative.add("lime_banner");
        Decorative.add("pink_banner");
        Decorative.add("gray_banner");
        Decorative.add("cyan_banner");
        Decorative.add("blue_banner");
        Decorative.add("lime_wall_banner");
        Decorative.add("pink_wall_banner");
        Decorative.add("gray_wall_banner");
        Decorative.add("cyan_wall_banner");
        Decorative.add("blue_wall_banner");
        Decorative.add("white_banner");
        Decorative.add("brown_banner");
        Decorative.add("green_banner");
        Decorative.add("black_banner");
        Decorative.add("white_wall_banner");
        Decorative.add("brown_wall_banner");
        Decorative.add("green_wall_banner");
        Decorative.add("black_wall_banner");
        Decorative.add("orange_banner");
        Decorative.add("yellow_banner");
        Decorative.add("purple_banner");
        Decorative.add("orange_wall_banner");
        Decorative.add("yellow_wall_banner");
        Decorative.add("purple_wall_banner");
        Decorative.add("magenta_wall_banner");
        Decorative.add("magenta_banner");
        Decorative.add("light_blue_wall_banner");
        Decorative.add("light_gray_wall_banner");
        Decorative.add("light_blue_banner");
        Decorative.add("light_gray_banner");
        // As with the lists above, a Decorative key that the loaded file already holds keeps the
        // file's entries in place of these.
        yamlFile.addDefault("Decorative", Decorative);

        // 149 entries grouped by block family: plain, colored and glazed terracotta; dyes; wool;
        // carpets, plus moss_carpet; plain and tinted glass and its pane; and the stained glass,
        // stained glass pane, concrete and concrete powder forms of each color.
        List<String> Colors = new ArrayList<>();
        Colors.add("terracotta");
        Colors.add("white_terracotta");
        Colors.add("red_terracotta");
        Colors.add("lime_terracotta");
        Colors.add("pink_terracotta");
        Colors.add("gray_terracotta");
        Colors.add("cyan_terracotta");
        Colors.add("blue_terracotta");
        Colors.add("brown_terracotta");
        Colors.add("green_terracotta");
        Colors.add("black_terracotta");
        Colors.add("orange_terracotta");
        Colors.add("yellow_terracotta");
        Colors.add("purple_terracotta");
        Colors.add("magenta_terracotta");
        Colors.add("white_glazed_terracotta");
        Colors.add("light_blue_terracotta");
        Colors.add("light_gray_terracotta");
        Colors.add("red_glazed_terracotta");
        Colors.add("lime_glazed_terracotta");
        Colors.add("pink_glazed_terracotta");
        Colors.add("gray_glazed_terracotta");
        Colors.add("cyan_glazed_terracotta");
        Colors.add("blue_glazed_terracotta");
        Colors.add("brown_glazed_terracotta");
        Colors.add("green_glazed_terracotta");
        Colors.add("black_glazed_terracotta");
        Colors.add("orange_glazed_terracotta");
        Colors.add("yellow_glazed_terracotta");
        Colors.add("purple_glazed_terracotta");
        Colors.add("magenta_glazed_terracotta");
        Colors.add("light_blue_glazed_terracotta");
        Colors.add("light_gray_glazed_terracotta");
        Colors.add("red_dye");
        Colors.add("cyan_dye");
        Colors.add("gray_dye");
        Colors.add("pink_dye");
        Colors.add("lime_dye");
        Colors.add("blue_dye");
        Colors.add("green_dye");
        Colors.add("brown_dye");
        Colors.add("black_dye");
        Colors.add("white_dye");
        Colors.add("purple_dye");
        Colors.add("orange_dye");
        Colors.add("yellow_dye");
        Colors.add("magenta_dye");
        Colors.add("light_gray_dye");
        Colors.add("light_blue_dye");
        Colors.add("red_wool");
        Colors.add("lime_wool");
        Colors.add("pink_wool");
        Colors.add("gray_wool");
        Colors.add("cyan_wool");
        Colors.add("blue_wool");
        Colors.add("white_wool");
        Colors.add("brown_wool");
        Colors.add("green_wool");
        Colors.add("black_wool");
        Colors.add("orange_wool");
        Colors.add("yellow_wool");
        Colors.add("purple_wool");
        Colors.add("magenta_wool");
        Colors.add("light_blue_wool");
        Colors.add("light_gray_wool");
        Colors.add("red_carpet");
        Colors.add("lime_carpet");
        Colors.add("pink_carpet");
        Colors.add("gray_carpet");
        Colors.add("cyan_carpet");
        Colors.add("blue_carpet");
        Colors.add("moss_carpet");
        Colors.add("white_carpet");
        Colors.add("brown_carpet");
        Colors.add("green_carpet");
        Colors.add("black_carpet");
        Colors.add("orange_carpet");
        Colors.add("yellow_carpet");
        Colors.add("purple_carpet");
        Colors.add("magenta_carpet");
        Colors.add("light_blue_carpet");
        Colors.add("light_gray_carpet");
        Colors.add("glass");
        // glass_pane is also in Decorative.
        Colors.add("glass_pane");
        Colors.add("tinted_glass");
        Colors.add("red_stained_glass");
        Colors.add("lime_stained_glass");
        Colors.add("pink_stained_glass");
        Colors.add("gray_stained_glass");
        Colors.add("cyan_stained_glass");
        Colors.add("blue_stained_glass");
        Colors.add("white_stained_glass");
        Colors.add("brown_stained_glass");
        Colors.add("green_stained_glass");
        Colors.add("black_stained_glass");
        Colors.add("orange_stained_glass");
        Colors.add("yellow_stained_glass");
        Colors.add("purple_stained_glass");
        Colors.add("magenta_stained_glass");
        Colors.add("red_stained_glass_pane");
        Colors.add("lime_stained_glass_pane");
        Colors.add("pink_stained_glass_pane");
        Colors.add("gray_stained_glass_pane");
        Colors.add("cyan_stained_glass_pane");
        Colors.add("blue_stained_glass_pane");
        Colors.add("light_blue_stained_glass");
        Colors.add("light_gray_stained_glass");
        Colors.add("white_stained_glass_pane");
        Colors.add("brown_stained_glass_pane");
        Colors.add("green_stained_glass_pane");
        Colors.add("black_stained_glass_pane");
        Colors.add("orange_stained_glass_pane");
        Colors.add("yellow_stained_glass_pane");
        Colors.add("purple_stained_glass_pane");
        Colors.add("magenta_stained_glass_pane");
        Colors.add("light_blue_stained_glass_pane");
        Colors.add("light_gray_stained_glass_pane");
        Colors.add("red_concrete");
        Colors.add("lime_concrete");
        Colors.add("pink_concrete");
        Colors.add("gray_concrete");
        Colors.add("cyan_concrete");
        Colors.add("blue_concrete");
        Colors.add("white_concrete");
        Colors.add("brown_concrete");
        Colors.add("green_concrete");
        Colors.add("black_concrete");
        Colors.add("orange_concrete");
        Colors.add("yellow_concrete");
        Colors.add("purple_concrete");
        Colors.add("magenta_concrete");
        Colors.add("light_blue_concrete");
        Colors.add("light_gray_concrete");
        Colors.add("red_concrete_powder");
        Colors.add("lime_concrete_powder");
        Colors.add("pink_concrete_powder");
        Colors.add("gray_concrete_powder");
        Colors.add("cyan_concrete_powder");
        Colors.add("blue_concrete_powder");
        Colors.add("white_concrete_powder");
        Colors.add("brown_concrete_powder");
        Colors.add("green_concrete_powder");
        Colors.add("black_concrete_powder");
        Colors.add("orange_concrete_powder");
        Colors.add("yellow_concrete_powder");
        Colors.add("purple_concrete_powder");
        Colors.add("magenta_concrete_powder");
        Colors.add("light_blue_concrete_powder");
        Colors.add("light_gray_concrete_powder");
        // This is the last default. From here on the object answers for all six keys, whether the
        // file held them or the defaults supply them.
        yamlFile.addDefault("Colors", Colors);


        // The save runs only when loading succeeded, so a file that failed to load stays as it was.
        // It writes the header, the comment format and the in-memory contents back to filter.yml.
        try {
            // Only IOException is caught around the save. Any other exception thrown while writing
            // would leave the method instead of being logged.
            if (loaded) yamlFile.save();
        } catch (IOException e) {
            // A failed save is only logged, and the object is still returned. Its values then come
            // from the file that was read, but the disk copy lacks the new header.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        // The same object is returned whether or not the load and the save worked. Its values
        // reflect filter.yml only when the load succeeded; otherwise reads see nothing but the
        // header and the six defaults set above.
        return yamlFile;
    }
}
