/*
 * Builds and loads the achievements YAML file under the plugin's data folder. getConfig opens or
 * creates achievements/achievements.yml, and only when the file is new does it call loadDefaults
 * to add a framed header and the stock achievement entries before saving. loadDefaults is one long
 * run of createAchievement calls. Most of them form five-step chains that share one statistic
 * placeholder, rise in tier from 0 to 4 and raise the threshold at each step; standalone tier-5
 * entries follow. createAchievement registers each entry's display fields and one Requirements
 * subsection per AchievementRequirementYAML through addDefault. For every colored text,
 * Depends.isPaper() picks either a hex color tag or a legacy section-sign code.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

/**
 * The class keeps no fields. Each call to getConfig builds a fresh YamlFile from disk, so two
 * calls return two separate objects. Changes made to one are not seen by the other until they are
 * saved and the file is read again.
 */
public class AchievementsYAML {
    /**
     * Returns the YamlFile even when creating, loading or saving fails. In that case the error
     * message is only logged and no exception reaches the caller. The object may then hold nothing
     * at all, or whatever was loaded before the failure, so callers get an empty or partial
     * configuration rather than an error.
     */
    public YamlFile getConfig() {
        // The path is the data folder's string form with a forward-slash relative path appended,
        // which places the file in an achievements subfolder. Building the YamlFile does not touch
        // the disk; the file is first checked by the exists call below.
        YamlFile yamlFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/achievements/achievements.yml");

        // The outer try catches any Exception from checking, creating, loading or filling the
        // file. This includes runtime errors raised while loadDefaults builds the entries, and
        // each one becomes a single logged warning instead of stopping the method.
        try {
            // Defaults are applied only on this branch, when no file exists yet. An existing file
            // is loaded as it is, so entries added to loadDefaults later never reach a file that
            // was created earlier. Only deleting the file makes the stock set be written again.
            if (!yamlFile.exists()) {
                // Creates the empty file on disk first, so the load that follows has a real file
                // to read.
                yamlFile.createNewFile();
                // Loads the new, empty file with comment support before any defaults are added.
                // This is the same load the other branch uses, so both branches reach the save
                // below in the same loaded state.
                yamlFile.loadWithComments();
                // Fills the in-memory configuration with the header settings, the comment format
                // and every stock achievement. Nothing reaches the disk until the save that
                // follows the if/else.
                loadDefaults(yamlFile);
                // Logged at warning level so a newly created file stands out in the console. The
                // message names a fixed plugins/RDQ path and does not read the actual data folder.
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/achievements/achievements.yml");
            } else {
                // This message is logged before the load, so it still appears if the load then
                // fails and the outer catch reports the error.
                RDQ.getInstance().sendLoggerInfoColorized("Achievement files found, loading configurations...");
                // An existing file is read together with its comments, so notes written by hand in
                // the file are kept when the save below writes it back.
                yamlFile.loadWithComments();
            }
            // The save has its own try, so an IOException is reported here with its message.
            // Failures from the earlier steps never reach this point, because they jump straight
            // to the outer catch.
            try {
                // The save runs on both branches. A new file gets its header and defaults written
                // out, and an existing file is written back right after being read.
                yamlFile.save();
            } catch (IOException e) {
                // Only the exception's message is logged and the stack trace is dropped. The
                // method still returns the file, whose in-memory content is unchanged by the
                // failed save.
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            // After any failure here the method carries on and returns the same YamlFile. How much
            // content it holds depends on how far the steps got: for example, a failure inside
            // loadDefaults leaves the entries registered before it in memory, but nothing saved.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        // The caller gets the same object that was loaded and saved here, so reading values from
        // it needs no further load call.
        return yamlFile;
    }

    /**
     * Expects a YamlFile that is already loaded and does not save it; getConfig saves afterwards.
     * The method sets the header styling first and then registers each stock achievement in a
     * fixed order. Every translated text is looked up in LanguageLoader at call time, so
     * translations must be loaded before this runs. If a lookup returned null, Java string
     * concatenation would store the word null after the color code, and Lore would hold a null
     * entry.
     */
    public void loadDefaults(@NotNull YamlFile yamlFile) {
        // The formatter adds a line of hash marks before the first header line and another after
        // the last, framing the header text set below. It is configured before setHeader so the
        // framing is in place when the header is written on save.
        yamlFile
                .options()
                .headerFormatter()
                .prefixFirst("# ##############################################")
                .suffixLast("##############################################");

        // Each header line ends with a hash mark at the same column, which closes the frame on the
        // right. The text is a decorative banner followed by a title row; any edit should keep the
        // trailing hash marks aligned with the formatter's prefix and suffix lines.
        yamlFile.setHeader(
                "                                             #\n" +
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
                "                Achievements                 #\n" +
                "                                             #\n");

        // PRETTY is the library's comment layout used when the file is saved. It controls how the
        // header and any comments are spaced in the written YAML.
        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);


        // Mine Block ###############################################################################
        createAchievement(yamlFile, "Achievement1",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement1.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement1.Title"),
                "STONE_PICKAXE",
                LanguageLoader.getTranslationMap().get("Achievement1.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement1.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement1.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement1.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement1.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement2", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_mine_block%", "", "More", "100")
        );

        // Tier 1 of the mining chain. On Paper, title, prefix and suffix get the <#55FF55> hex
        // tag; otherwise each takes the legacy code written in its argument. Requirement1 names
        // achievement1 before it and achievement3 after it. Requirement2 reads
        // %statistic_mine_block% with More and 1000, ten times the 100 used by Achievement1.
        createAchievement(yamlFile, "Achievement2",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement2.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement2.Title"),
                "IRON_PICKAXE",
                LanguageLoader.getTranslationMap().get("Achievement2.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement2.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement2.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement2.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement2.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement1", "achievement3", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_mine_block%", "", "More", "1000")
        );
        // Tier 2 of the mining chain, with GOLDEN_PICKAXE as its material. Paper gets <#5555FF>
        // and the other branch §a on all three colored texts. Requirement1 links achievement2 and
        // achievement4. The PAPI threshold rises to 10000, again a factor of ten over the 1000 of
        // the step before.
        createAchievement(yamlFile, "Achievement3",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement3.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement3.Title"),
                "GOLDEN_PICKAXE",
                LanguageLoader.getTranslationMap().get("Achievement3.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement3.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement3.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement3.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement3.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement2", "achievement4", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_mine_block%", "", "More", "10000")
        );
        // Tier 3 of the mining chain: Paper uses <#AA00AA> and the legacy branch §5, with
        // DIAMOND_PICKAXE as its material. Requirement1 names achievement3 and achievement5 as its
        // neighbours. The mined-block threshold becomes 100000, keeping the factor of ten per
        // step.
        createAchievement(yamlFile, "Achievement4",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement4.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement4.Title"),
                "DIAMOND_PICKAXE",
                LanguageLoader.getTranslationMap().get("Achievement4.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement4.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement4.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement4.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement4.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement3", "achievement5", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_mine_block%", "", "More", "100000")
        );
        // Top step of the mining chain at tier 4, colored <#FFAA00> on Paper and §6 otherwise. It
        // reuses DIAMOND_PICKAXE from Achievement4. The fourth argument of Requirement1 is empty
        // because no step follows. The threshold of 1000000 closes the chain, which runs 100,
        // 1000, 10000, 100000, 1000000.
        createAchievement(yamlFile, "Achievement5",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement5.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement5.Title"),
                "DIAMOND_PICKAXE",
                LanguageLoader.getTranslationMap().get("Achievement5.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement5.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement5.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement5.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement5.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement4", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_mine_block%", "", "More", "1000000")
        );
        // Craft Item ###############################################################################
        createAchievement(yamlFile, "Achievement6",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement6.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement6.Title"),
                "COAL_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement6.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement6.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement6.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement6.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement6.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement7", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_craft_item%", "", "More", "100")
        );

        // Tier 1 of the crafting chain, which reads %statistic_craft_item%. Requirement1 names
        // Achievement6 and Achievement8, written here with a capital A. The threshold is 1000, ten
        // times the 100 of Achievement6. Paper colors are <#55FF55>, and the legacy codes are
        // those written in each argument.
        createAchievement(yamlFile, "Achievement7",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement7.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement7.Title"),
                "IRON_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement7.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement7.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement7.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement7.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement7.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement6", "Achievement8", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_craft_item%", "", "More", "1000")
        );

        // Tier 2 of the crafting chain with GOLD_BLOCK as material. Paper uses <#5555FF> and the
        // legacy branch §a. Requirement1 links Achievement7 and Achievement9. The craft count must
        // pass the More comparison against 10000, the third tenfold step.
        createAchievement(yamlFile, "Achievement8",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement8.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement8.Title"),
                "GOLD_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement8.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement8.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement8.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement8.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement8.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement7", "Achievement9", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_craft_item%", "", "More", "10000")
        );
            // Tier 3 of the crafting chain, colored <#AA00AA> on Paper and §5 otherwise. It uses
            // GOLD_BLOCK, the same material as Achievement8. Requirement1 points back to
            // Achievement8 and forward to Achievement10. The PAPI threshold is 100000.
            createAchievement(yamlFile, "Achievement9",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement9.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement9.Title"),
                "GOLD_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement9.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement9.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement9.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement9.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement9.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement8", "Achievement10", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_craft_item%", "", "More", "100000")
        );

        // Last crafting step at tier 4, with NETHERITE_BLOCK and the <#FFAA00> or §6 colors.
        // Requirement1 has an empty fourth argument since nothing follows. Its 1000000 threshold
        // ends the chain's run from 100 at Achievement6 through four tenfold increases.
        createAchievement(yamlFile, "Achievement10",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement10.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement10.Title"),
                "NETHERITE_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement10.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement10.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement10.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement10.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement10.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement9", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_craft_item%", "", "More", "1000000")
        );
        // Jumps ###############################################################################
        createAchievement(yamlFile, "Achievement11",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement11.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement11.Title"),
                "LEATHER_BOOTS",
                LanguageLoader.getTranslationMap().get("Achievement11.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement11.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement11.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement11.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement11.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement12", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_jump%", "", "More", "100")
        );
        // Tier 1 of the jump chain on %statistic_jump%, with IRON_BOOTS. Requirement1 names
        // Achievement11 and Achievement13. The threshold is 1000, ten times the 100 of
        // Achievement11. Paper gets <#55FF55>, and the other branch the codes given in the title,
        // prefix and suffix arguments.
        createAchievement(yamlFile, "Achievement12",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement12.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement12.Title"),
                "IRON_BOOTS",
                LanguageLoader.getTranslationMap().get("Achievement12.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement12.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement12.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement12.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement12.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement11", "Achievement13", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_jump%", "", "More", "1000")
        );
        // Tier 2 of the jump chain, colored <#5555FF> or §a, with GOLDEN_BOOTS. Requirement1 here
        // names achievement12 and achievement14, written in lower case. The jump count is compared
        // with More against 10000.
        createAchievement(yamlFile, "Achievement13",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement13.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement13.Title"),
                "GOLDEN_BOOTS",
                LanguageLoader.getTranslationMap().get("Achievement13.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement13.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement13.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement13.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement13.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement12", "achievement14", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_jump%", "", "More", "10000")
        );
        // Tier 3 of the jump chain with DIAMOND_BOOTS and the <#AA00AA> or §5 colors. Requirement1
        // refers to achievement13 and achievement15. The PAPI threshold is 100000, the fourth
        // tenfold step from the chain's start at 100.
        createAchievement(yamlFile, "Achievement14",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement14.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement14.Title"),
                "DIAMOND_BOOTS",
                LanguageLoader.getTranslationMap().get("Achievement14.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement14.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement14.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement14.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement14.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement13", "achievement15", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_jump%", "", "More", "100000")
        );
        // Final jump step at tier 4 with NETHERITE_BOOTS, colored <#FFAA00> on Paper and §6
        // otherwise. Requirement1 names only achievement14, leaving the next-step argument empty.
        // The chain ends at 1000000 jumps under the More comparison.
        createAchievement(yamlFile, "Achievement15",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement15.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement15.Title"),
                "NETHERITE_BOOTS",
                LanguageLoader.getTranslationMap().get("Achievement15.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement15.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement15.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement15.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement15.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement14", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_jump%", "", "More", "1000000")
        );
        // Fishing ###############################################################################
        createAchievement(yamlFile, "Achievement16",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement16.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement16.Title"),
                "COD",
                LanguageLoader.getTranslationMap().get("Achievement16.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement16.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement16.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement16.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement16.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement17", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_fish_caught%", "", "More", "100")
        );
        // Tier 1 of the fishing chain on %statistic_fish_caught%, with SALMON as material.
        // Requirement1 names achievement16 and achievement18. The threshold is 1000, a tenfold
        // step over Achievement16's 100. Paper colors are <#55FF55>, and the legacy branch uses
        // the codes in each argument.
        createAchievement(yamlFile, "Achievement17",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement17.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement17.Title"),
                "SALMON",
                LanguageLoader.getTranslationMap().get("Achievement17.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement17.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement17.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement17.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement17.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement16", "achievement18", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_fish_caught%", "", "More", "1000")
        );
        // Tier 2 of the fishing chain with COOKED_SALMON. Paper uses <#5555FF> and the other
        // branch §a. Requirement1 links achievement17 and achievement19. The caught-fish count is
        // compared with More against 10000.
        createAchievement(yamlFile, "Achievement18",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement18.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement18.Title"),
                "COOKED_SALMON",
                LanguageLoader.getTranslationMap().get("Achievement18.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement18.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement18.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement18.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement18.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement17", "achievement19", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_fish_caught%", "", "More", "10000")
        );
        // Tier 3 of the fishing chain with PUFFERFISH, colored <#AA00AA> or §5. Requirement1
        // points to achievement18 and achievement20. The PAPI threshold of 100000 keeps the factor
        // of ten between steps.
        createAchievement(yamlFile, "Achievement19",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement19.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement19.Title"),
                "PUFFERFISH",
                LanguageLoader.getTranslationMap().get("Achievement19.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement19.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement19.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement19.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement19.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement18", "achievement20", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_fish_caught%", "", "More", "100000")
        );
        // Top fishing step at tier 4 with TROPICAL_FISH and the <#FFAA00> or §6 colors. The fourth
        // argument of Requirement1 is empty because no fifth-plus step exists. The threshold is
        // 1000000, so the chain spans 100 to 1000000 over five steps.
        createAchievement(yamlFile, "Achievement20",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement20.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement20.Title"),
                "TROPICAL_FISH",
                LanguageLoader.getTranslationMap().get("Achievement20.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement20.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement20.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement20.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement20.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement19", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_fish_caught%", "", "More", "1000000")
        );
        // Playtime ##############################################################################
        createAchievement(yamlFile, "Achievement21",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement21.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement21.Title"),
                "TROPICAL_FISH",
                LanguageLoader.getTranslationMap().get("Achievement21.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement21.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement21.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement21.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement21.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement22", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_hours_played%", "", "More", "6")
        );
        // Tier 1 of the playtime chain. Unlike Achievement21, which reads %statistic_hours_played%
        // with 6, this step switches to %statistic_days_played% with More and 1. Requirement1
        // names achievement21 and achievement23. Paper colors are <#55FF55>, with APPLE as
        // material.
        createAchievement(yamlFile, "Achievement22",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement22.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement22.Title"),
                "APPLE",
                LanguageLoader.getTranslationMap().get("Achievement22.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement22.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement22.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement22.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement22.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement21", "achievement23", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_days_played%", "", "More", "1")
        );
        // Tier 2 of the playtime chain, colored <#5555FF> or §a, again with APPLE. Requirement1
        // links achievement22 and achievement24. The days-played value is compared with More
        // against 7, up from the 1 of the previous step.
        createAchievement(yamlFile, "Achievement23",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement23.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement23.Title"),
                "APPLE",
                LanguageLoader.getTranslationMap().get("Achievement23.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement23.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement23.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement23.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement23.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement22", "achievement24", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_days_played%", "", "More", "7")
        );
        // Tier 3 of the playtime chain with GOLDEN_APPLE and the <#AA00AA> or §5 colors.
        // Requirement1 refers to achievement23 and achievement25. The threshold is 30 on
        // %statistic_days_played%; this chain uses fixed values rather than a constant ratio.
        createAchievement(yamlFile, "Achievement24",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement24.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement24.Title"),
                "GOLDEN_APPLE",
                LanguageLoader.getTranslationMap().get("Achievement24.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement24.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement24.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement24.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement24.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement23", "achievement25", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_days_played%", "", "More", "30")
        );
        // Last playtime step at tier 4 with ENCHANTED_GOLDEN_APPLE, colored <#FFAA00> or §6.
        // Requirement1 names achievement24 with an empty next-step argument. The days-played
        // threshold of 90 ends the chain that runs 1, 7, 30, 90 after the hours-based first step.
        createAchievement(yamlFile, "Achievement25",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement25.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement25.Title"),
                "ENCHANTED_GOLDEN_APPLE",
                LanguageLoader.getTranslationMap().get("Achievement25.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement25.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement25.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement25.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement25.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement24", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_days_played%", "", "More", "90")
        );

        // Walk Distance ###############################################################################

        createAchievement(yamlFile, "Achievement26",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement26.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement26.Title"),
                "GRASS_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement26.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement26.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement26.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement26.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement26.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement27", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_walk_one_cm%", "", "More", "10000")
        );
        // Tier 1 of the walking chain on %statistic_walk_one_cm%, with MOSS_BLOCK. Requirement1
        // names achievement26 and achievement28. The threshold is 100000, ten times the 10000 used
        // by Achievement26, so this chain starts a factor of a hundred above the mining one. Paper
        // colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement27",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement27.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement27.Title"),
                "MOSS_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement27.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement27.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement27.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement27.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement27.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement26", "achievement28", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_walk_one_cm%", "", "More", "100000")
        );
        // Tier 2 of the walking chain with SLIME_BLOCK and the <#5555FF> or §a colors.
        // Requirement1 links achievement27 and achievement29. The walked value is compared with
        // More against 1000000.
        createAchievement(yamlFile, "Achievement28",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement28.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement28.Title"),
                "SLIME_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement28.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement28.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement28.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement28.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement28.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement27", "achievement29", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_walk_one_cm%", "", "More", "1000000")
        );
        // Tier 3 of the walking chain, again with SLIME_BLOCK, colored <#AA00AA> or §5.
        // Requirement1 points to achievement28 and achievement30. The PAPI threshold is 10000000,
        // another tenfold step.
        createAchievement(yamlFile, "Achievement29",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement29.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement29.Title"),
                "SLIME_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement29.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement29.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement29.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement29.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement29.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement28", "achievement30", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_walk_one_cm%", "", "More", "10000000")
        );
        // Top walking step at tier 4 with MAGMA_BLOCK and the <#FFAA00> or §6 colors. Requirement1
        // has no next step. Its threshold of 100000000 is the largest in the file, four tenfold
        // steps above the chain's start at 10000.
        createAchievement(yamlFile, "Achievement30",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement30.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement30.Title"),
                "MAGMA_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement30.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement30.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement30.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement30.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement30.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement29", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_walk_one_cm%", "", "More", "100000000")
        );

        // Sprint Distance ############################################################################

        createAchievement(yamlFile, "Achievement31",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement31.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement31.Title"),
                "GRASS_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement31.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement31.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement31.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement31.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement31.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement32", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_sprint_one_cm%", "", "More", "10000")
        );
        // Tier 1 of the sprinting chain on %statistic_sprint_one_cm%, with MOSS_BLOCK.
        // Requirement1 names achievement31 and achievement33. The threshold is 100000, ten times
        // the 10000 of Achievement31, matching the walking chain's scale. Paper colors are
        // <#55FF55>.
        createAchievement(yamlFile, "Achievement32",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement32.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement32.Title"),
                "MOSS_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement32.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement32.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement32.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement32.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement32.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement31", "achievement33", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_sprint_one_cm%", "", "More", "100000")
        );
        // Tier 2 of the sprinting chain with SLIME_BLOCK, colored <#5555FF> or §a. Requirement1
        // links achievement32 and achievement34. The sprint value must pass More against 1000000.
        createAchievement(yamlFile, "Achievement33",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement33.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement33.Title"),
                "SLIME_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement33.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement33.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement33.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement33.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement33.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement32", "achievement34", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_sprint_one_cm%", "", "More", "1000000")
        );

        // Tier 3 of the sprinting chain with ICE and the <#AA00AA> or §5 colors. Requirement1
        // refers to achievement33 and achievement35. The threshold is 10000000, the same value as
        // the walking chain at this tier.
        createAchievement(yamlFile, "Achievement34",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement34.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement34.Title"),
                "ICE",
                LanguageLoader.getTranslationMap().get("Achievement34.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement34.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement34.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement34.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement34.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement33", "achievement35", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_sprint_one_cm%", "", "More", "10000000")
        );
        // Final sprinting step at tier 4 with MAGMA_BLOCK, colored <#FFAA00> or §6. Requirement1
        // names achievement34 and leaves the next-step argument empty. The chain ends at
        // 100000000.
        createAchievement(yamlFile, "Achievement35",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement35.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement35.Title"),
                "MAGMA_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement35.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement35.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement35.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement35.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement35.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement34", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_sprint_one_cm%", "", "More", "100000000")
        );
        // Swim Distance ############################################################################
        createAchievement(yamlFile, "Achievement36",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement36.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement36.Title"),
                "GRASS_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement36.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement36.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement36.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement36.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement36.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement37", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_swim_one_cm%", "", "More", "100")
        );
        // Tier 1 of the swimming chain on %statistic_swim_one_cm%, with MOSS_BLOCK. Requirement1
        // names achievement36 and achievement38. The threshold jumps from the 100 of Achievement36
        // to 10000, a factor of a hundred rather than ten. Paper colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement37",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement37.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement37.Title"),
                "MOSS_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement37.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement37.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement37.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement37.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement37.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement36", "achievement38", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_swim_one_cm%", "", "More", "10000")
        );
        // Tier 2 of the swimming chain with SLIME_BLOCK and the <#5555FF> or §a colors.
        // Requirement1 links achievement37 and achievement39. The threshold of 1000000 is again a
        // hundred times the step before.
        createAchievement(yamlFile, "Achievement38",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement38.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement38.Title"),
                "SLIME_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement38.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement38.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement38.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement38.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement38.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement37", "achievement39", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_swim_one_cm%", "", "More", "1000000")
        );
        // Tier 3 of the swimming chain with ICE, colored <#AA00AA> or §5. Requirement1 points to
        // achievement38 and achievement40. The swim value is compared with More against 10000000,
        // a tenfold step this time.
        createAchievement(yamlFile, "Achievement39",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement39.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement39.Title"),
                "ICE",
                LanguageLoader.getTranslationMap().get("Achievement39.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement39.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement39.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement39.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement39.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement38", "achievement40", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_swim_one_cm%", "", "More", "10000000")
        );
        // Top swimming step at tier 4 with MAGMA_BLOCK and the <#FFAA00> or §6 colors.
        // Requirement1 has an empty next-step argument. The threshold of 100000000 makes the chain
        // run 100, 10000, 1000000, 10000000, 100000000.
        createAchievement(yamlFile, "Achievement40",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement40.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement40.Title"),
                "MAGMA_BLOCK",
                LanguageLoader.getTranslationMap().get("Achievement40.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement40.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement40.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement40.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement40.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement39", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_swim_one_cm%", "", "More", "100000000")
        );
        // Junk Fished ################################################################################
        createAchievement(yamlFile, "Achievement41",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement41.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement41.Title"),
                "COD",
                LanguageLoader.getTranslationMap().get("Achievement41.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement41.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement41.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement41.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement41.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement42", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_junk_fished%", "", "More", "100")
        );
        // Tier 1 of the junk-fishing chain on %statistic_junk_fished%. It reuses SALMON from the
        // fishing chain. Requirement1 names achievement41 and achievement43. The threshold is
        // 1000, ten times Achievement41's 100. Paper colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement42",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement42.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement42.Title"),
                "SALMON",
                LanguageLoader.getTranslationMap().get("Achievement42.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement42.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement42.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement42.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement42.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement41", "achievement43", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_junk_fished%", "", "More", "1000")
        );
        // Tier 2 of the junk-fishing chain with COOKED_SALMON, colored <#5555FF> or §a.
        // Requirement1 links achievement42 and achievement44. The junk count is compared with More
        // against 10000.
        createAchievement(yamlFile, "Achievement43",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement43.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement43.Title"),
                "COOKED_SALMON",
                LanguageLoader.getTranslationMap().get("Achievement43.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement43.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement43.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement43.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement43.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement42", "achievement44", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_junk_fished%", "", "More", "10000")
        );
        // Tier 3 of the junk-fishing chain with PUFFERFISH and the <#AA00AA> or §5 colors.
        // Requirement1 refers to achievement43 and achievement45. The PAPI threshold is 100000.
        createAchievement(yamlFile, "Achievement44",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement44.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement44.Title"),
                "PUFFERFISH",
                LanguageLoader.getTranslationMap().get("Achievement44.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement44.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement44.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement44.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement44.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement43", "achievement45", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_junk_fished%", "", "More", "100000")
        );
        // Final junk-fishing step at tier 4 with TROPICAL_FISH, colored <#FFAA00> or §6.
        // Requirement1 names achievement44 with no next step. The threshold of 1000000 ends a
        // chain that follows the same tenfold scale as the fishing chain.
        createAchievement(yamlFile, "Achievement45",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement45.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement45.Title"),
                "TROPICAL_FISH",
                LanguageLoader.getTranslationMap().get("Achievement45.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement45.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement45.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement45.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement45.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement44", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_junk_fished%", "", "More", "1000000")
        );
        // AnimalsBred ##############################################################################
        createAchievement(yamlFile, "Achievement46",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement46.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement46.Title"),
                "COD",
                LanguageLoader.getTranslationMap().get("Achievement46.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement46.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement46.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement46.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement46.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement47", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_animals_bred%", "", "More", "100")
        );
        // Tier 1 of the breeding chain on %statistic_animals_bred%. The materials repeat the
        // fishing set, starting here with SALMON. Requirement1 names achievement46 and
        // achievement48. The threshold is 1000 against Achievement46's 100. Paper colors are
        // <#55FF55>.
        createAchievement(yamlFile, "Achievement47",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement47.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement47.Title"),
                "SALMON",
                LanguageLoader.getTranslationMap().get("Achievement47.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement47.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement47.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement47.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement47.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement46", "achievement48", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_animals_bred%", "", "More", "1000")
        );
        // Tier 2 of the breeding chain with COOKED_SALMON and the <#5555FF> or §a colors.
        // Requirement1 links achievement47 and achievement49. The bred count must pass More
        // against 10000.
        createAchievement(yamlFile, "Achievement48",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement48.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement48.Title"),
                "COOKED_SALMON",
                LanguageLoader.getTranslationMap().get("Achievement48.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement48.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement48.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement48.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement48.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement47", "achievement49", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_animals_bred%", "", "More", "10000")
        );
        // Tier 3 of the breeding chain with PUFFERFISH, colored <#AA00AA> or §5. Requirement1
        // points to achievement48 and achievement50. The threshold is 100000.
        createAchievement(yamlFile, "Achievement49",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement49.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement49.Title"),
                "PUFFERFISH",
                LanguageLoader.getTranslationMap().get("Achievement49.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement49.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement49.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement49.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement49.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement48", "achievement50", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_animals_bred%", "", "More", "100000")
        );
        // Top breeding step at tier 4 with TROPICAL_FISH and the <#FFAA00> or §6 colors.
        // Requirement1 leaves the next-step argument empty. The threshold of 1000000 completes the
        // run of tenfold steps from 100.
        createAchievement(yamlFile, "Achievement50",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement50.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement50.Title"),
                "TROPICAL_FISH",
                LanguageLoader.getTranslationMap().get("Achievement50.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement50.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement50.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement50.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement50.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement49", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%statistic_animals_bred%", "", "More", "1000000")
        );
        // Quest Complete ############################################################################
        createAchievement(yamlFile, "Achievement51",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement51.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement51.Title"),
                "GRAY_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement51.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement51.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement51.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement51.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement51.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement52", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_total%", "", "More", "10")
        );
        // Tier 1 of the total-quests chain, which reads %rdq_quests_total% rather than a statistic
        // placeholder. GREEN_WOOL is its material. Requirement1 names achievement51 and
        // achievement53. The threshold is 50, five times the 10 of Achievement51. Paper colors are
        // <#55FF55>.
        createAchievement(yamlFile, "Achievement52",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement52.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement52.Title"),
                "GREEN_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement52.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement52.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement52.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement52.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement52.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement51", "achievement53", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_total%", "", "More", "50")
        );
        // Tier 2 of the total-quests chain with BLUE_WOOL, colored <#5555FF> or §a. Requirement1
        // links achievement52 and achievement54. The quest count is compared with More against
        // 200, four times the previous 50.
        createAchievement(yamlFile, "Achievement53",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement53.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement53.Title"),
                "BLUE_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement53.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement53.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement53.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement53.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement53.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement52", "achievement54", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_total%", "", "More", "200")
        );
        // Tier 3 of the total-quests chain with PURPLE_WOOL and the <#AA00AA> or §5 colors.
        // Requirement1 refers to achievement53 and achievement55. The threshold is 500.
        createAchievement(yamlFile, "Achievement54",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement54.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement54.Title"),
                "PURPLE_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement54.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement54.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement54.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement54.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement54.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement53", "achievement55", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_total%", "", "More", "500")
        );
        // Final total-quests step at tier 4 with YELLOW_WOOL, colored <#FFAA00> or §6.
        // Requirement1 names achievement54 and has no next step. The threshold jumps tenfold to
        // 5000, so the chain runs 10, 50, 200, 500, 5000.
        createAchievement(yamlFile, "Achievement55",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement55.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement55.Title"),
                "YELLOW_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement55.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement55.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement55.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement55.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement55.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "achievement54", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_total%", "", "More", "5000")
        );
        // Daily Quests ###########################################################################
        createAchievement(yamlFile, "Achievement56",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement56.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement56.Title"),
                "GRAY_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement56.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement56.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement56.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement56.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement56.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "achievement57", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_daily%", "", "More", "10")
        );
        // Tier 1 of the daily-quests chain on %rdq_quests_daily%, with GREEN_WOOL. Requirement1
        // names Achievement56 and Achievement58 with a capital A. The threshold is 30, three times
        // the 10 of Achievement56. Paper colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement57",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement57.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement57.Title"),
                "GREEN_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement57.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement57.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement57.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement57.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement57.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement56", "Achievement58", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_daily%", "", "More", "30")
        );
        // Tier 2 of the daily-quests chain with BLUE_WOOL and the <#5555FF> or §a colors.
        // Requirement1 links Achievement57 and Achievement59. The daily count is compared with
        // More against 90.
        createAchievement(yamlFile, "Achievement58",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement58.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement58.Title"),
                "BLUE_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement58.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement58.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement58.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement58.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement58.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement57", "Achievement59", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_daily%", "", "More", "90")
        );
        // Tier 3 of the daily-quests chain with PURPLE_WOOL, colored <#AA00AA> or §5. Requirement1
        // points to Achievement58 and Achievement60. The threshold is 180, double the previous
        // step.
        createAchievement(yamlFile, "Achievement59",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement59.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement59.Title"),
                "PURPLE_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement59.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement59.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement59.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement59.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement59.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement58", "Achievement60", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_daily%", "", "More", "180")
        );
        // Top daily-quests step at tier 4 with YELLOW_WOOL and the <#FFAA00> or §6 colors.
        // Requirement1 names Achievement59 with an empty next-step argument. The threshold of 365
        // ends the chain of 10, 30, 90, 180, 365.
        createAchievement(yamlFile, "Achievement60",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement60.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement60.Title"),
                "YELLOW_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement60.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement60.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement60.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement60.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement60.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement59", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_daily%", "", "More", "365")
        );
        // Weekly Quests ###########################################################################
        createAchievement(yamlFile, "Achievement61",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement61.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement61.Title"),
                "GRAY_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement61.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement61.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement61.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement61.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement61.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement62", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_weekly%", "", "More", "1")
        );
        // Tier 1 of the weekly-quests chain on %rdq_quests_weekly%, with GREEN_WOOL. Requirement1
        // names Achievement61 and Achievement63. The threshold is 4, up from the 1 of
        // Achievement61. Paper colors are <#55FF55>, with the legacy codes as written in the call.
        createAchievement(yamlFile, "Achievement62",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement62.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement62.Title"),
                "GREEN_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement62.Lore"),
                Depends.isPaper() ? "<#55FF55>" +LanguageLoader.getTranslationMap().get("Achievement62.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement62.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement62.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement62.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement61", "Achievement63", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_weekly%", "", "More", "4")
        );
        // Tier 2 of the weekly-quests chain with BLUE_WOOL, colored <#5555FF> or §a. Requirement1
        // links Achievement62 and Achievement64. The weekly count is compared with More against
        // 12, three times the previous 4.
        createAchievement(yamlFile, "Achievement63",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement63.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement63.Title"),
                "BLUE_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement63.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement63.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement63.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement63.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement63.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement62", "Achievement64", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_weekly%", "", "More", "12")
        );
        // Tier 3 of the weekly-quests chain with PURPLE_WOOL and the <#AA00AA> or §5 colors.
        // Requirement1 refers to Achievement63 and Achievement65. The threshold is 24, double the
        // step before.
        createAchievement(yamlFile, "Achievement64",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement64.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement64.Title"),
                "PURPLE_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement64.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement64.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement64.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement64.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement64.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement63", "Achievement65", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_weekly%", "", "More", "24")
        );
        // Final weekly-quests step at tier 4 with YELLOW_WOOL, colored <#FFAA00> or §6.
        // Requirement1 names Achievement64 and no next step. The threshold of 52 ends the chain of
        // 1, 4, 12, 24, 52.
        createAchievement(yamlFile, "Achievement65",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement65.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement65.Title"),
                "YELLOW_WOOL",
                LanguageLoader.getTranslationMap().get("Achievement65.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement65.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement65.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement65.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement65.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement64", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_weekly%", "", "More", "52")
        );
        // Machines Total ###########################################################################
        createAchievement(yamlFile, "Achievement66",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement66.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement66.Title"),
                "FURNACE",
                LanguageLoader.getTranslationMap().get("Achievement66.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement66.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement66.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement66.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement66.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement67", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_machines_total%", "", "More", "1")
        );

        // Tier 1 of the total-machines chain on %rdq_machines_total%, with GREEN_DYE. Requirement1
        // names Achievement66 and Achievement68. The threshold is 10, ten times the 1 of
        // Achievement66. Paper colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement67",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement67.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement67.Title"),
                "GREEN_DYE",
                LanguageLoader.getTranslationMap().get("Achievement67.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement67.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement67.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement67.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement67.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement66", "Achievement68", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_machines_total%", "", "More", "10")
        );

        // Tier 2 of the total-machines chain with BLUE_DYE and the <#5555FF> or §a colors.
        // Requirement1 links Achievement67 and Achievement69. The machine count is compared with
        // More against 100.
        createAchievement(yamlFile, "Achievement68",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement68.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement68.Title"),
                "BLUE_DYE",
                LanguageLoader.getTranslationMap().get("Achievement68.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement68.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement68.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement68.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement68.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement67", "Achievement69", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_machines_total%", "", "More", "100")
        );
        // Tier 3 of the total-machines chain with PURPLE_DYE, colored <#AA00AA> or §5.
        // Requirement1 points to Achievement68 and Achievement70. The threshold is 500, a factor
        // of five rather than ten.
        createAchievement(yamlFile, "Achievement69",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement69.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement69.Title"),
                "PURPLE_DYE",
                LanguageLoader.getTranslationMap().get("Achievement69.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement69.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement69.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement69.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement69.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement68", "Achievement70", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_machines_total%", "", "More", "500")
        );
        // Top total-machines step at tier 4 with YELLOW_DYE and the <#FFAA00> or §6 colors.
        // Requirement1 has an empty next-step argument. The threshold of 1000 doubles the previous
        // 500 and ends the chain.
        createAchievement(yamlFile, "Achievement70",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement70.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement70.Title"),
                "YELLOW_DYE",
                LanguageLoader.getTranslationMap().get("Achievement70.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement70.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement70.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement70.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement70.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement69", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_machines_total%", "", "More", "1000")
        );
        // Machines Crafters ########################################################################
        createAchievement(yamlFile, "Achievement71",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement71.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement71.Title"),
                "GRAY_TERRACOTTA",
                LanguageLoader.getTranslationMap().get("Achievement71.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement71.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement71.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement71.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement71.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement72", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_crafters_total%", "", "More", "1")
        );
        // Second step of the crafter-machines chain, which uses %rdq_crafters_total%. It is
        // linked between Achievement71 and Achievement73. The steps follow the same 1, 10, 100,
        // 500, 1000 scale as the total-machines chain.
        createAchievement(yamlFile, "Achievement72",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement72.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement72.Title"),
                "GREEN_TERRACOTTA",
                LanguageLoader.getTranslationMap().get("Achievement72.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement72.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement72.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement72.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement72.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement71", "Achievement73", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_crafters_total%", "", "More", "10")
        );
        // Tier 2 of the crafter-machines chain with BLUE_TERRACOTTA, colored <#5555FF> on Paper
        // and §a otherwise. Requirement1 names Achievement72 before it and Achievement74 after it.
        // The crafter count is compared with More against 100.
        createAchievement(yamlFile, "Achievement73",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement73.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement73.Title"),
                "BLUE_TERRACOTTA",
                LanguageLoader.getTranslationMap().get("Achievement73.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement73.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement73.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement73.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement73.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement72", "Achievement74", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_crafters_total%", "", "More", "100")
        );
        // Tier 3 of the crafter-machines chain, colored <#AA00AA> or §5. It reuses BLUE_TERRACOTTA
        // from Achievement73. Requirement1 refers to Achievement73 and Achievement75. The
        // threshold is 500 on %rdq_crafters_total%.
        createAchievement(yamlFile, "Achievement74",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement74.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement74.Title"),
                "BLUE_TERRACOTTA",
                LanguageLoader.getTranslationMap().get("Achievement74.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement74.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement74.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement74.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement74.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement73", "Achievement75", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_crafters_total%", "", "More", "500")
        );
        // Final crafter-machines step at tier 4 with YELLOW_TERRACOTTA and the <#FFAA00> or §6
        // colors. Requirement1 names Achievement74 and leaves the next step empty. The chain ends
        // at 1000 crafters.
        createAchievement(yamlFile, "Achievement75",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement75.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement75.Title"),
                "YELLOW_TERRACOTTA",
                LanguageLoader.getTranslationMap().get("Achievement75.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement75.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement75.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement75.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement75.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement74", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_crafters_total%", "", "More", "1000")
        );
        // Machines Collectors ########################################################################
        createAchievement(yamlFile, "Achievement76",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement76.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement76.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement76.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement76.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement76.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement76.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement76.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement77", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_collectors_total%", "", "More", "1")
        );
        // Second step of the collector-machines chain, which uses %rdq_collectors_total%. It is
        // linked between Achievement76 and Achievement78, on the same 1, 10, 100, 500, 1000 scale.
        createAchievement(yamlFile, "Achievement77",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement77.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement77.Title"),
                "GREEN_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement77.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement77.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement77.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement77.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement77.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement76", "Achievement78", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_collectors_total%", "", "More", "10")
        );
        // Tier 2 of the collector-machines chain with BLUE_CONCRETE, colored <#5555FF> or §a.
        // Requirement1 links Achievement77 and Achievement79. The collector count must pass More
        // against 100.
        createAchievement(yamlFile, "Achievement78",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement78.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement78.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement78.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement78.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement78.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement78.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement78.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement77", "Achievement79", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_collectors_total%", "", "More", "100")
        );
        // Tier 3 of the collector-machines chain with PURPLE_CONCRETE and the <#AA00AA> or §5
        // colors. Requirement1 points to Achievement78 and Achievement80. The threshold on
        // %rdq_collectors_total% is 500.
        createAchievement(yamlFile, "Achievement79",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement79.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement79.Title"),
                "PURPLE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement79.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement79.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement79.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement79.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement79.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement78", "Achievement80", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_collectors_total%", "", "More", "500")
        );
        // Top collector-machines step at tier 4 with YELLOW_CONCRETE, colored <#FFAA00> or §6.
        // Requirement1 names only Achievement79. The threshold of 1000 closes this chain.
        createAchievement(yamlFile, "Achievement80",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement80.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement80.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement80.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement80.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement80.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement80.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement80.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement79", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_collectors_total%", "", "More", "1000")
        );
        // McMMO Power Level ###################################################################
        createAchievement(yamlFile, "Achievement81",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement81.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement81.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement81.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement81.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement81.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement81.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement81.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement82", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_skills_power_level%", "", "More", "100")
        );
        // Second step of the power-level chain, which uses %rdq_skills_power_level%. It is linked
        // between Achievement81 and Achievement83. The steps run 100, 500, 1000, 5000, 10000,
        // alternating factors of 5 and 2.
        createAchievement(yamlFile, "Achievement82",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement82.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement82.Title"),
                "GREEN_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement82.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement82.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement82.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement82.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement82.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement81", "Achievement83", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_skills_power_level%", "", "More", "500")
        );
        // Tier 2 of the power-level chain with BLUE_CONCRETE and the <#5555FF> or §a colors.
        // Requirement1 names Achievement82 and Achievement84. The power level is compared with
        // More against 1000.
        createAchievement(yamlFile, "Achievement83",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement83.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement83.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement83.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement83.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement83.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement83.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement83.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement82", "Achievement84", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_skills_power_level%", "", "More", "1000")
        );
        // Tier 3 of the power-level chain with PURPLE_CONCRETE, colored <#AA00AA> or §5.
        // Requirement1 refers to Achievement83 and Achievement85. The threshold on
        // %rdq_skills_power_level% is 5000.
        createAchievement(yamlFile, "Achievement84",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement84.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement84.Title"),
                "PURPLE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement84.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement84.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement84.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement84.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement84.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement83", "Achievement85", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_skills_power_level%", "", "More", "5000")
        );
        // Final power-level step at tier 4 with YELLOW_CONCRETE and the <#FFAA00> or §6 colors.
        // Requirement1 has an empty next-step argument. The threshold of 10000 is the chain's
        // highest value.
        createAchievement(yamlFile, "Achievement85",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement85.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement85.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement85.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement85.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement85.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement85.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement85.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement84", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_skills_power_level%", "", "More", "10000")
        );
        // Jobs Total ###################################################################
        createAchievement(yamlFile, "Achievement86",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement86.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement86.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement86.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement86.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement86.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement86.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement86.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement87", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_jobs_total%", "", "More", "25")
        );
        // Tier 1 of the jobs chain on %rdq_jobs_total%, with GREEN_CONCRETE. Requirement1 names
        // Achievement86 and Achievement88. The threshold is 50, double the 25 of Achievement86.
        // Paper colors are <#55FF55>, and the legacy codes are as written in each argument.
        createAchievement(yamlFile, "Achievement87",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement87.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement87.Title"),
                "GREEN_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement87.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement87.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement87.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement87.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement87.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement86", "Achievement88", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_jobs_total%", "", "More", "50")
        );
        // Tier 2 of the jobs chain with BLUE_CONCRETE, colored <#5555FF> or §a. Requirement1 links
        // Achievement87 and Achievement89. The jobs value is compared with More against 100,
        // doubling again.
        createAchievement(yamlFile, "Achievement88",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement88.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement88.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement88.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement88.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement88.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement88.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement88.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement87", "Achievement89", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_jobs_total%", "", "More", "100")
        );
        // Tier 3 of the jobs chain with PURPLE_CONCRETE and the <#AA00AA> or §5 colors.
        // Requirement1 points to Achievement88 and Achievement90. The threshold is 250, two and a
        // half times the previous step.
        createAchievement(yamlFile, "Achievement89",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement89.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement89.Title"),
                "PURPLE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement89.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement89.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement89.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement89.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement89.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement88", "Achievement90", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_jobs_total%", "", "More", "250")
        );
        // Top jobs step at tier 4 with YELLOW_CONCRETE, colored <#FFAA00> or §6. Requirement1
        // names Achievement89 and no next step. The threshold of 500 ends the chain of 25, 50,
        // 100, 250, 500.
        createAchievement(yamlFile, "Achievement90",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement90.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement90.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement90.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement90.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement90.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement90.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement90.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement89", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_jobs_total%", "", "More", "500")
        );
        // Raindrops Gained ##############################################################
        createAchievement(yamlFile, "Achievement91",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement91.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement91.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement91.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement91.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement91.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement91.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement91.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement92", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_raindrops_gained%", "", "More", "100")
        );
        // Tier 1 of the raindrops chain on %rdq_raindrops_gained%, with GREEN_CONCRETE.
        // Requirement1 names Achievement91 and Achievement93. The threshold is 1000, ten times
        // Achievement91's 100. Paper colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement92",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement92.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement92.Title"),
                "GREEN_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement92.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement92.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement92.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement92.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement92.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement91", "Achievement93", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_raindrops_gained%", "", "More", "1000")
        );
        // Tier 2 of the raindrops chain with BLUE_CONCRETE and the <#5555FF> or §a colors.
        // Requirement1 links Achievement92 and Achievement94. The threshold becomes 5000, a factor
        // of five.
        createAchievement(yamlFile, "Achievement93",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement93.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement93.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement93.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement93.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement93.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement93.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement93.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement92", "Achievement94", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_raindrops_gained%", "", "More", "5000")
        );
        // Tier 3 of the raindrops chain with PURPLE_CONCRETE, colored <#AA00AA> or §5.
        // Requirement1 refers to Achievement93 and Achievement95. The gained amount is compared
        // with More against 25000.
        createAchievement(yamlFile, "Achievement94",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement94.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement94.Title"),
                "PURPLE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement94.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement94.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement94.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement94.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement94.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement93", "Achievement95", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_raindrops_gained%", "", "More", "25000")
        );
        // Final raindrops step at tier 4 with YELLOW_CONCRETE and the <#FFAA00> or §6 colors.
        // Requirement1 leaves the next-step argument empty. The threshold of 100000 ends the chain
        // of 100, 1000, 5000, 25000, 100000.
        createAchievement(yamlFile, "Achievement95",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement95.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement95.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement95.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement95.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement95.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement95.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement95.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement94", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_raindrops_gained%", "", "More", "100000")
        );
        // Water Gathered ##############################################################
        createAchievement(yamlFile, "Achievement96",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement96.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement96.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement96.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement96.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement96.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement96.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement96.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement97", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_water_gathered%", "", "More", "100")
        );
        // Tier 1 of the water chain on %rdq_water_gathered%. It keeps GRAY_CONCRETE, the same
        // material as Achievement96, while its colors move to <#55FF55> on Paper. Requirement1
        // names Achievement96 and Achievement98. The threshold is 1000.
        createAchievement(yamlFile, "Achievement97",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement97.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement97.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement97.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement97.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement97.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement97.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement97.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement96", "Achievement98", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_water_gathered%", "", "More", "1000")
        );
        // Tier 2 of the water chain with BLUE_CONCRETE, colored <#5555FF> or §a. Requirement1
        // links Achievement97 and Achievement99. The gathered amount must pass More against 5000.
        createAchievement(yamlFile, "Achievement98",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement98.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement98.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement98.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement98.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement98.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement98.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement98.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement97", "Achievement99", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_water_gathered%", "", "More", "5000")
        );
        // Tier 3 of the water chain, colored <#AA00AA> or §5. It reuses BLUE_CONCRETE from the
        // step before. Requirement1 points to Achievement98 and Achievement100. The threshold is
        // 25000.
        createAchievement(yamlFile, "Achievement99",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement99.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement99.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement99.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement99.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement99.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement99.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement99.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement98", "Achievement100", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_water_gathered%", "", "More", "25000")
        );
        // Top water step at tier 4 with YELLOW_CONCRETE and the <#FFAA00> or §6 colors.
        // Requirement1 names Achievement99 only. The threshold of 100000 matches the raindrops
        // chain's scale at every tier.
        createAchievement(yamlFile, "Achievement100",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement100.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement100.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement100.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement100.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement100.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement100.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement100.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement99", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_water_gathered%", "", "More", "100000")
        );
        // Lava Gathered ##############################################################
        createAchievement(yamlFile, "Achievement101",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement101.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement101.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement101.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement101.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement101.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement101.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement101.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement102", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_gathered%", "", "More", "100")
        );
        // Tier 1 of the lava chain on %rdq_lava_gathered%, with GREEN_CONCRETE. Requirement1 names
        // Achievement101 and Achievement103. The threshold is 1000, ten times Achievement101's
        // 100. Paper colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement102",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement102.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement102.Title"),
                "GREEN_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement102.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement102.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement102.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement102.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement102.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement101", "Achievement103", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_gathered%", "", "More", "1000")
        );
        // Tier 2 of the lava chain with BLUE_CONCRETE, colored <#5555FF> or §a. Requirement1 links
        // Achievement102 and Achievement104. The gathered amount is compared with More against
        // 5000.
        createAchievement(yamlFile, "Achievement103",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement103.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement103.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement103.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement103.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement103.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement103.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement103.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement102", "Achievement104", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_gathered%", "", "More", "5000")
        );
        // Tier 3 of the lava chain with PURPLE_CONCRETE and the <#AA00AA> or §5 colors.
        // Requirement1 refers to Achievement103 and Achievement105. The threshold is 25000.
        createAchievement(yamlFile, "Achievement104",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement104.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement104.Title"),
                "PURPLE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement104.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement104.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement104.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement104.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement104.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement103", "Achievement105", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_gathered%", "", "More", "25000")
        );
        // Final lava step at tier 4 with YELLOW_CONCRETE, colored <#FFAA00> or §6. Requirement1
        // has an empty next-step argument. The chain ends at 100000, the same scale as the water
        // and raindrops chains.
        createAchievement(yamlFile, "Achievement105",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement105.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement105.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement105.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement105.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement105.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement105.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement105.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement104", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_gathered%", "", "More", "100000")
        );
        // Death By Lava ##############################################################
        createAchievement(yamlFile, "Achievement106",
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement106.Title") : "§8" + LanguageLoader.getTranslationMap().get("Achievement106.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement106.Lore"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement106.Prefix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement106.Prefix"),
                Depends.isPaper() ? "<#555555>" + LanguageLoader.getTranslationMap().get("Achievement106.Suffix") : "§8" + LanguageLoader.getTranslationMap().get("Achievement106.Suffix"),
                0,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "Achievement107", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_deaths%", "", "More", "1")
        );
        // Tier 1 of the lava-deaths chain on %rdq_lava_deaths%, with GREEN_CONCRETE. Requirement1
        // names Achievement106 and Achievement108. The threshold is 10, ten times the 1 of
        // Achievement106. Paper colors are <#55FF55>.
        createAchievement(yamlFile, "Achievement107",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement107.Title") : "§s" + LanguageLoader.getTranslationMap().get("Achievement107.Title"),
                "GREEN_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement107.Lore"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement107.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement107.Prefix"),
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Achievement107.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement107.Suffix"),
                1,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement106", "Achievement108", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_deaths%", "", "More", "10")
        );
        // Tier 2 of the lava-deaths chain with BLUE_CONCRETE and the <#5555FF> or §a colors.
        // Requirement1 links Achievement107 and Achievement109. The death count is compared with
        // More against 25.
        createAchievement(yamlFile, "Achievement108",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement108.Title") : "§a" + LanguageLoader.getTranslationMap().get("Achievement108.Title"),
                "BLUE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement108.Lore"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement108.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement108.Prefix"),
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Achievement108.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Achievement108.Suffix"),
                2,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement107", "Achievement109", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_deaths%", "", "More", "25")
        );
        // Tier 3 of the lava-deaths chain with PURPLE_CONCRETE, colored <#AA00AA> or §5.
        // Requirement1 points to Achievement108 and Achievement110. The threshold is 100, four
        // times the previous 25.
        createAchievement(yamlFile, "Achievement109",
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement109.Title") : "§5" + LanguageLoader.getTranslationMap().get("Achievement109.Title"),
                "PURPLE_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement109.Lore"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement109.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement109.Prefix"),
                Depends.isPaper() ? "<#AA00AA>" + LanguageLoader.getTranslationMap().get("Achievement109.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Achievement109.Suffix"),
                3,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement108", "Achievement110", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_deaths%", "", "More", "100")
        );
        // Last chained entry in the file, at tier 4 with YELLOW_CONCRETE and the <#FFAA00> or §6
        // colors. Requirement1 names Achievement109 only. The threshold of 500 ends the chain of
        // 1, 10, 25, 100, 500; the entries after it are standalone tier-5 achievements.
        createAchievement(yamlFile, "Achievement110",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement110.Title") : "§6" + LanguageLoader.getTranslationMap().get("Achievement110.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement110.Lore"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement110.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement110.Prefix"),
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Achievement110.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Achievement110.Suffix"),
                4,
                new AchievementRequirementYAML("Requirement1", "Achievement", "Achievement109", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_lava_deaths%", "", "More", "500")
        );
        // Longest Fall ##############################################################
        createAchievement(yamlFile, "Achievement111",
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Achievement111.Title") : "§4" + LanguageLoader.getTranslationMap().get("Achievement111.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement111.Lore"),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Achievement111.Prefix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement111.Prefix"),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Achievement111.Suffix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement111.Suffix"),
                5,
                new AchievementRequirementYAML("Requirement1", "PAPI", "%rdq_fall_longest%", "", "More", "100")
        );
        // Every Passive ##############################################################
        createAchievement(yamlFile, "Achievement112",
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Achievement112.Title") : "§4" + LanguageLoader.getTranslationMap().get("Achievement112.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement112.Lore"),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Achievement112.Prefix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement112.Prefix"),
                Depends.isPaper() ? "<#AA0000>" + LanguageLoader.getTranslationMap().get("Achievement112.Suffix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement112.Suffix"),
                5,
                new AchievementRequirementYAML("Requirement1", "PAPI", "%rdq_passives_all%", "", "Equals", "true")
        );
        // Specific Quests #################################################################
        // Quest 500
        createAchievement(yamlFile, "Achievement113",
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement113.Title") : "§4" + LanguageLoader.getTranslationMap().get("Achievement113.Title"),
                "GRAY_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement113.Lore"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement113.Prefix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement113.Prefix"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement113.Suffix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement113.Suffix"),
                5,
                new AchievementRequirementYAML("Requirement1", "PAPI", "%rdq_quests_quest500_count%", "", "Equals", "1")
        );
        // Quest 207
        createAchievement(yamlFile, "Achievement114",
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement114.Title") : "§4" + LanguageLoader.getTranslationMap().get("Achievement114.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement114.Lore"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement114.Prefix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement114.Prefix"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement114.Suffix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement114.Suffix"),
                5,
                new AchievementRequirementYAML("Requirement1", "PAPI", "%rdq_quests_quest207_count%", "", "More", "10")
        );
        // Quest 210
        createAchievement(yamlFile, "Achievement115",
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement115.Title") : "§4" + LanguageLoader.getTranslationMap().get("Achievement115.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement115.Lore"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement115.Prefix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement115.Prefix"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement115.Suffix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement115.Suffix"),
                5,
                new AchievementRequirementYAML("Requirement1", "PAPI", "%rdq_quests_quest210_count%", "", "More", "10")
        );
        // Quests 400 to 423
        createAchievement(yamlFile, "Achievement116",
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement116.Title") : "§4" + LanguageLoader.getTranslationMap().get("Achievement116.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement116.Lore"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement116.Prefix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement116.Prefix"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement116.Suffix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement116.Suffix"),
                5,
                new AchievementRequirementYAML("Requirement1", "PAPI", "%rdq_quests_quest400_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_quests_quest401_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement3", "PAPI", "%rdq_quests_quest402_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement4", "PAPI", "%rdq_quests_quest403_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement5", "PAPI", "%rdq_quests_quest404_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement6", "PAPI", "%rdq_quests_quest405_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement7", "PAPI", "%rdq_quests_quest406_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement8", "PAPI", "%rdq_quests_quest407_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement9", "PAPI", "%rdq_quests_quest408_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement10", "PAPI", "%rdq_quests_quest409_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement11", "PAPI", "%rdq_quests_quest410_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement12", "PAPI", "%rdq_quests_quest411_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement13", "PAPI", "%rdq_quests_quest412_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement14", "PAPI", "%rdq_quests_quest413_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement15", "PAPI", "%rdq_quests_quest414_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement16", "PAPI", "%rdq_quests_quest415_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement17", "PAPI", "%rdq_quests_quest416_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement18", "PAPI", "%rdq_quests_quest417_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement19", "PAPI", "%rdq_quests_quest418_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement20", "PAPI", "%rdq_quests_quest419_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement21", "PAPI", "%rdq_quests_quest420_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement22", "PAPI", "%rdq_quests_quest421_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement23", "PAPI", "%rdq_quests_quest422_count%", "", "More", "1"),
                new AchievementRequirementYAML("Requirement24", "PAPI", "%rdq_quests_quest423_count%", "", "More", "1")
        );
        // Bounty Kills ################################################################
        createAchievement(yamlFile, "Achievement117",
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement117.Title") : "§4" + LanguageLoader.getTranslationMap().get("Achievement117.Title"),
                "YELLOW_CONCRETE",
                LanguageLoader.getTranslationMap().get("Achievement117.Lore"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement117.Prefix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement117.Prefix"),
                Depends.isPaper() ? "<#808080>" + LanguageLoader.getTranslationMap().get("Achievement117.Suffix") : "§4" + LanguageLoader.getTranslationMap().get("Achievement117.Suffix"),
                5,
                new AchievementRequirementYAML("Requirement1", "Achievement", "", "", "Equals", "true"),
                new AchievementRequirementYAML("Requirement2", "PAPI", "%rdq_bounty_kills%", "", "More", "1")
        );

    }


    /**
     * Registers one achievement. The section named by the second argument receives Title,
     * Material, Lore, Prefix, Suffix and Tier, and each requirement gets its own subsection under
     * Requirements, keyed by its id. The title, prefix and suffix are stored exactly as passed, so
     * callers must add any color codes themselves. Requirements are varargs: the shown calls pass
     * from one up to twenty-four, and passing none would leave the achievement without a
     * Requirements subsection from this method.
     */
    public void createAchievement(YamlFile yamlFile, String section, String title, String material, String lore, String prefix, String suffix, int tier, AchievementRequirementYAML... requirements) {
        // The achievement's own section is obtained through YamlHandler using the bare section
        // name, for example Achievement2 at the top level of the file.
        ConfigurationSection achievement = YamlHandler.createOrGetSection(yamlFile, section);
        // Values go in through addDefault rather than set, so they are registered as defaults for
        // their keys rather than written over them directly.
        achievement.addDefault("Title", title);
        achievement.addDefault("Material", material);
        // Lore is stored as a YAML list with exactly one entry holding the whole translated
        // string. Readers that expect a list of lines get a single element, however long the text
        // is.
        List<String> list = new ArrayList<String>();
        list.add(lore);
        achievement.addDefault("Lore", list);
        achievement.addDefault("Prefix", prefix);
        achievement.addDefault("Suffix", suffix);
        // Tier is stored as a number. The chains in loadDefaults use 0 to 4 in order, and the
        // standalone entries use 5.
        achievement.addDefault("Tier", tier);

        // Requirements are processed in the order passed, so for the 24-entry call Requirement1
        // through Requirement24 are registered in sequence. An empty varargs array makes the loop
        // body never run.
        Arrays.stream(requirements).iterator().forEachRemaining(requirement -> {
            // The dotted path nests each requirement under its achievement, for example
            // Achievement2.Requirements.Requirement1. The id is the final key, so two requirements
            // with the same id in one call would resolve to the same subsection.
            ConfigurationSection achievement_requirement = YamlHandler.createOrGetSection(yamlFile, section + ".Requirements." + requirement.id());
            // Type, Condition, Argument and Result are registered for every requirement; Path is
            // the only key that may be left out.
            achievement_requirement.addDefault("Type", requirement.type());
            achievement_requirement.addDefault("Condition", requirement.condition());
            // When the record's path is empty or whitespace only, no Path key is registered for
            // that requirement. Readers therefore have to handle a missing Path key, not an empty
            // string. A null path would throw here, because isBlank is called on it directly.
            if(!requirement.path().isBlank()) achievement_requirement.addDefault("Path", requirement.path());
            achievement_requirement.addDefault("Argument", requirement.argument());
            // Result is registered last, after the optional Path, so a requirement's keys always
            // appear in the same relative order whether or not Path is present.
            achievement_requirement.addDefault("Result", requirement.result());
        });
    }
}
