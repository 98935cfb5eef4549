/*
 * Creates or loads the quests YAML file under the plugin data folder and, when the file is new,
 * fills it with a decorated header, sets of default quest definitions and explanatory comments.
 * getConfig decides between seeding and plain loading, then calls loadDefaults, which runs the
 * group builders with fixed starting numbers so quest sections are keyed Quest<number>. Every
 * group builder funnels into createQuest, which writes each field with addDefault and numbers
 * requirement subsections from 1. Titles and lore come from LanguageLoader's translation map
 * through getLore, so the text written is whatever that map holds when seeding runs. Formatting
 * switches between hex tags and legacy section codes on Depends.isPaper().
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

/**
 * Has no fields, so nothing is shared between calls except the translation map and the Depends
 * checks read through static calls. getConfig and loadDefaults are instance methods, while
 * getLore, createQuest and every group builder are static and work on whatever YamlFile they are
 * given.
 */
public class QuestsYML {
    /**
     * Builds a new YamlFile object on every call and reads the file from disk again; nothing is
     * cached. A missing file is created and seeded once, and a present file is only loaded, so
     * defaults never overwrite an existing quests file. Every failure is logged and the object is
     * still returned, never null.
     */
    public YamlFile getConfig() {
        // The same path string is used for the existence check, the load and the save, so all
        // three act on one file inside the quests subfolder of the data folder.
        YamlFile config = new YamlFile(RDQ.getInstance().getDataFolder() + "/quests/quests.yml");
        try {
            // The existence test runs before createNewFile, so only a file that was absent at this
            // moment gets the defaults; an existing file keeps whatever quests the server owner
            // has edited.
            if (!config.exists()) {
                config.createNewFile(); //No need to check if it exists, because it doesn't.
                // Loading the empty new file first gives an in-memory tree that loadDefaults then
                // fills with the header, the quest sections and the comments.
                config.loadWithComments();
                // Runs before the shared save below, so the header and comments it attaches are
                // already on the object when save writes the file.
                loadDefaults(config);
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/quests/quests.yml");
            } else {
                // The info message is logged before loading, so on a broken file it is followed by
                // the warning from the outer catch rather than replaced by it.
                RDQ.getInstance().sendLoggerInfoColorized("Quest files found, loading configurations...");
                config.loadWithComments();
            }
            // The nested try keeps save problems separate: an IOException from save is logged here
            // and the loaded config is still returned, while other exceptions escape to the outer
            // catch.
            try {
                // Save runs on both branches, so an existing file is also written back on every
                // call in the form the library serialises the loaded content.
                config.save();
            } catch (IOException e) {
                // Only the exception message is logged, not the stack trace, so the cause of a
                // save failure is reported in one line.
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        // Returned even after a logged failure, so callers may receive an object that is empty or
        // only partly filled.
        return config;
    }

    /**
     * Never returns null: with no matching translation keys the list is just empty. Each key is
     * built as "Quests." + quest + suffix, so quest must be the bare section name, for example
     * Quest100 giving Quests.Quest100.Lore1. Lines come out in fixed order: description lines,
     * requirement lines, reward lines, then the cooldown line.
     */
    @NotNull
    public static ArrayList<String> getLore(String quest) {
        // Paper gets hex color tags, other servers legacy section codes
        ArrayList<String> lore = new ArrayList<>();
        // Checks Lore1 to Lore7 inclusive; a missing index is skipped rather than ending the loop,
        // so only Lore1 and Lore3 present yields two lines, and a Lore8 key is never read.
        for (int i = 1; i <= 7; i++) {
            // The containsKey guard keeps absent entries out of the list instead of adding a null
            // element for each missing index.
            if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Lore" + i))
                lore.add(LanguageLoader.getTranslationMap().get("Quests." + quest + ".Lore" + i));
        }

        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Requirements1")) {
            // The same label is built in two formats: a hex tag with a reset tag on Paper, legacy
            // section colour codes on other servers, so the result matches what createQuest later
            // stores for that platform.
            if (Depends.isPaper()) {
                lore.add("<#FF5555>Requirements: <reset>" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".Requirements1"));
            } else {
                lore.add("§cRequirements: §f" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".Requirements1"));
            }
        }
        // Requirements2 to Requirements4 are tested independently, so any subset present is
        // appended in index order and a Requirements5 key is never read.
        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Requirements2"))
            lore.add(LanguageLoader.getTranslationMap().get("Quests." + quest + ".Requirements2"));
        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Requirements3"))
            lore.add(LanguageLoader.getTranslationMap().get("Quests." + quest + ".Requirements3"));
        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Requirements4"))
            lore.add(LanguageLoader.getTranslationMap().get("Quests." + quest + ".Requirements4"));

        // Same rule as requirements: only Rewards1 gets the Rewards label, Rewards2 and Rewards3
        // follow bare, and no index above 3 is read.
        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Rewards1")) {
            if (Depends.isPaper()) {
                lore.add("<#5555FF>Rewards: <reset>" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".Rewards1"));
            } else {
                lore.add("§9Rewards: §f" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".Rewards1"));
            }
        }
        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Rewards2"))
            lore.add(LanguageLoader.getTranslationMap().get("Quests." + quest + ".Rewards2"));
        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".Rewards3"))
            lore.add(LanguageLoader.getTranslationMap().get("Quests." + quest + ".Rewards3"));

        // The cooldown colour is picked by substring: "Daily" is tested before "Weekly", so text
        // containing both gets the Daily colour. contains is case-sensitive, so "daily" in lower
        // case falls to the last branch; for example "Resets Weekly" gets the Weekly colour and
        // "Every hour" gets the default one.
        if (LanguageLoader.getTranslationMap().containsKey("Quests." + quest + ".CoolDown")) {
            if (LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown").contains("Daily")) {
                if (Depends.isPaper()) {
                    lore.add("<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown"));
                } else {
                    lore.add("§4" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown"));
                }
            } else if (LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown").contains("Weekly")) {
                if (Depends.isPaper()) {
                    lore.add("<#FFFF55>" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown"));
                } else {
                    lore.add("§e" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown"));
                }
            } else {
                if (Depends.isPaper()) {
                    lore.add("<#55FF55>" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown"));
                } else {
                    lore.add("§a" + LanguageLoader.getTranslationMap().get("Quests." + quest + ".CoolDown"));
                }
            }
        }
        // The returned ArrayList is handed straight to createQuest, which stores it as is on Paper
        // and copies it line by line through Utils.legacyHexCode elsewhere.
        return lore;
    }

    /**
     * Called only for a newly created file. It frames the header, writes the core groups, adds the
     * plugin-dependent groups only when their Depends check is true, and attaches the explanatory
     * comments last. Starting numbers are 100 apart, and no group starts at 600.
     */
    public void loadDefaults(@NotNull YamlFile config) {
        // The header formatter frames the header text: prefixFirst is placed before its first line
        // and suffixLast after its last, giving the hash-line border around the banner set next.
        config.options()
                .headerFormatter()
                .prefixFirst("# ##############################################")
                .suffixLast("##############################################");

        // A text block, so its line breaks, trailing spaces and # columns are part of the header;
        // each doubled backslash becomes a single backslash in the written text.
        config.setHeader("""
                                                             #
                           ROFL:ROFL:LOL:ROFL:ROFL           #
                           _________||___________            #
                           L      /           [ O\\           #
                           LOL=====           |_|_\\          #
                           L     B|O M B           )         #
                           F |______,-------¬_____/          #
                           T //    }-OMGROCKET))             #
                           W // _______||_||_________/_/     #
                                                             #
                ##############################################
                                                             #
                                    QUESTS                   #
                                                             #
                """);
        // PRETTY applies to the comments attached later by addQuestComments, which is why it is
        // set before those calls.
        config.setCommentFormat(YamlCommentFormat.PRETTY);

        // Each group writes consecutive IDs from its start: dailies Quest100 to Quest124, weeklies
        // Quest200 to Quest211, misc Quest300 to Quest317, events Quest400 to Quest424 and the
        // zero-cooldown group Quest500 to Quest513. A group that grew past 100 quests would write
        // into the next group's IDs.
        createDailies(config, 100);
        createWeeklies(config, 200);
        createMiscQuests(config, 300);
        createEventQuests(config, 400);
        createNoCDQuests(config, 500);

        //Pre-built Plugin Compatible Quests
        if (Depends.isSkills()) createSkillQuests(config, 700);

        // The Depends checks are read at seeding time only; because loadDefaults runs just for a
        // new file, a dependency installed later does not add its quests to an existing file.
        if (Depends.isJobs()) createJobQuests(config, 800);

        if (Depends.isTowny()) createTownyQuests(config, 900);

        // Has to run after the groups, because every comment targets a key under Quest100, which
        // createDailies creates with start 100; a different start for that group would leave the
        // comments aimed at a path with no quest.
        addQuestComments(config);
    }

    /**
     * Attaches comments only to keys of Quest100, the first daily quest, so the notes appear once
     * beside the first quest written rather than on every quest.
     */
    public static void addQuestComments(@NotNull YamlFile config) {
        // The newline in the string splits the comment into two lines, the second documenting the
        // player_head:base64 form next to plain material names.
        config.setComment("Quest100.Material", "Accepts any vanilla material\nFor custom heads the format follows: player_head:base64");
        // Gives the unit for the CoolDown integer written by createQuest, which lets the group
        // builders' values be read as seconds, for example 86400 for one day.
        config.setComment("Quest100.CoolDown", "Quest cool down interval in seconds");
        // Sits on the Limit integer written by createQuest from each builder's limit argument.
        config.setComment("Quest100.Limit", "Number of quest completions");
        // A multi-line text block that documents the Type, ID and Value triple that createQuest
        // writes for each QRequirementYAML under RequirementN keys.
        config.setComment("Quest100.Requirements", """
                Requirements must follow the appropriate formatting. See wiki for examples.
                Quest requirements do not have a cost section. If you specify a skill or job completing the
                quest results in reduction of specified skill/job. To *check* skill/job level only, use PAPI.
                Kills accept both vanilla and Mythic Mob IDs.
                Potions are for crafting requirements.
                Use "Item" type to require potions in inventory (YAML format for items)
                PotionIDs can be found here: https://minecraftitemids.com/
                Statistic IDs can be found here: https://jd.papermc.io/paper/1.19/org/bukkit/Statistic.html
                Time requirements currently only accept months
                Key: Any unique key. Default Requirement#.
                Type: Quest  |   Skill   |   Job   |  Potion  |          Item            | Kill  | PAPI |   Money    | EVENT
                ID:  QuestID | SkillName | JobName | PotionID | ItemID or Yaml ItemStack | MobID | PAPI | MoneyType  | Period
                Value: Value, Level, or returned PAPI value (If PAPI is a number - it is run as a minimum requirement)
                See examples below and further explanations on the wiki.""");
        // Placed on the Rewards key, the list createQuest writes from each builder's command list
        // in the order the commands were added.
        config.setComment("Quest100.Rewards", "Rewards are a list of commands that run upon completion.");
    }

    /**
     * Zero-cooldown quests, Quest500 to Quest513 when start is 500, all with the aqua title pair.
     * Limits differ per quest (1, -1 or 20). Every title and lore lookup uses the generated ID, so
     * the translation map needs entries such as Quests.Quest500.Title for text to appear.
     */
    public static void createNoCDQuests(YamlFile config, int start) {
        // Quest500 with start 500. The title lookup has no containsKey guard, unlike getLore.
        // Paper wraps the text in a hex tag and a reset tag; other servers get a section code
        // prefix and an &r suffix. Cooldown 0, limit 1, five give commands and one ITEM
        // requirement of 1 COAL stored as Requirement1.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "NETHERRACK",
                QuestsYML.getLore("Quest" + start),
                0,
                1,
                new ArrayList<String>() {
                    {
                        // Reward commands are stored as literal strings in this order;
                        // %player_name% stays as written in the file.
                        add("give %player_name% iron_pickaxe 1");
                        add("give %player_name% iron_shovel 1");
                        add("give %player_name% redstone 64");
                        add("give %player_name% diamond 7");
                        add("give %player_name% emerald 3");
                    }
                },
                new QRequirementYAML("ITEM", "COAL", "1")
        );

        // Quest501: cooldown 0, limit -1, a money add followed by rq confirm; the requirement ID
        // stone2 is written exactly as given, case included.
        createQuest(config, "Quest" + (start + 1),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "&r",
                "STONE",
                QuestsYML.getLore("Quest" + (start + 1)),
                0,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "stone2", "3")
        );

        // Quest502: seven ITEM requirements in argument order become Requirement1 to Requirement7,
        // so Dirt9 is Requirement1 and Gravel9 is Requirement7, each needing 3. Limit 1.
        createQuest(config, "Quest" + (start + 2),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "&r",
                "STONE",
                QuestsYML.getLore("Quest" + (start + 2)),
                0,
                1,
                new ArrayList<String>() {
                    {
                        // Depends.isCmi() is read while the default is built, so the stored
                        // command form is fixed at first seeding and is not revisited if that
                        // plugin is added or removed later.
                        add((Depends.isCmi()) ? "money add %player_name% 1000000" : "eco give %player_name% 1000000");
                        add("rq money add %player_name% 1337");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "Dirt9", "3"),
                new QRequirementYAML("ITEM", "Cobble9", "3"),
                new QRequirementYAML("ITEM", "Stone9", "3"),
                new QRequirementYAML("ITEM", "Sand9", "3"),
                new QRequirementYAML("ITEM", "Endstone9", "3"),
                new QRequirementYAML("ITEM", "Netherrack9", "3"),
                new QRequirementYAML("ITEM", "Gravel9", "3")
        );

        // Quest503: cooldown 0 and limit 20; three enchanted-book give commands carry item data in
        // braces, and ENCHANTING_TABLE is Requirement1, BOOKSHELF Requirement2.
        createQuest(config, "Quest" + (start + 3),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "&r",
                "ENCHANTING_TABLE",
                QuestsYML.getLore("Quest" + (start + 3)),
                0,
                20,
                new ArrayList<String>() {
                    {
                        // The braces are part of the command text and are stored as they stand;
                        // createQuest does not parse reward strings.
                        add("give %player_name% enchanted_book{StoredEnchantments:[{lvl:1,id:mending}]}");
                        add("give %player_name% enchanted_book{StoredEnchantments:[{lvl:3,id:efficiency}]}");
                        add("give %player_name% enchanted_book{StoredEnchantments:[{lvl:3,id:power}]}");
                        add("rq money add %player_name% 350");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "ENCHANTING_TABLE", "2"),
                new QRequirementYAML("ITEM", "BOOKSHELF", "10")
        );

        // Quest504: cooldown 0, limit 20, a single requirement of 128 OBSIDIAN, paying 32 obsidian
        // plus 450 through rq money.
        createQuest(config, "Quest" + (start + 4),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "&r",
                "OBSIDIAN",
                QuestsYML.getLore("Quest" + (start + 4)),
                0,
                20,
                new ArrayList<String>() {
                    {
                        add("give %player_name% obsidian 32");
                        add("rq money add %player_name% 450");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "OBSIDIAN", "128")
        );

        // Quest505: same shape as Quest504 with PUMPKIN; 128 needed, jack_o_lantern 64 given,
        // limit 20.
        createQuest(config, "Quest" + (start + 5),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "&r",
                "PUMPKIN",
                QuestsYML.getLore("Quest" + (start + 5)),
                0,
                20,
                new ArrayList<String>() {
                    {
                        add("give %player_name% jack_o_lantern 64");
                        add("rq money add %player_name% 500");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "PUMPKIN", "128")
        );

        // Quest506: the icon Material and the required item are both REDSTONE_BLOCK here, but they
        // are separate keys; 64 needed, limit 20.
        createQuest(config, "Quest" + (start + 6),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "&r",
                "REDSTONE_BLOCK",
                QuestsYML.getLore("Quest" + (start + 6)),
                0,
                20,
                new ArrayList<String>() {
                    {
                        add("give %player_name% redstone_dust 128");
                        add("rq money add %player_name% 550");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "REDSTONE_BLOCK", "64")
        );

        // Quest507: 128 ENDER_PEARL required and 16 ender_eye given, cooldown 0, limit 20.
        createQuest(config, "Quest" + (start + 7),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "&r",
                "ENDER_PEARL",
                QuestsYML.getLore("Quest" + (start + 7)),
                0,
                20,
                new ArrayList<String>() {
                    {
                        add("give %player_name% ender_eye 16");
                        add("rq money add %player_name% 600");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "ENDER_PEARL", "128")
        );

        // Quest508 begins the run of limit -1 quests that close this group, each paying a small rq
        // money amount; this one needs 256 COBBLESTONE for 1.
        createQuest(config, "Quest" + (start + 8),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "&r",
                "COBBLESTONE",
                QuestsYML.getLore("Quest" + (start + 8)),
                0,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 1");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "COBBLESTONE", "256")
        );

        // Quest509: 64 CARROT for an rq money amount of 2, cooldown 0, limit -1.
        createQuest(config, "Quest" + (start + 9),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "&r",
                "CARROT",
                QuestsYML.getLore("Quest" + (start + 9)),
                0,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 2");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "CARROT", "64")
        );

        // Quest510: 32 SPIDER_EYE for 4, cooldown 0, limit -1.
        createQuest(config, "Quest" + (start + 10),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "&r",
                "SPIDER_EYE",
                QuestsYML.getLore("Quest" + (start + 10)),
                0,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 4");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "SPIDER_EYE", "32")
        );

        // Quest511: 128 SUGAR_CANE for 3, cooldown 0, limit -1.
        createQuest(config, "Quest" + (start + 11),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "&r",
                "SUGAR_CANE",
                QuestsYML.getLore("Quest" + (start + 11)),
                0,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 3");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "SUGAR_CANE", "128")
        );

        // Quest512: NETHERRACK is also Quest500's icon, since Material values are not required to
        // be unique; 128 needed for 2.
        createQuest(config, "Quest" + (start + 12),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "&r",
                "NETHERRACK",
                QuestsYML.getLore("Quest" + (start + 12)),
                0,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 2");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "NETHERRACK", "128")
        );

        // Quest513, the last of this group; with start 500 the group stops here, well short of the
        // next hundred.
        createQuest(config, "Quest" + (start + 13),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "&r",
                "COAL_BLOCK",
                QuestsYML.getLore("Quest" + (start + 13)),
                0,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "COAL_BLOCK", "64")
        );
    }

    /**
     * Timed quests Quest300 to Quest317 from start 300, all with limit -1 and the dark red title
     * pair. Cooldowns never decrease along the list, from 300 seconds up to 259200 seconds, so the
     * file order follows waiting time.
     */
    public static void createMiscQuests(YamlFile config, int start) {
        // Quest300: 300 seconds is 5 minutes; BLAZE_ROD is Requirement1 and BLAZE_POWDER
        // Requirement2, each 256.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "BLAZE_ROD",
                QuestsYML.getLore("Quest" + start),
                300,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 75");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "BLAZE_ROD", "256"),
                new QRequirementYAML("ITEM", "BLAZE_POWDER", "256")
        );

        // Quest301: 600 seconds, 10 minutes; one CONDUIT required, trident and 50 through rq money
        // given.
        createQuest(config, "Quest" + (start + 1),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "&r",
                "CONDUIT",
                QuestsYML.getLore("Quest" + (start + 1)),
                600,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% trident 1");
                        add("rq money add %player_name% 50");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "CONDUIT", "1")
        );

        // Quest302: 600 seconds; one ELYTRA required for an rq money amount of 75.
        createQuest(config, "Quest" + (start + 2),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "&r",
                "ELYTRA",
                QuestsYML.getLore("Quest" + (start + 2)),
                600,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 75");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "ELYTRA", "1")
        );

        // Quest303: 600 seconds; 64 RED_MUSHROOM required, mushroom_stew plus 50 given.
        createQuest(config, "Quest" + (start + 3),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "&r",
                "RED_MUSHROOM",
                QuestsYML.getLore("Quest" + (start + 3)),
                600,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% mushroom_stew 1");
                        add("rq money add %player_name% 50");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "RED_MUSHROOM", "64")
        );

        // Quest304: 900 seconds is 15 minutes; one ENCHANTING_TABLE required, five experience
        // bottles plus 100 given.
        createQuest(config, "Quest" + (start + 4),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "&r",
                "ENCHANTING_TABLE",
                QuestsYML.getLore("Quest" + (start + 4)),
                900,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% experience_bottle 5");
                        add("rq money add %player_name% 100");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "ENCHANTING_TABLE", "1")
        );

        // Quest305: 900 seconds; 64 OBSIDIAN required, an ender_pearl plus 100 given.
        createQuest(config, "Quest" + (start + 5),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "&r",
                "OBSIDIAN",
                QuestsYML.getLore("Quest" + (start + 5)),
                900,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% ender_pearl 1");
                        add("rq money add %player_name% 100");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "OBSIDIAN", "64")
        );

        // Quest306: 900 seconds; four reward commands, the second chosen by Depends.isCmi() at
        // seeding, for one NETHERITE_BLOCK.
        createQuest(config, "Quest" + (start + 6),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "&r",
                "NETHERITE_BLOCK",
                QuestsYML.getLore("Quest" + (start + 6)),
                900,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% lead 1");
                        add(Depends.isCmi() ? "money add %player_name% 50000" : "eco give %player_name% 50000");
                        add("rq money add %player_name% 999");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "NETHERITE_BLOCK", "1")
        );

        // Quest307: 1200 seconds is 20 minutes; 64 DIAMOND_BLOCK for a shulker_box and 150.
        createQuest(config, "Quest" + (start + 7),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "&r",
                "DIAMOND_BLOCK",
                QuestsYML.getLore("Quest" + (start + 7)),
                1200,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% shulker_box 1");
                        add("rq money add %player_name% 150");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "DIAMOND_BLOCK", "64")
        );

        // Quest308: 10800 seconds is 3 hours; 64 NETHERRACK for a blaze_rod and 5.
        createQuest(config, "Quest" + (start + 8),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "&r",
                "NETHERRACK",
                QuestsYML.getLore("Quest" + (start + 8)),
                10800,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% blaze_rod 1");
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "NETHERRACK", "64")
        );

        // Quest309: 21600 seconds is 6 hours; eight flower requirements of 9 each become
        // Requirement1 (ALLIUM) to Requirement8 (CORNFLOWER).
        createQuest(config, "Quest" + (start + 9),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "&r",
                "EMERALD",
                QuestsYML.getLore("Quest" + (start + 9)),
                21600,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        // This command is added after rq confirm, so it is stored third;
                        // createQuest keeps list order as given.
                        add(Depends.isCmi() ? "money add %player_name% 777" : "eco give %player_name% 777");
                    }
                },
                new QRequirementYAML("ITEM", "ALLIUM", "9"),
                new QRequirementYAML("ITEM", "DANDELION", "9"),
                new QRequirementYAML("ITEM", "POPPY", "9"),
                new QRequirementYAML("ITEM", "BLUE_ORCHID", "9"),
                new QRequirementYAML("ITEM", "AZURE_BLUET", "9"),
                new QRequirementYAML("ITEM", "RED_TULIP", "9"),
                new QRequirementYAML("ITEM", "OXEYE_DAISY", "9"),
                new QRequirementYAML("ITEM", "CORNFLOWER", "9")
        );

        // Quest310: 21600 seconds; 32 REDSTONE_BLOCK, with three give commands stored after rq
        // confirm.
        createQuest(config, "Quest" + (start + 10),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "&r",
                "REDSTONE_BLOCK",
                QuestsYML.getLore("Quest" + (start + 10)),
                21600,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        add("give %player_name% POWERED_RAIL 64");
                        add("give %player_name% REDSTONE_TORCHES 64");
                        add("give %player_name% HOPPER 32");
                    }
                },
                new QRequirementYAML("ITEM", "REDSTONE_BLOCK", "32")
        );

        // Quest311: 21600 seconds; the icon is ENCHANTED_GOLDEN_APPLE while the requirement is 20
        // GOLDEN_APPLE.
        createQuest(config, "Quest" + (start + 11),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "&r",
                "ENCHANTED_GOLDEN_APPLE",
                QuestsYML.getLore("Quest" + (start + 11)),
                21600,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        add("give %player_name% ENCHANTED_GOLDEN_APPLE 2");
                    }
                },
                new QRequirementYAML("ITEM", "GOLDEN_APPLE", "20")
        );

        // Quest312: 43200 seconds is 12 hours; 8 LAPIS_BLOCK for 5 and 64 experience bottles.
        createQuest(config, "Quest" + (start + 12),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "&r",
                "LAPIS_BLOCK",
                QuestsYML.getLore("Quest" + (start + 12)),
                43200,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        add("give %player_name% EXPERIENCE_BOTTLE 64");
                    }
                },
                new QRequirementYAML("ITEM", "LAPIS_BLOCK", "8")
        );

        // Quest313: 43200 seconds; 10 GOLD_BLOCK for two enchanted golden apples and 5.
        createQuest(config, "Quest" + (start + 13),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "&r",
                "GOLD_BLOCK",
                QuestsYML.getLore("Quest" + (start + 13)),
                43200,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% enchanted_golden_apple 2");
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "GOLD_BLOCK", "10")
        );

        // Quest314: 259200 seconds is 3 days; three requirements, BLAST_FURNACE 10, COPPER_BLOCK
        // 128 and COAL_BLOCK 128, as Requirement1 to Requirement3.
        createQuest(config, "Quest" + (start + 14),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 14) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 14) + ".Title") + "&r",
                "COAL_BLOCK",
                QuestsYML.getLore("Quest" + (start + 14)),
                259200,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 95");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "BLAST_FURNACE", "10"),
                new QRequirementYAML("ITEM", "COPPER_BLOCK", "128"),
                new QRequirementYAML("ITEM", "COAL_BLOCK", "128")
        );

        // Quest315: 259200 seconds; BREWING_STAND 2 and BLAZE_ROD 96 for 250.
        createQuest(config, "Quest" + (start + 15),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 15) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 15) + ".Title") + "&r",
                "BREWING_STAND",
                QuestsYML.getLore("Quest" + (start + 15)),
                259200,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 250");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "BREWING_STAND", "2"),
                new QRequirementYAML("ITEM", "BLAZE_ROD", "96")
        );

        // Quest316: 259200 seconds; 64 GLOWSTONE for 64 glowstone_dust and 230.
        createQuest(config, "Quest" + (start + 16),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 16) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 16) + ".Title") + "&r",
                "GLOWSTONE",
                QuestsYML.getLore("Quest" + (start + 16)),
                259200,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% glowstone_dust 64");
                        add("rq money add %player_name% 230");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "GLOWSTONE", "64")
        );

        // Quest317, last of the group: 259200 seconds, 128 NETHER_BRICK for 16 nether_wart and
        // 220.
        createQuest(config, "Quest" + (start + 17),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 17) + ".Title") + "<reset>" :
                        "§4" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 17) + ".Title") + "&r",
                "NETHER_BRICK",
                QuestsYML.getLore("Quest" + (start + 17)),
                259200,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% nether_wart 16");
                        add("rq money add %player_name% 220");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "NETHER_BRICK", "128")
        );
    }

    /**
     * Daily quests Quest100 to Quest124 from start 100, each with cooldown 86400 seconds, which is
     * 24 hours, and limit -1. Most pay an rq money amount plus an economy command whose form
     * Depends.isCmi() picks at seeding. Quest100 is also where addQuestComments hangs its notes,
     * so this start number ties the two methods together.
     */
    public static void createDailies(YamlFile config, int start) {
        // Quest100: one CAKE; the economy command is stored third, after rq confirm.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "CAKE",
                QuestsYML.getLore("Quest" + start),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 25");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 1" : "eco give %player_name% 1");
                    }
                },
                new QRequirementYAML("ITEM", "CAKE", "1")
        );

        // Quest101: 64 COD for 5 through rq money and 450 through the economy command.
        createQuest(config, "Quest" + (start + 1),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "&r",
                "COD",
                QuestsYML.getLore("Quest" + (start + 1)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 450" : "eco give %player_name% 450");
                    }
                },
                new QRequirementYAML("ITEM", "COD", "64")
        );

        // Quest102: 64 LEATHER for 5 and 512.
        createQuest(config, "Quest" + (start + 2),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "&r",
                "LEATHER",
                QuestsYML.getLore("Quest" + (start + 2)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 512" : "eco give %player_name% 512");
                    }
                },
                new QRequirementYAML("ITEM", "LEATHER", "64")
        );

        // Quest103: 64 SALMON for 5 and 640.
        createQuest(config, "Quest" + (start + 3),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "&r",
                "SALMON",
                QuestsYML.getLore("Quest" + (start + 3)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 640" : "eco give %player_name% 640");
                    }
                },
                new QRequirementYAML("ITEM", "SALMON", "64")
        );

        // Quest104: 64 COOKED_COD for the same pay as Quest103, 5 and 640.
        createQuest(config, "Quest" + (start + 4),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "&r",
                "COOKED_COD",
                QuestsYML.getLore("Quest" + (start + 4)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 640" : "eco give %player_name% 640");
                    }
                },
                new QRequirementYAML("ITEM", "COOKED_COD", "64")
        );

        // Quest105: 64 BREAD for 10 and 900.
        createQuest(config, "Quest" + (start + 5),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "&r",
                "BREAD",
                QuestsYML.getLore("Quest" + (start + 5)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 10");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 900" : "eco give %player_name% 900");
                    }
                },
                new QRequirementYAML("ITEM", "BREAD", "64")
        );

        // Quest106: 64 COOKED_SALMON, same pay as Quest105.
        createQuest(config, "Quest" + (start + 6),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "&r",
                "COOKED_SALMON",
                QuestsYML.getLore("Quest" + (start + 6)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 10");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 900" : "eco give %player_name% 900");
                    }
                },
                new QRequirementYAML("ITEM", "COOKED_SALMON", "64")
        );

        // Quest107: 1000 COOKIE, a count above a single stack, for 10 and 950.
        createQuest(config, "Quest" + (start + 7),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "&r",
                "COOKIE",
                QuestsYML.getLore("Quest" + (start + 7)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 10");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 950" : "eco give %player_name% 950");
                    }
                },
                new QRequirementYAML("ITEM", "COOKIE", "1000")
        );

        // Quest108: 64 RABBIT_HIDE for 15 and 1150.
        createQuest(config, "Quest" + (start + 8),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "&r",
                "RABBIT_HIDE",
                QuestsYML.getLore("Quest" + (start + 8)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 15");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 1150" : "eco give %player_name% 1150");
                    }
                },
                new QRequirementYAML("ITEM", "RABBIT_HIDE", "64")
        );

        // Quest109: 640 BEETROOT for 15 and 1280.
        createQuest(config, "Quest" + (start + 9),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "&r",
                "BEETROOT",
                QuestsYML.getLore("Quest" + (start + 9)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 15");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 1280" : "eco give %player_name% 1280");
                    }
                },
                new QRequirementYAML("ITEM", "BEETROOT", "640")
        );

        // Quest110: 640 CARROT, same pay as Quest109.
        createQuest(config, "Quest" + (start + 10),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "&r",
                "CARROT",
                QuestsYML.getLore("Quest" + (start + 10)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 15");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 1280" : "eco give %player_name% 1280");
                    }
                },
                new QRequirementYAML("ITEM", "CARROT", "640")
        );

        // Quest111: 512 PUMPKIN for 20 and 2048.
        createQuest(config, "Quest" + (start + 11),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "&r",
                "PUMPKIN",
                QuestsYML.getLore("Quest" + (start + 11)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 20");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 2048" : "eco give %player_name% 2048");
                    }
                },
                new QRequirementYAML("ITEM", "PUMPKIN", "512")
        );

        // Quest112: 320 MELON for 20 and 2880.
        createQuest(config, "Quest" + (start + 12),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "&r",
                "MELON",
                QuestsYML.getLore("Quest" + (start + 12)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 20");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 2880" : "eco give %player_name% 2880");
                    }
                },
                new QRequirementYAML("ITEM", "MELON", "320")
        );

        // Quest113: four diamond armour pieces, one each, stored as Requirement1 (chestplate) to
        // Requirement4 (boots).
        createQuest(config, "Quest" + (start + 13),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "&r",
                "DIAMOND_CHESTPLATE",
                QuestsYML.getLore("Quest" + (start + 13)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 30");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 5000" : "eco give %player_name% 5000");
                    }
                },
                new QRequirementYAML("ITEM", "DIAMOND_CHESTPLATE", "1"),
                new QRequirementYAML("ITEM", "DIAMOND_LEGGINGS", "1"),
                new QRequirementYAML("ITEM", "DIAMOND_HELMET", "1"),
                new QRequirementYAML("ITEM", "DIAMOND_BOOTS", "1")
        );

        // Quest114: the icon is EMERALD but the requirement is 10 DIAMOND_BLOCK, paying 50 and
        // 6500.
        createQuest(config, "Quest" + (start + 14),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 14) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 14) + ".Title") + "&r",
                "EMERALD",
                QuestsYML.getLore("Quest" + (start + 14)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 50");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 6500" : "eco give %player_name% 6500");
                    }
                },
                new QRequirementYAML("ITEM", "DIAMOND_BLOCK", "10")
        );

        // Quest115: the icon is DIAMOND_BLOCK while 64 EMERALD is required; rewards are two give
        // commands and 5, with no economy command.
        createQuest(config, "Quest" + (start + 15),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 15) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 15) + ".Title") + "&r",
                "DIAMOND_BLOCK",
                QuestsYML.getLore("Quest" + (start + 15)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% netherite_ingot 1");
                        add("give %player_name% diamond_pickaxe 1");
                        add("rq money add %player_name% 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "EMERALD", "64")
        );

        // Quest116: four granite items of 64 each, written in lower case exactly as passed; five
        // reward commands with rq confirm last.
        createQuest(config, "Quest" + (start + 16),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 16) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 16) + ".Title") + "&r",
                "DIAMOND_BLOCK",
                QuestsYML.getLore("Quest" + (start + 16)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% emerald 1");
                        add("give %player_name% firework 64");
                        add((Depends.isCmi()) ? "money add %player_name% 1369" : "eco give %player_name% 1369");
                        add("rq money add %player_name% 30");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "polished_granite", "64"),
                new QRequirementYAML("ITEM", "granite_wall", "64"),
                new QRequirementYAML("ITEM", "granite_slab", "64"),
                new QRequirementYAML("ITEM", "granite_stairs", "64")
        );

        // Quest117: three requirements, milk_bucket 5, Bread 256 and Egg 32, with their mixed
        // capitalisation kept in the file.
        createQuest(config, "Quest" + (start + 17),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 17) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 17) + ".Title") + "&r",
                "MILK_BUCKET",
                QuestsYML.getLore("Quest" + (start + 17)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 25");
                        add("rq confirm");
                        add((Depends.isCmi()) ? "money add %player_name% 2500" : "eco give %player_name% 2500");
                    }
                },
                new QRequirementYAML("ITEM", "milk_bucket", "5"),
                new QRequirementYAML("ITEM", "Bread", "256"),
                new QRequirementYAML("ITEM", "Egg", "32")
        );

        // Quest118: NETHER_STAR and DIAMOND_BLOCK, one each; the reward is an rq give command
        // instead of money.
        createQuest(config, "Quest" + (start + 18),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 18) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 18) + ".Title") + "&r",
                "HOPPER",
                QuestsYML.getLore("Quest" + (start + 18)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        // The item key after rq give is stored as plain text; createQuest does not
                        // check it.
                        add("rq give %player_name% autocrafthopper 1");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "NETHER_STAR", "1"),
                new QRequirementYAML("ITEM", "DIAMOND_BLOCK", "1")
        );

        // Quest119: 2 ENDER_CHEST for an rq give reward.
        createQuest(config, "Quest" + (start + 19),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 19) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 19) + ".Title") + "&r",
                "ENDER_CHEST",
                QuestsYML.getLore("Quest" + (start + 19)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% collector 1");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "ENDER_CHEST", "2")
        );

        // Quest120: 20 obsidian, lower case, for an rq give reward.
        createQuest(config, "Quest" + (start + 20),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 20) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 20) + ".Title") + "&r",
                "CHEST",
                QuestsYML.getLore("Quest" + (start + 20)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% qstorage 1");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "obsidian", "20")
        );

        // Quest121: 10 honey_block for an rq give reward.
        createQuest(config, "Quest" + (start + 21),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 21) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 21) + ".Title") + "&r",
                "HONEY_BLOCK",
                QuestsYML.getLore("Quest" + (start + 21)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% adeformation 1");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "honey_block", "10")
        );

        // Quest122: 32 ANCIENT_DEBRIS for a netherite_ingot and 150.
        createQuest(config, "Quest" + (start + 22),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 22) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 22) + ".Title") + "&r",
                "ANCIENT_DEBRIS",
                QuestsYML.getLore("Quest" + (start + 22)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% netherite_ingot 1");
                        add("rq money add %player_name% 150");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "ANCIENT_DEBRIS", "32")
        );

        // Quest123: 48 ENDER_PEARL for an ender_eye and 120.
        createQuest(config, "Quest" + (start + 23),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 23) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 23) + ".Title") + "&r",
                "ENDER_PEARL",
                QuestsYML.getLore("Quest" + (start + 23)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% ender_eye 1");
                        add("rq money add %player_name% 120");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "ENDER_PEARL", "48")
        );

        // Quest124, last daily: 64 DIAMOND_ORE for two diamonds and 200; with start 100 the group
        // ends at Quest124.
        createQuest(config, "Quest" + (start + 24),
                Depends.isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 24) + ".Title") + "<reset>" :
                        "§3" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 24) + ".Title") + "&r",
                "DIAMOND_ORE",
                QuestsYML.getLore("Quest" + (start + 24)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% diamond 2");
                        add("rq money add %player_name% 200");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "DIAMOND_ORE", "64")
        );
    }

    /**
     * Weekly quests Quest200 to Quest211 from start 200, each with cooldown 604800 seconds, which
     * is 7 days, and limit -1. Rewards are rq money plus rq confirm, apart from Quest200 which
     * also gives an item.
     */
    public static void createWeeklies(YamlFile config, int start) {
        // Quest200: CAKE is the icon while the requirement is one white_shulker_box; a Beacon give
        // comes before the money.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "CAKE",
                QuestsYML.getLore("Quest" + start),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% Beacon 1");
                        add("rq money add %player_name% 9");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "white_shulker_box", "1")
        );

        // Quest201: 1500 quartz for 400.
        createQuest(config, "Quest" + (start + 1),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "&r",
                "QUARTZ",
                QuestsYML.getLore("Quest" + (start + 1)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 400");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "quartz", "1500")
        );

        // Quest202: four netherite armour pieces, Requirement1 being the helmet and Requirement4
        // the boots, for 550.
        createQuest(config, "Quest" + (start + 2),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "&r",
                "NETHERITE_CHESTPLATE",
                QuestsYML.getLore("Quest" + (start + 2)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 550");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "NETHERITE_HELMET", "1"),
                new QRequirementYAML("ITEM", "NETHERITE_CHESTPLATE", "1"),
                new QRequirementYAML("ITEM", "NETHERITE_LEGGINGS", "1"),
                new QRequirementYAML("ITEM", "NETHERITE_BOOTS", "1")
        );

        // Quest203: 27 LAVA_BUCKET for 100.
        createQuest(config, "Quest" + (start + 3),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "&r",
                "LAVA_BUCKET",
                QuestsYML.getLore("Quest" + (start + 3)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 100");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "LAVA_BUCKET", "27")
        );

        // Quest204: 27 WATER_BUCKET for 100, the same shape as Quest203.
        createQuest(config, "Quest" + (start + 4),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "&r",
                "WATER_BUCKET",
                QuestsYML.getLore("Quest" + (start + 4)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 100");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "WATER_BUCKET", "27")
        );

        // Quest205: four food requirements, HONEY_BOTTLE 5, BAKED_POTATO 5, COOKIE 3 and
        // TROPICAL_FISH 1, for 65.
        createQuest(config, "Quest" + (start + 5),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "&r",
                "HONEY_BOTTLE",
                QuestsYML.getLore("Quest" + (start + 5)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 65");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "HONEY_BOTTLE", "5"),
                new QRequirementYAML("ITEM", "BAKED_POTATO", "5"),
                new QRequirementYAML("ITEM", "COOKIE", "3"),
                new QRequirementYAML("ITEM", "TROPICAL_FISH", "1")
        );

        // Quest206: requirement IDs carry a namespace and data in braces, stored verbatim as ID
        // strings; 5 of each potion.
        createQuest(config, "Quest" + (start + 6),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "&r",
                "SPLASH_POTION",
                QuestsYML.getLore("Quest" + (start + 6)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 100");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "minecraft:potion{Potion:healing}", "5"),
                new QRequirementYAML("ITEM", "minecraft:splash_potion{Potion:healing}", "5")
        );

        // Quest207: 3000 amethyst_block for 1000.
        createQuest(config, "Quest" + (start + 7),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "&r",
                "AMETHYST_BLOCK",
                QuestsYML.getLore("Quest" + (start + 7)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 1000");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "amethyst_block", "3000")
        );

        // Quest208: five copper variants of 256 each, Requirement1 to Requirement5, for 750.
        createQuest(config, "Quest" + (start + 8),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "&r",
                "COPPER_BLOCK",
                QuestsYML.getLore("Quest" + (start + 8)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 750");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "WAXED_COPPER_BLOCK", "256"),
                new QRequirementYAML("ITEM", "CUT_COPPER_STAIRS", "256"),
                new QRequirementYAML("ITEM", "OXIDIZED_CUT_COPPER", "256"),
                new QRequirementYAML("ITEM", "WEATHERED_COPPER", "256"),
                new QRequirementYAML("ITEM", "EXPOSED_CUT_COPPER", "256")
        );

        // Quest209: 256 GOLD_BLOCK for 500.
        createQuest(config, "Quest" + (start + 9),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "&r",
                "GOLD_BLOCK",
                QuestsYML.getLore("Quest" + (start + 9)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 500");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "GOLD_BLOCK", "256")
        );

        // Quest210: five ores, 128 each of coal, iron and copper, 64 gold and 8 diamond, for 1000.
        createQuest(config, "Quest" + (start + 10),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "&r",
                "DIAMOND_ORE",
                QuestsYML.getLore("Quest" + (start + 10)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 1000");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "COAL_ORE", "128"),
                new QRequirementYAML("ITEM", "IRON_ORE", "128"),
                new QRequirementYAML("ITEM", "COPPER_ORE", "128"),
                new QRequirementYAML("ITEM", "GOLD_ORE", "64"),
                new QRequirementYAML("ITEM", "DIAMOND_ORE", "8")
        );

        // Quest211: shares the DIAMOND_ORE icon with Quest210 but needs four horse armour types,
        // 10, 10, 10 and 5.
        createQuest(config, "Quest" + (start + 11),
                Depends.isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "<reset>" :
                        "§d" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "&r",
                "DIAMOND_ORE",
                QuestsYML.getLore("Quest" + (start + 11)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 1000");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("ITEM", "LEATHER_HORSE_ARMOR", "10"),
                new QRequirementYAML("ITEM", "IRON_HORSE_ARMOR", "10"),
                new QRequirementYAML("ITEM", "GOLDEN_HORSE_ARMOR", "10"),
                new QRequirementYAML("ITEM", "DIAMOND_HORSE_ARMOR", "5")
        );

    }

    /**
     * Event quests Quest400 to Quest424 from start 400, aqua title pair. Each has an EVENT
     * requirement as Requirement1. Quest401 to Quest424 use MONTH, each value from 0 to 11
     * appearing on exactly two consecutive quests, mostly a 86400-second one followed by a
     * 604800-second one.
     */
    public static void createEventQuests(YamlFile config, int start) {
        // Quest400: the only EVENT requirement keyed YEAR instead of MONTH; its sole reward is
        // five fireworks, with no rq confirm.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "firework_rocket",
                QuestsYML.getLore("Quest" + start),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% firework_rocket 5");
                    }
                },
                new QRequirementYAML("EVENT", "YEAR", "314")
        );

        // Quest401: MONTH 0 as Requirement1 and a Money requirement of 10 as Requirement2; the
        // type is written with this capitalisation.
        createQuest(config, "Quest" + (start + 1),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "&r",
                "firework_rocket",
                QuestsYML.getLore("Quest" + (start + 1)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("give %player_name% firework_rocket 5");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "0"),
                new QRequirementYAML("Money", "Economy", "10")
        );

        // Quest402: second MONTH 0 quest, also daily, with 128 firework_rocket as Requirement2.
        createQuest(config, "Quest" + (start + 2),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "&r",
                "firework_rocket",
                QuestsYML.getLore("Quest" + (start + 2)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 50");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "0"),
                new QRequirementYAML("ITEM", "firework_rocket", "128")
        );

        // Quest403: MONTH 1 plus four tulip colours of 10 each, so Requirement1 to Requirement5.
        createQuest(config, "Quest" + (start + 3),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 3) + ".Title") + "&r",
                "RED_TULIP",
                QuestsYML.getLore("Quest" + (start + 3)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 40");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "1"),
                new QRequirementYAML("ITEM", "RED_TULIP", "10"),
                new QRequirementYAML("ITEM", "ORANGE_TULIP", "10"),
                new QRequirementYAML("ITEM", "WHITE_TULIP", "10"),
                new QRequirementYAML("ITEM", "PINK_TULIP", "10")
        );

        // Quest404: MONTH 1 with a 604800-second cooldown, 7 days; 500 BLUE_ORCHID.
        createQuest(config, "Quest" + (start + 4),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 4) + ".Title") + "&r",
                "BLUE_ORCHID",
                QuestsYML.getLore("Quest" + (start + 4)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 55");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "1"),
                new QRequirementYAML("ITEM", "BLUE_ORCHID", "500")
        );

        // Quest405: MONTH 2, daily; the icon is BLUE_ORCHID while the requirements are four green
        // items, the last a single shulker box.
        createQuest(config, "Quest" + (start + 5),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 5) + ".Title") + "&r",
                "BLUE_ORCHID",
                QuestsYML.getLore("Quest" + (start + 5)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 55");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "2"),
                new QRequirementYAML("ITEM", "GREEN_DYE", "128"),
                new QRequirementYAML("ITEM", "GREEN_CANDLE", "128"),
                new QRequirementYAML("ITEM", "GREEN_TERRACOTTA", "128"),
                new QRequirementYAML("ITEM", "GREEN_SHULKER_BOX", "1")
        );

        // Quest406: MONTH 2, weekly; four seed types of 256 each for 120.
        createQuest(config, "Quest" + (start + 6),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 6) + ".Title") + "&r",
                "WHEAT_SEEDS",
                QuestsYML.getLore("Quest" + (start + 6)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 120");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "2"),
                new QRequirementYAML("ITEM", "WHEAT_SEEDS", "256"),
                new QRequirementYAML("ITEM", "MELON_SEEDS", "256"),
                new QRequirementYAML("ITEM", "PUMPKIN_SEEDS", "256"),
                new QRequirementYAML("ITEM", "BEETROOT_SEEDS", "256")
        );

        // Quest407: MONTH 3 plus 128 EGG and sixteen dyes of 32 each, giving Requirement1 to
        // Requirement18, the longest requirement list in the file.
        createQuest(config, "Quest" + (start + 7),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 7) + ".Title") + "&r",
                "EGG",
                QuestsYML.getLore("Quest" + (start + 7)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 35");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "3"),
                new QRequirementYAML("ITEM", "EGG", "128"),
                new QRequirementYAML("ITEM", "RED_DYE", "32"),
                new QRequirementYAML("ITEM", "CYAN_DYE", "32"),
                new QRequirementYAML("ITEM", "GRAY_DYE", "32"),
                new QRequirementYAML("ITEM", "PINK_DYE", "32"),
                new QRequirementYAML("ITEM", "LIME_DYE", "32"),
                new QRequirementYAML("ITEM", "BLUE_DYE", "32"),
                new QRequirementYAML("ITEM", "GREEN_DYE", "32"),
                new QRequirementYAML("ITEM", "BROWN_DYE", "32"),
                new QRequirementYAML("ITEM", "BLACK_DYE", "32"),
                new QRequirementYAML("ITEM", "WHITE_DYE", "32"),
                new QRequirementYAML("ITEM", "PURPLE_DYE", "32"),
                new QRequirementYAML("ITEM", "ORANGE_DYE", "32"),
                new QRequirementYAML("ITEM", "YELLOW_DYE", "32"),
                new QRequirementYAML("ITEM", "MAGENTA_DYE", "32"),
                new QRequirementYAML("ITEM", "LIGHT_GRAY_DYE", "32"),
                new QRequirementYAML("ITEM", "LIGHT_BLUE_DYE", "32")
        );

        // Quest408: MONTH 3, weekly; the same four seeds as Quest406 at 512 each for 80.
        createQuest(config, "Quest" + (start + 8),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 8) + ".Title") + "&r",
                "MELON_SEEDS",
                QuestsYML.getLore("Quest" + (start + 8)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 80");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "3"),
                new QRequirementYAML("ITEM", "WHEAT_SEEDS", "512"),
                new QRequirementYAML("ITEM", "MELON_SEEDS", "512"),
                new QRequirementYAML("ITEM", "PUMPKIN_SEEDS", "512"),
                new QRequirementYAML("ITEM", "BEETROOT_SEEDS", "512")
        );

        // Quest409: daily cooldown with limit 5, the only event quest with a positive limit apart
        // from Quest415; its second requirement is typed MONEY in capitals.
        createQuest(config, "Quest" + (start + 9),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 9) + ".Title") + "&r",
                "OBSIDIAN",
                QuestsYML.getLore("Quest" + (start + 9)),
                86400,
                5,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 50");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "4"),
                new QRequirementYAML("MONEY", "Economy", "12652")
        );

        // Quest410: MONTH 4, weekly; 128 GOLDEN_APPLE for 65.
        createQuest(config, "Quest" + (start + 10),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 10) + ".Title") + "&r",
                "GOLDEN_APPLE",
                QuestsYML.getLore("Quest" + (start + 10)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 65");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "4"),
                new QRequirementYAML("ITEM", "GOLDEN_APPLE", "128")
        );

        // Quest411: MONTH 5, daily; three leaf types of 512 each.
        createQuest(config, "Quest" + (start + 11),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 11) + ".Title") + "&r",
                "GRASS_BLOCK",
                QuestsYML.getLore("Quest" + (start + 11)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 45");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "5"),
                new QRequirementYAML("ITEM", "OAK_LEAVES", "512"),
                new QRequirementYAML("ITEM", "SPRUCE_LEAVES", "512"),
                new QRequirementYAML("ITEM", "JUNGLE_LEAVES", "512")
        );

        // Quest412: MONTH 5, weekly; raw and cooked porkchop, 128 each, for 195.
        createQuest(config, "Quest" + (start + 12),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 12) + ".Title") + "&r",
                "PORKCHOP",
                QuestsYML.getLore("Quest" + (start + 12)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 195");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "5"),
                new QRequirementYAML("ITEM", "PORKCHOP", "128"),
                new QRequirementYAML("ITEM", "COOKED_PORKCHOP", "128")
        );

        // Quest413: MONTH 6, daily; 64 FIREWORK_ROCKET in upper case, while Quest400 to Quest402
        // use lower case for the same name.
        createQuest(config, "Quest" + (start + 13),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 13) + ".Title") + "&r",
                "FIREWORK_ROCKET",
                QuestsYML.getLore("Quest" + (start + 13)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 25");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "6"),
                new QRequirementYAML("ITEM", "FIREWORK_ROCKET", "64")
        );

        // Quest414: MONTH 6, weekly; three wool colours of 256 each for 140.
        createQuest(config, "Quest" + (start + 14),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 14) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 14) + ".Title") + "&r",
                "BLUE_TERRACOTTA",
                QuestsYML.getLore("Quest" + (start + 14)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 140");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "6"),
                new QRequirementYAML("ITEM", "BLUE_WOOL", "256"),
                new QRequirementYAML("ITEM", "RED_WOOL", "256"),
                new QRequirementYAML("ITEM", "WHITE_WOOL", "256")
        );

        // Quest415: cooldown -1 and limit 5, the only quest here with a negative cooldown; both
        // are stored as given without interpretation.
        createQuest(config, "Quest" + (start + 15),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 15) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 15) + ".Title") + "&r",
                "COOKED_BEEF",
                QuestsYML.getLore("Quest" + (start + 15)),
                -1,
                5,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 40");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "7"),
                new QRequirementYAML("ITEM", "COOKED_BEEF", "256")
        );

        // Quest416: MONTH 7, weekly; 512 RAW_BEEF for 165.
        createQuest(config, "Quest" + (start + 16),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 16) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 16) + ".Title") + "&r",
                "RAW_BEEF",
                QuestsYML.getLore("Quest" + (start + 16)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 165");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "7"),
                new QRequirementYAML("ITEM", "RAW_BEEF", "512")
        );

        // Quest417: MONTH 8, daily; 512 WHEAT for 35.
        createQuest(config, "Quest" + (start + 17),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 17) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 17) + ".Title") + "&r",
                "WHEAT",
                QuestsYML.getLore("Quest" + (start + 17)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 35");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "8"),
                new QRequirementYAML("ITEM", "WHEAT", "512")
        );

        // Quest418: MONTH 8, weekly; 50 MILK_BUCKET for 150.
        createQuest(config, "Quest" + (start + 18),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 18) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 18) + ".Title") + "&r",
                "MILK_BUCKET",
                QuestsYML.getLore("Quest" + (start + 18)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 150");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "8"),
                new QRequirementYAML("ITEM", "MILK_BUCKET", "50")
        );

        // Quest419: MONTH 9, daily; 256 PUMPKIN for 50.
        createQuest(config, "Quest" + (start + 19),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 19) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 19) + ".Title") + "&r",
                "PUMPKIN",
                QuestsYML.getLore("Quest" + (start + 19)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 50");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "9"),
                new QRequirementYAML("ITEM", "PUMPKIN", "256")
        );

        // Quest420: MONTH 9, weekly; pumpkin pie 128, carved pumpkin 128 and pumpkin seeds 100.
        createQuest(config, "Quest" + (start + 20),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 20) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 20) + ".Title") + "&r",
                "PUMPKIN_PIE",
                QuestsYML.getLore("Quest" + (start + 20)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 150");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "9"),
                new QRequirementYAML("ITEM", "PUMPKIN_PIE", "128"),
                new QRequirementYAML("ITEM", "CARVED_PUMPKIN", "128"),
                new QRequirementYAML("ITEM", "PUMPKIN_SEEDS", "100")
        );

        // Quest421: MONTH 10, daily; 50 CAKE for 70.
        createQuest(config, "Quest" + (start + 21),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 21) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 21) + ".Title") + "&r",
                "CAKE",
                QuestsYML.getLore("Quest" + (start + 21)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 70");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "10"),
                new QRequirementYAML("ITEM", "CAKE", "50")
        );

        // Quest422: MONTH 10, weekly; raw and cooked chicken, 256 each, for 125.
        createQuest(config, "Quest" + (start + 22),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 22) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 22) + ".Title") + "&r",
                "CHICKEN",
                QuestsYML.getLore("Quest" + (start + 22)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 125");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "10"),
                new QRequirementYAML("ITEM", "CHICKEN", "256"),
                new QRequirementYAML("ITEM", "COOKED_CHICKEN", "256")
        );

        // Quest423: MONTH 11, daily; four ores at 64 each, stone and deepslate variants of iron
        // and copper.
        createQuest(config, "Quest" + (start + 23),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 23) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 23) + ".Title") + "&r",
                "COPPER_ORE",
                QuestsYML.getLore("Quest" + (start + 23)),
                86400,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 70");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "11"),
                new QRequirementYAML("ITEM", "IRON_ORE", "64"),
                new QRequirementYAML("ITEM", "DEEPSLATE_IRON_ORE", "64"),
                new QRequirementYAML("ITEM", "COPPER_ORE", "64"),
                new QRequirementYAML("ITEM", "DEEPSLATE_COPPER_ORE", "64")
        );

        // Quest424, last of the group: MONTH 11, weekly; two redstone ore variants of 64 for 600.
        createQuest(config, "Quest" + (start + 24),
                Depends.isPaper() ? "<#55FFFF>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 24) + ".Title") + "<reset>" :
                        "§b" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 24) + ".Title") + "&r",
                "REDSTONE",
                QuestsYML.getLore("Quest" + (start + 24)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq money add %player_name% 600");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("EVENT", "MONTH", "11"),
                new QRequirementYAML("ITEM", "REDSTONE_ORE", "64"),
                new QRequirementYAML("ITEM", "DEEPSLATE_REDSTONE_ORE", "64")
        );

    }

    /**
     * loadDefaults calls this only when Depends.isSkills() is true. It writes Quest700 to Quest702
     * from start 700, each weekly at 604800 seconds with limit -1, a SKILL requirement first and
     * two item requirements after it, and the same skilltoken reward.
     */
    public static void createSkillQuests(YamlFile config, int start) {
        // Quest700: SKILL mining 150 as Requirement1, then 800 IRON_INGOT and 800 COPPER_INGOT.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§8" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "IRON_INGOT",
                QuestsYML.getLore("Quest" + start),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% skilltoken 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("SKILL", "mining", "150"),
                new QRequirementYAML("ITEM", "IRON_INGOT", "800"),
                new QRequirementYAML("ITEM", "COPPER_INGOT", "800")
        );

        // Quest701: Requirement1 is chosen by Depends.isMcMMO() at seeding, Woodcutting at 150
        // when true and FORAGING at 10 otherwise; the two log items follow either way.
        createQuest(config, "Quest" + (start + 1),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "<reset>" :
                        "§8" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "&r",
                "IRON_INGOT",
                QuestsYML.getLore("Quest" + (start + 1)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% skilltoken 5");
                        add("rq confirm");
                    }
                },
                ((Depends.isMcMMO()) ? new QRequirementYAML("SKILL", "Woodcutting", "150") : new QRequirementYAML("SKILL", "FORAGING", "10")),
                new QRequirementYAML("ITEM", "OAK_LOG", "800"),
                new QRequirementYAML("ITEM", "SPRUCE_LOG", "800")

        );

        // Quest702: SKILL Fishing 150, then 800 cod and 800 salmon, written in lower case.
        createQuest(config, "Quest" + (start + 2),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "<reset>" :
                        "§8" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "&r",
                "FISHING_ROD",
                QuestsYML.getLore("Quest" + (start + 2)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% skilltoken 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("SKILL", "Fishing", "150"),
                new QRequirementYAML("ITEM", "cod", "800"),
                new QRequirementYAML("ITEM", "salmon", "800")
        );
    }

    /**
     * loadDefaults calls this only when Depends.isJobs() is true. It writes Quest800 to Quest802
     * from start 800, each weekly with limit -1, a PAPI requirement whose ID is a placeholder
     * string stored verbatim, and a jobstoken reward through rq give.
     */
    public static void createJobQuests(YamlFile config, int start) {
        // Quest800: placeholder requirement with value 50, then 1500 DIRT; pays 5 jobstoken.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#AAAAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§7" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "DIRT",
                QuestsYML.getLore("Quest" + start),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% jobstoken 5");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("PAPI", "%rdq_jobs_digger_levels_gained%", "50"),
                new QRequirementYAML("ITEM", "DIRT", "1500")
        );

        // Quest801: reuses Quest800's placeholder and value 50, adds two ingot requirements, and
        // pays 8.
        createQuest(config, "Quest" + (start + 1),
                Depends.isPaper() ? "<#AAAAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "<reset>" :
                        "§7" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 1) + ".Title") + "&r",
                "IRON_BLOCK",
                QuestsYML.getLore("Quest" + (start + 1)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% jobstoken 8");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("PAPI", "%rdq_jobs_digger_levels_gained%", "50"),
                new QRequirementYAML("ITEM", "IRON_INGOT", "800"),
                new QRequirementYAML("ITEM", "COPPER_INGOT", "800")
        );

        // Quest802: a different placeholder with value 50, then 1024 each of two log types, paying
        // 8.
        createQuest(config, "Quest" + (start + 2),
                Depends.isPaper() ? "<#AAAAAA>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "<reset>" :
                        "§7" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + (start + 2) + ".Title") + "&r",
                "OAK_LOG",
                QuestsYML.getLore("Quest" + (start + 2)),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add("rq give %player_name% jobstoken 8");
                        add("rq confirm");
                    }
                },
                new QRequirementYAML("PAPI", "%rdq_jobs_woodcutter_levels_gained%", "50"),
                new QRequirementYAML("ITEM", "DARK_OAK_LOG", "1024"),
                new QRequirementYAML("ITEM", "ACACIA_LOG", "1024")
        );
    }

    /**
     * loadDefaults calls this only when Depends.isTowny() is true; it writes the single quest
     * Quest900 from start 900.
     */
    public static void createTownyQuests(YamlFile config, int start) {
        // Quest900: weekly, limit -1; the only reward is an economy command picked by
        // Depends.isCmi(), with no rq confirm. Requirement1 is a PAPI placeholder with value 4 and
        // Requirement2 a Money requirement with the ID raindrops.
        createQuest(config, "Quest" + start,
                Depends.isPaper() ? "<#00AA00>" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "<reset>" :
                        "§2" + LanguageLoader.getTranslationMap().get("Quests." + "Quest" + start + ".Title") + "&r",
                "ARROW",
                QuestsYML.getLore("Quest" + start),
                604800,
                -1,
                new ArrayList<String>() {
                    {
                        add((Depends.isCmi()) ? "money add %player_name% 10000" : "eco give %player_name% 10000");
                    }
                },
                new QRequirementYAML("PAPI", "%townyadvanced_town_townblocks_used%", "4"),
                new QRequirementYAML("Money", "raindrops", "100")
        );
    }


    //Id format: Quest<ID#>

    public static void createQuest(YamlFile yamlFile, String id, String title, String material, List<String> lore, int coolDown, int limit, List<String> rewards, QRequirementYAML... requirements) {
        // Top-level section named by the quest ID. Every field below is written with addDefault,
        // not with a plain set, so these values are defaults on the section.
        ConfigurationSection quest = YamlHandler.createOrGetSection(yamlFile, id);
        // On Paper the title, already carrying hex and reset tags, is stored unchanged; elsewhere
        // it goes through Utils.legacyHexCode first, as each lore line does below.
        if (Depends.isPaper()) {
            quest.addDefault("Title", title);
        } else {
            quest.addDefault("Title", Utils.legacyHexCode(title));
        }
        // Material is stored as the raw string with its case kept, so firework_rocket and
        // FIREWORK_ROCKET both appear in the defaults.
        quest.addDefault("Material", material);
        if (Depends.isPaper()) {
            // On Paper the Lore key is added even for an empty list.
            quest.addDefault("Lore", lore);
        } else {
            ArrayList<String> list = new ArrayList<>();
            // On other servers an empty lore list adds no Lore key at all, so for a quest with no
            // translated lines the two platforms differ in whether the key exists.
            if (!lore.isEmpty()) {
                // Converts into a new list one line at a time, leaving the caller's lore list
                // untouched.
                lore.forEach(s -> list.add(Utils.legacyHexCode(s)));
                quest.addDefault("Lore", list);
            }
        }
        // CoolDown and Limit are stored as ints exactly as passed; 0, -1 and positive values are
        // not checked or converted here.
        quest.addDefault("CoolDown", coolDown);
        quest.addDefault("Limit", limit);
        // The rewards list is passed to addDefault as built, so its order is the order in which
        // the builder added the commands.
        quest.addDefault("Rewards", rewards);
        // An AtomicInteger is used as a mutable counter because a lambda may only capture
        // effectively final locals; a plain int could not be incremented inside forEachRemaining.
        AtomicInteger requirementID = new AtomicInteger(1);
        // Walks requirements in argument order; with no requirements passed, no Requirements
        // section is created for the quest.
        Arrays.stream(requirements).iterator().forEachRemaining(qRequirementYAML -> {
            // The dotted path nests each entry under the quest, for example Quest102 with seven
            // requirements gets Quest102.Requirements.Requirement1 to Requirement7.
            ConfigurationSection quest_requirements = YamlHandler.createOrGetSection(yamlFile, id + ".Requirements.Requirement" + requirementID.get());
            // Type, ID and Value come from the QRequirementYAML accessors and are written as the
            // strings given, so a count such as "3" stays a string.
            quest_requirements.addDefault("Type", qRequirementYAML.type());
            quest_requirements.addDefault("ID", qRequirementYAML.id());
            quest_requirements.addDefault("Value", qRequirementYAML.value());
            // Incremented after the three keys are written, so numbering starts at 1 and the next
            // requirement gets the next index.
            requirementID.getAndAdd(1);
        });
    }

}
