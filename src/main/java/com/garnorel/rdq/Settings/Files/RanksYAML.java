/*
 * Builds and loads the ranks.yml configuration in a ranks folder under the plugin's data folder.
 * On first creation it fills the file with a default entry and a tree of twenty-one ranks.
 * getConfig is the entry point: it loads the file, calls loadDefaults only when the file did not
 * exist, and then saves. loadDefaults sets header and formatting options, then for each rank calls
 * createDefaultRankSections for the shared keys and createSection for each requirement or cost
 * entry. Titles, prefixes, suffixes and web lore come from LanguageLoader's translation map, and
 * values that depend on isPaper(), isMcMMO(), isJobsReborn() or isEcoJobs() are decided once, at
 * generation time.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;
import org.simpleyaml.configuration.implementation.SimpleYamlImplementation;
import org.simpleyaml.configuration.implementation.snakeyaml.lib.DumperOptions;

import static com.garnorel.rdq.Settings.Depends.isEcoJobs;
import static com.garnorel.rdq.Settings.Depends.isJobsReborn;
import static com.garnorel.rdq.Settings.Depends.isMcMMO;
import static com.garnorel.rdq.Settings.Depends.isPaper;
import static com.garnorel.rdq.Settings.Files.YamlHandler.createOrGetSection;

/**
 * Has no fields, so instances share no state. Each getConfig call builds a new YamlFile and reads
 * the file from disk again, so a caller that wants one shared copy has to keep the returned object
 * itself.
 */
public class RanksYAML {
    //Get configuration file
    public YamlFile getConfig() {
        // The path joins the data folder's string form with a fixed relative path by
        // concatenation. A new YamlFile object is made on every call, and nothing is cached
        // between calls.
        YamlFile rankfile = new YamlFile(RDQ.getInstance().getDataFolder() + "/ranks/ranks.yml");
        // Creation, loading, default generation and the inner save all share this outer catch. Any
        // Exception from them becomes a logged warning, and the method still returns rankfile,
        // which may then be unloaded or only partly filled.
        try {
            // Defaults are generated only for a file that does not exist yet. An existing file is
            // loaded as it is, so owners' edits are kept, and ranks removed from it are not put
            // back on later loads.
            if (!rankfile.exists()) {
                // The empty file is created on disk first, so that the load on the next step has a
                // file to read.
                rankfile.createNewFile();
                // The new empty file is loaded before loadDefaults runs, so the generated header,
                // sections and comments are added to an object that has already been loaded.
                rankfile.loadWithComments();
                loadDefaults(rankfile);
                // This warning is logged only after loadDefaults returns. If generation throws,
                // control jumps to the outer catch and this message is never logged.
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/ranks/ranks.yml");
            } else {
                // The message is logged before the load, so it appears even when the load below
                // then fails.
                RDQ.getInstance().sendLoggerInfoColorized("Rank files found, loading configurations...");
                // Comments are read along with the values, so owner-written comments are still
                // present when the file is saved below.
                rankfile.loadWithComments();
            }

            // The save has its own try so that a failed write is logged apart from load errors.
            // The object loaded above is still returned after such a failure.
            try {
                // The save runs on both branches. For a new file it writes what loadDefaults
                // built, and for an existing file it writes back the content just loaded.
                rankfile.save();
            } catch (IOException e) {
                // Only the exception message is logged, with no stack trace.
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            // Catches every Exception, including runtime ones such as a ClassCastException from
            // the cast inside loadDefaults, so none of them reaches the caller from these steps.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        // The same object is returned whatever happened above. From the return value alone, a
        // caller cannot tell a failed load from an empty file.
        return rankfile;
    }

    /**
     * Collects up to six web lore lines for a rank from the translation map. It checks the keys
     * Ranks.<rank>.WebLore1 to Ranks.<rank>.WebLore6 in order and keeps only those present. A
     * missing number is skipped rather than ending the loop, so if only WebLore1 and WebLore3
     * exist for rank1, the result holds those two values in that order. A seventh key is never
     * read. The list is new on each call and is empty, not null, when no key matches. The method
     * is static, so it can be called without an instance.
     */
    @NotNull
    public static ArrayList<String> getWebLore(String rank) {
        ArrayList<String> webLore = new ArrayList<>();
        //Add Lore to List
        for (int i = 1; i <= 6; i++) {
            // containsKey guards the lookup, so an absent key adds nothing. The map is fetched
            // twice for each found key, once to test and once to read.
            if (LanguageLoader.getTranslationMap().containsKey("Ranks." + rank + ".WebLore" + i)) {
                // The value is added exactly as stored, with no colour tag in front. In
                // loadDefaults, by contrast, titles, prefixes and suffixes get a tag before the
                // translated text.
                webLore.add(LanguageLoader.getTranslationMap().get("Ranks." + rank + ".WebLore" + i));
            }
        }
        // The returned list is handed straight to createDefaultRankSections as each rank's WebLore
        // value.
        return webLore;
    }

    /**
     * Fills a newly created, already loaded rankfile with the default entry and ranks rank1 to
     * rank21. Each rank block first calls createDefaultRankSections for the shared keys, then
     * createSection for each requirement and cost, and some blocks then call setComment on paths
     * those calls have just built. The method does not save; getConfig saves after it returns.
     */
    public void loadDefaults(@NotNull YamlFile rankfile) {
        // The header formatter adds a prefix to the first header line and a suffix to the last
        // one, framing the header text set next.
        rankfile.options().headerFormatter().prefixFirst("# ##############################################").suffixLast("##############################################");
        // The header is a single literal split into lines by embedded newline characters. Its
        // spacing is part of the layout and is written exactly as given.
        rankfile.setHeader("                                             #\n           ROFL:ROFL:LOL:ROFL:ROFL           #\n           _________||___________            #\n           L      /           [ O\\           #\n           LOL=====           |_|_\\          #\n           L     B|O M B           )         #\n           F |______,-------¬_____/          #\n           T //    }-OMGROCKET))             #\n           W // _______||_||_________/_/     #\n                                             #\n##############################################\n                                             #\n                     RANKS                   #\n                                             #\n");
        // The PRETTY format applies to the comments attached with setComment throughout this
        // method.
        rankfile.setCommentFormat(YamlCommentFormat.PRETTY);
        // The cast assumes the file's implementation is SimpleYamlImplementation, which exposes
        // the snakeyaml DumperOptions. With any other implementation the cast throws
        // ClassCastException, which getConfig's outer catch logs.
        DumperOptions ymlOpt = ((SimpleYamlImplementation) rankfile.getImplementation()).getDumperOptions();
        // Turning off line splitting keeps long string values on a single line when saved, instead
        // of folding them across several lines.
        ymlOpt.setSplitLines(false);

        //Default rank
        ConfigurationSection def = createOrGetSection(rankfile, "default");
        // The default entry's Path list holds only rank1, so rank1 is the single root that every
        // other rank is reached from.
        ArrayList<String> path = new ArrayList<>();
        path.add("rank1");
        def.addDefault("Path", path);
        // default is given its own group name, in the same way that each rank below uses its rank
        // ID as its LuckPermsGroup.
        def.addDefault("LuckPermsGroup", "default");
        // Weight 0 and Tier 0 sit below every generated rank, whose weights start at 1 and whose
        // tiers start at 1.
        def.addDefault("Weight", 0);
        def.addDefault("Tier", 0);
        // The comment is attached to the default path after its keys are added. The string pieces
        // are joined with newline characters into one comment block above default.
        rankfile.setComment("default", "In order for this to work, server owners must use /<BaseCommand> creategroups or manually create\n" +
                "All groups in LuckPerms. Note if you manually create them, inheritance is handled by the plugin.\n" +
                "This plugin will assign each player the group upon rank up. Once the groups are created, server owners\n" +
                "Will need to assign each group the appropriate permission. It is wise to create tier-based permission groups\n" +
                "That server owners then assign to each group in the tier, and provide each rank their unique groups.\n" +
                "Please contact support if you are confused or need help.\n" +
                "---------------------------------------------------------------------------------------------------------------------\n" +
                "Default placeholder - The only setting that is required is Path in Default - Others are optional\n");


        //-----------------------------------------------------------------------------------------------------------------

        //Rank-specific defaults
        //Rank 1
        ArrayList<String> Lore = new ArrayList<>();
        // Each rank block follows the same pattern. RequiredRanks names the parent rank and Path
        // names the children, so the two lists mirror each other across the tree. Here rank1
        // requires default and leads only to rank2, and the Lore list declared just above stays
        // empty.
        ArrayList<String> Required1 = new ArrayList<>();
        Required1.add("default");
        ArrayList<String> Path1 = new ArrayList<>();
        Path1.add("rank2");
        ArrayList<String> Commands1 = new ArrayList<>();
        // Commands use the %player_name% placeholder. rank1 is the only rank given default
        // commands, and every later rank passes an empty list.
        Commands1.add("msg %player_name% You ranked up!");
        Commands1.add("give %player_name% diamond 2");
        // Arguments in order are section, title, material, lore, web lore, show-requirements flag,
        // required ranks, path, LuckPermsGroup, prefix, suffix, weight and tier, then commands.
        // When isPaper() is true the title, prefix and suffix start with a <#RRGGBB> tag,
        // otherwise with a § code, followed by the translated text. If a lookup returns null,
        // string concatenation turns it into the text null after the tag.
        createDefaultRankSections(rankfile, "rank1",
                isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Ranks.rank1.Title") : "§a" + LanguageLoader.getTranslationMap().get("Ranks.rank1.Title"),
                "Dirt", Lore, getWebLore("rank1"), true, Required1, Path1, "rank1",
                isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Ranks.rank1.Prefix") : "§a" + LanguageLoader.getTranslationMap().get("Ranks.rank1.Prefix"),
                isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Ranks.rank1.Suffix") : "§a" + LanguageLoader.getTranslationMap().get("Ranks.rank1.Suffix"),
                1, 1, Commands1);
        // Field comments are set only on rank1's keys. The later ranks carry the same keys with no
        // comments, so the generated file explains each field once, on rank1.
        rankfile.setComment("rank1.Title", "Name of the rank in the GUI");
        rankfile.setComment("rank1.Material", "Rank GUI Material");
        rankfile.setComment("rank1.Lore", "Lore in Rank GUI");
        rankfile.setComment("rank1.WebLore", "Lore in the Web GUI");
        // ShowRequirementsInGame is passed as true for every generated rank, so any rank switched
        // off is switched off by an owner editing the file.
        rankfile.setComment("rank1.ShowRequirementsInGame", "Show requirements in-game. Recommended to set false\n" +
                "for ranks with large amounts of requirements.\n" +
                "If you set this to false - use the lore to guide\n" +
                "players to external place for requirements (like a wiki)");
        // RequiredRanks holds rank IDs, meaning the section keys such as rank1, not the translated
        // titles.
        rankfile.setComment("rank1.RequiredRanks", "Rank required to rank up - this is the Rank ID\n" +
                "i.e. the key you set. The default IDs are rank1, rank2, rank3\n" +
                "Case-insensitive (i.e. DeFaUlT works)");
        // Path lists the ranks that can follow this one, mirroring the RequiredRanks of those
        // ranks.
        rankfile.setComment("rank1.Path", "Optional ranks available when ranking up");
        rankfile.setComment("rank1.LuckPermsGroup", "LuckPerms group to assign rank to - Use RankID");
        rankfile.setComment("rank1.Prefix", "Prefix available with Rank - Note: Use \"None\" to disable.");
        rankfile.setComment("rank1.Suffix", "Suffix available with Rank - Note: Use \"None\" to disable.");
        // Weight equals the rank number for every generated rank, from 1 for rank1 to 21 for
        // rank21, so no two default ranks share a weight.
        rankfile.setComment("rank1.Weight", "Permission weight - Note: Higher number weights\n" +
                "will override lower number weights *only* if the perm conflicts.");
        // Tiers follow depth in the tree: rank1 is tier 1 and rank2 is tier 2. Ranks 3 and 4 are
        // tier 3, ranks 5 to 8 are tier 4, ranks 9 to 12 are tier 5, ranks 13 to 20 are tier 6,
        // and rank21 is tier 7.
        rankfile.setComment("rank1.Tier", "What tab the rank appears in the tab GUI - Also\n" +
                "used to identify what line number the rank appears on");
        // Requirement sections are nested under rank1.Requirements by their dotted path. The last
        // part of the path, such as Requirement1, is only a unique label. The first two entries
        // are Quest entries, with ID total and value 2.0, and ID Quest100 and value 1.0.
        createSection(rankfile, "rank1.Requirements.Requirement1", "Quest", "total", 2.0);
        createSection(rankfile, "rank1.Requirements.Requirement2", "Quest", "Quest100", 1.0);
        // The Total skill value depends on isMcMMO(): 5.0 when it is true and 2.0 when it is
        // false. The choice is made once, when the file is generated.
        createSection(rankfile, "rank1.Requirements.Requirement3", "Skill", "Total", isMcMMO() ? 5.0 : 2.0);
        createSection(rankfile, "rank1.Requirements.Requirement4", "Job", "Total", 2.0);
        // isJobsReborn() is checked before isEcoJobs(), so when both are true the entry is Hunter.
        // Slayer is used only when the first is false and the second true. When both are false,
        // rank1 has no Requirement5 and ends at Requirement4.
        if (isJobsReborn()) {
            createSection(rankfile, "rank1.Requirements.Requirement5", "Job", "Hunter", 1.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank1.Requirements.Requirement5", "Job", "Slayer", 1.0);
        }
        // The comment is attached to the Requirements parent rather than to each entry, so it
        // appears once above rank1's requirement list and explains the Type, ID and Value layout.
        rankfile.setComment("rank1.Requirements", "Requirements must follow the appropriate formatting. See wiki for examples.\n" +
                "Kills accept both vanilla and Mythic Mob IDs.\n" +
                "PotionIDs can be found here: https://minecraftitemids.com/\n" +
                "Potions are for crafting requirements. Use Item to require potions in inventory.\n" +
                "Statistic IDs can be found here: https://jd.papermc.io/paper/1.19/org/bukkit/Statistic.html\n" +
                "Key: Any unique key. Default Requirement#.\n" +
                "Type: Quest | Skill | Job | Potion | Item | Kill | PAPI | Money\n" +
                "ID: QuestID | SkillName | JobName | PotionID | ItemID or Yaml ItemStack | MobID | PAPI | MoneyType\n" +
                "Value: Amount, Level, or returned PAPI value (If PAPI is a number - it is run as a minimum requirement)\n" +
                "See examples below and further explanations on the wiki.");
        // Commands is set through createDefaultRankSections above, so this comment attaches to a
        // key that already exists.
        rankfile.setComment("rank1.Commands", "List of commands to run upon rank up");

        //-----------------------------------------------------------------------------------------------------------------
        //Rank2
        ArrayList<String> Required2 = new ArrayList<>();
        // rank2 requires rank1 and is the first rank with two children, rank3 and rank4, which
        // split the tree into two branches.
        Required2.add("rank1");
        ArrayList<String> Path2 = new ArrayList<>();
        Path2.add("rank3");
        Path2.add("rank4");
        // rank2's title uses the same hex tag as rank1, while its prefix and suffix use another
        // tag. Each of the three strings picks its colour separately through its own ternary.
        createDefaultRankSections(rankfile, "rank2",
                isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Ranks.rank2.Title") : "§a" + LanguageLoader.getTranslationMap().get("Ranks.rank2.Title"),
                "Dirt", new ArrayList<>(), getWebLore("rank2"), true, Required2, Path2, "rank2",
                isPaper() ? "<#00AA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank2.Prefix") : "§2" + LanguageLoader.getTranslationMap().get("Ranks.rank2.Prefix"),
                isPaper() ? "<#00AA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank2.Suffix") : "§2" + LanguageLoader.getTranslationMap().get("Ranks.rank2.Suffix"),
                2, 2, new ArrayList<>());
        // rank2 has a single requirement: a Total skill value of 250.0 when isMcMMO() is true,
        // otherwise 5.0.
        createSection(rankfile, "rank2.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 250.0 : 5.0);
        // Costs sit in a Costs section beside Requirements and use the same Type, ID and Value
        // layout. rank2 is the first rank with a cost: 1500.0 of type Money with ID Economy.
        createSection(rankfile, "rank2.Costs.Cost1", "Money", "Economy", 1500.0);
        // The Costs explanation is attached only under rank2, in the same way that the
        // Requirements explanation is attached only under rank1.
        rankfile.setComment("rank2.Costs", "Costs must follow the appropriate formatting. See wiki for examples.\n" +
                "Kills accept both vanilla and Mythic Mob IDs.\n" +
                "Costs will ***remove/subtract*** the appropriate value\n" +
                "Key: Any unique key. Default Cost#.\n" +
                "Type: Skill | Job | Money | Item\n" +
                "ID: SkillName | JobName | MoneyType | ItemID or Yaml ItemStack\n" +
                "Value: Amount, Level, or returned PAPI value\n" +
                "See examples below and further explanations on the wiki.");

        //-----------------------------------------------------------------------------------------------------------------
        //Rank3
        ArrayList<String> Required3 = new ArrayList<>();
        // rank3 requires rank2 and leads to rank5 and rank6, which form its own sub-branch.
        Required3.add("rank2");
        ArrayList<String> Path3 = new ArrayList<>();
        Path3.add("rank5");
        Path3.add("rank6");
        createDefaultRankSections(rankfile, "rank3",
                isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank3.Title") : "§6" + LanguageLoader.getTranslationMap().get("Ranks.rank3.Title"),
                "nether_bricks", new ArrayList<>(), getWebLore("rank3"), true, Required3, Path3, "rank3",
                isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank3.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Ranks.rank3.Prefix"),
                isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank3.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Ranks.rank3.Suffix"),
                3, 3, new ArrayList<>());
        createSection(rankfile, "rank3.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 250.0 : 5.0);
        // The Requirement2 job is Crafter under isJobsReborn(), or Smelter when only isEcoJobs()
        // is true. When both are false there is no Requirement2.
        if (isJobsReborn()) {
            createSection(rankfile, "rank3.Requirements.Requirement2", "Job", "Crafter", 10.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank3.Requirements.Requirement2", "Job", "Smelter", 10.0);
        }
        // rank3's costs are 3000.0 Money plus three Item entries, whose values are counts: 64
        // Stone, 8 Coal and 1 Iron_Ingot.
        createSection(rankfile, "rank3.Costs.Cost1", "Money", "Economy", 3000.0);
        createSection(rankfile, "rank3.Costs.Cost2", "Item", "Stone", 64.0);
        createSection(rankfile, "rank3.Costs.Cost3", "Item", "Coal", 8.0);
        createSection(rankfile, "rank3.Costs.Cost4", "Item", "Iron_Ingot", 1.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank4
        ArrayList<String> Required4 = new ArrayList<>();
        // rank4 is rank3's sibling under rank2. Both are tier 3, and they are told apart by
        // weights 4 and 3.
        Required4.add("rank2");
        ArrayList<String> Path4 = new ArrayList<>();
        Path4.add("rank7");
        Path4.add("rank8");
        createDefaultRankSections(rankfile, "rank4",
                isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank4.Title") : "§6" + LanguageLoader.getTranslationMap().get("Ranks.rank4.Title"),
                "stone_sword", new ArrayList<>(), getWebLore("rank4"), true, Required4, Path4, "rank4",
                isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank4.Prefix") : "§6" + LanguageLoader.getTranslationMap().get("Ranks.rank4.Prefix"),
                isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Ranks.rank4.Suffix") : "§6" + LanguageLoader.getTranslationMap().get("Ranks.rank4.Suffix"),
                4, 3, new ArrayList<>());
        // The Total skill value is 500.0 when isMcMMO() is true, otherwise 10.0. This is double
        // rank3's 250.0 or 5.0.
        createSection(rankfile, "rank4.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 500.0 : 10.0);
        if (isJobsReborn()) {
            // Hunter is chosen under isJobsReborn() and Slayer under isEcoJobs(). When both are
            // false, Requirement2 is skipped and the Kill entries keep their own numbers.
            createSection(rankfile, "rank4.Requirements.Requirement2", "Job", "Hunter", 10.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank4.Requirements.Requirement2", "Job", "Slayer", 10.0);
        }
        // Kill entries use mob IDs such as cow and require 3 kills each, and they are added
        // whatever the four checks return.
        createSection(rankfile, "rank4.Requirements.Requirement3", "Kill", "cow", 3.0);
        createSection(rankfile, "rank4.Requirements.Requirement4", "Kill", "pig", 3.0);
        createSection(rankfile, "rank4.Requirements.Requirement5", "Kill", "chicken", 3.0);
        // rank4 has only a money cost, 3000.0, the same amount as rank3 but with no item costs.
        createSection(rankfile, "rank4.Costs.Cost1", "Money", "Economy", 3000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank5
        ArrayList<String> Required5 = new ArrayList<>();
        // rank5 requires rank3 and leads only to rank9.
        Required5.add("rank3");
        ArrayList<String> Path5 = new ArrayList<>();
        Path5.add("rank9");
        createDefaultRankSections(rankfile, "rank5",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank5.Title") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank5.Title"),
                "iron_pickaxe", new ArrayList<>(), getWebLore("rank5"), true, Required5, Path5, "rank5",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank5.Prefix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank5.Prefix"),
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank5.Suffix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank5.Suffix"),
                5, 4, new ArrayList<>());
        // Every tier-4 rank, rank5 to rank8, uses the same Total skill value: 1000.0 when
        // isMcMMO() is true, otherwise 20.0.
        createSection(rankfile, "rank5.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 1000.0 : 20.0);
        // The Builder job requirement is added without any check, unlike the job entries chosen by
        // isJobsReborn() or isEcoJobs().
        createSection(rankfile, "rank5.Requirements.Requirement2", "Job", "Builder", 25.0);
        createSection(rankfile, "rank5.Costs.Cost1", "Money", "Economy", 5000.0);
        // Besides the 5000.0 money cost, rank5 takes five Item stacks of brick blocks: 64, 32,
        // then 16 each of slab, wall and stairs.
        createSection(rankfile, "rank5.Costs.Cost2", "Item", "stone_bricks", 64.0);
        createSection(rankfile, "rank5.Costs.Cost3", "Item", "bricks", 32.0);
        createSection(rankfile, "rank5.Costs.Cost4", "Item", "stone_brick_slab", 16.0);
        createSection(rankfile, "rank5.Costs.Cost5", "Item", "stone_brick_wall", 16.0);
        createSection(rankfile, "rank5.Costs.Cost6", "Item", "stone_brick_stairs", 16.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank6
        ArrayList<String> Required6 = new ArrayList<>();
        // rank6 requires rank3 and leads only to rank10.
        Required6.add("rank3");
        ArrayList<String> Path6 = new ArrayList<>();
        Path6.add("rank10");
        createDefaultRankSections(rankfile, "rank6",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank6.Title") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank6.Title"),
                "iron_pickaxe", new ArrayList<>(), getWebLore("rank6"), true, Required6, Path6, "rank6",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank6.Prefix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank6.Prefix"),
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank6.Suffix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank6.Suffix"),
                6, 4, new ArrayList<>());
        createSection(rankfile, "rank6.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 1000.0 : 20.0);
        // The mining and excavation skill entries are 200.0 each when isMcMMO() is true, otherwise
        // 2.0.
        createSection(rankfile, "rank6.Requirements.Requirement2", "Skill", "mining", isMcMMO() ? 200.0 : 2.0);
        createSection(rankfile, "rank6.Requirements.Requirement3", "Skill", "excavation", isMcMMO() ? 200.0 : 2.0);
        createSection(rankfile, "rank6.Requirements.Requirement4", "Job", "miner", 25.0);
        // Requirement5 exists only when isJobsReborn() is true, with no isEcoJobs() alternative.
        // Otherwise rank6's requirements stop at Requirement4.
        if (isJobsReborn()) {
            createSection(rankfile, "rank6.Requirements.Requirement5", "Job", "digger", 25.0);
        }
        createSection(rankfile, "rank6.Costs.Cost1", "Money", "Economy", 5000.0);
        // The item costs fall in count as the material rises: 64 coal, 32 iron_ingot, 16
        // gold_ingot and 4 diamond.
        createSection(rankfile, "rank6.Costs.Cost2", "Item", "coal", 64.0);
        createSection(rankfile, "rank6.Costs.Cost3", "Item", "iron_ingot", 32.0);
        createSection(rankfile, "rank6.Costs.Cost4", "Item", "gold_ingot", 16.0);
        createSection(rankfile, "rank6.Costs.Cost5", "Item", "diamond", 4.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank7
        ArrayList<String> Required7 = new ArrayList<>();
        // rank7 requires rank4 and leads only to rank11.
        Required7.add("rank4");
        ArrayList<String> Path7 = new ArrayList<>();
        Path7.add("rank11");
        createDefaultRankSections(rankfile, "rank7",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank7.Title") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank7.Title"),
                "iron_sword", new ArrayList<>(), getWebLore("rank7"), true, Required7, Path7, "rank7",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank7.Prefix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank7.Prefix"),
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank7.Suffix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank7.Suffix"),
                7, 4, new ArrayList<>());
        createSection(rankfile, "rank7.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 1000.0 : 20.0);
        createSection(rankfile, "rank7.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 100.0 : 10.0);
        // The axes and swords entries are added only when isMcMMO() is true. Without them, the
        // keys go straight from Requirement2 to Requirement5.
        if (isMcMMO()) {
            createSection(rankfile, "rank7.Requirements.Requirement3", "Skill", "axes", 100.0);
            createSection(rankfile, "rank7.Requirements.Requirement4", "Skill", "swords", 100.0);
        }
        // Two separate if/else chains follow. The first picks the Requirement5 job and the second
        // the Requirement6 job, each with the same order of precedence.
        if (isJobsReborn()) {
            createSection(rankfile, "rank7.Requirements.Requirement5", "Job", "Hunter", 20.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank7.Requirements.Requirement5", "Job", "Slayer", 20.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank7.Requirements.Requirement6", "Job", "Weaponsmith", 20.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank7.Requirements.Requirement6", "Job", "Toolsmith", 20.0);
        }
        // Eight Kill requirements follow, 50 each for the first four mobs, then 25, 10, 5 and 5.
        createSection(rankfile, "rank7.Requirements.Requirement7", "Kill", "zombie", 50.0);
        createSection(rankfile, "rank7.Requirements.Requirement8", "Kill", "skeleton", 50.0);
        createSection(rankfile, "rank7.Requirements.Requirement9", "Kill", "spider", 50.0);
        createSection(rankfile, "rank7.Requirements.Requirement10", "Kill", "slime", 50.0);
        createSection(rankfile, "rank7.Requirements.Requirement11", "Kill", "creeper", 25.0);
        createSection(rankfile, "rank7.Requirements.Requirement12", "Kill", "phantom", 10.0);
        createSection(rankfile, "rank7.Requirements.Requirement13", "Kill", "vindicator", 5.0);
        createSection(rankfile, "rank7.Requirements.Requirement14", "Kill", "witch", 5.0);
        createSection(rankfile, "rank7.Costs.Cost1", "Money", "Economy", 5000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank8
        ArrayList<String> Required8 = new ArrayList<>();
        // rank8 requires rank4 and leads only to rank12.
        Required8.add("rank4");
        ArrayList<String> Path8 = new ArrayList<>();
        Path8.add("rank12");
        createDefaultRankSections(rankfile, "rank8",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank8.Title") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank8.Title"),
                "iron_axe", new ArrayList<>(), getWebLore("rank8"), true, Required8, Path8, "rank8",
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank8.Prefix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank8.Prefix"),
                isPaper() ? "<#00AAAA>" + LanguageLoader.getTranslationMap().get("Ranks.rank8.Suffix") : "§3" + LanguageLoader.getTranslationMap().get("Ranks.rank8.Suffix"),
                8, 4, new ArrayList<>());
        // rank8's Total and archery values match rank7's: 1000.0 and 100.0 when isMcMMO() is true,
        // otherwise 20.0 and 10.0.
        createSection(rankfile, "rank8.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 1000.0 : 20.0);
        createSection(rankfile, "rank8.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 100.0 : 10.0);
        if (isMcMMO()) {
            createSection(rankfile, "rank8.Requirements.Requirement3", "Skill", "axes", 100.0);
            createSection(rankfile, "rank8.Requirements.Requirement4", "Skill", "swords", 100.0);
        }
        createSection(rankfile, "rank8.Requirements.Requirement5", "Job", "Builder", 25.0);
        // This Kill entry uses the ID player and needs 5 kills.
        createSection(rankfile, "rank8.Requirements.Requirement6", "Kill", "player", 5.0);
        createSection(rankfile, "rank8.Costs.Cost1", "Money", "Economy", 5000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank9
        ArrayList<String> Required9 = new ArrayList<>();
        // rank9 requires rank5 and leads to both rank13 and rank14.
        Required9.add("rank5");
        ArrayList<String> Path9 = new ArrayList<>();
        Path9.add("rank13");
        Path9.add("rank14");
        createDefaultRankSections(rankfile, "rank9",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank9.Title") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank9.Title"),
                "golden_pickaxe", new ArrayList<>(), getWebLore("rank9"), true, Required9, Path9, "rank9",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank9.Prefix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank9.Prefix"),
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank9.Suffix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank9.Suffix"),
                9, 5, new ArrayList<>());
        // Tier-5 ranks rank9, rank10 and rank12 use a Total skill value of 3000.0 when isMcMMO()
        // is true, otherwise 30.0.
        createSection(rankfile, "rank9.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 3000.0 : 30.0);
        createSection(rankfile, "rank9.Requirements.Requirement2", "Job", "Builder", 50.0);
        // The five Potion requirements, with IDs in minecraft:potion{Potion:name} form and 5 each,
        // are added only when isMcMMO() is true.
        if (isMcMMO()) {
            createSection(rankfile, "rank9.Requirements.Requirement3", "Potion", "minecraft:potion{Potion:healing}", 5.0);
            createSection(rankfile, "rank9.Requirements.Requirement4", "Potion", "minecraft:potion{Potion:harming}", 5.0);
            createSection(rankfile, "rank9.Requirements.Requirement5", "Potion", "minecraft:potion{Potion:strength}", 5.0);
            createSection(rankfile, "rank9.Requirements.Requirement6", "Potion", "minecraft:potion{Potion:weakness}", 5.0);
            createSection(rankfile, "rank9.Requirements.Requirement7", "Potion", "minecraft:potion{Potion:strong_swiftness}", 5.0);
        }
        // rank9 has thirteen costs: 20000.0 Money plus twelve Item entries, 64 of each full block
        // and 32 of each slab, wall or stairs.
        createSection(rankfile, "rank9.Costs.Cost1", "Money", "Economy", 20000.0);
        createSection(rankfile, "rank9.Costs.Cost2", "Item", "quartz_bricks", 64.0);
        createSection(rankfile, "rank9.Costs.Cost3", "Item", "nether_bricks", 64.0);
        createSection(rankfile, "rank9.Costs.Cost4", "Item", "nether_brick_slab", 32.0);
        createSection(rankfile, "rank9.Costs.Cost5", "Item", "nether_brick_wall", 32.0);
        createSection(rankfile, "rank9.Costs.Cost6", "Item", "nether_brick_stairs", 32.0);
        createSection(rankfile, "rank9.Costs.Cost7", "Item", "end_stone_bricks", 64.0);
        createSection(rankfile, "rank9.Costs.Cost8", "Item", "end_stone_brick_wall", 32.0);
        createSection(rankfile, "rank9.Costs.Cost9", "Item", "end_stone_brick_slab", 32.0);
        createSection(rankfile, "rank9.Costs.Cost10", "Item", "end_stone_brick_stairs", 32.0);
        createSection(rankfile, "rank9.Costs.Cost11", "Item", "prismarine_bricks", 64.0);
        createSection(rankfile, "rank9.Costs.Cost12", "Item", "prismarine_brick_slab", 32.0);
        createSection(rankfile, "rank9.Costs.Cost13", "Item", "prismarine_brick_stairs", 32.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank10
        ArrayList<String> Required10 = new ArrayList<>();
        // rank10 requires rank6 and leads to rank15 and rank16.
        Required10.add("rank6");
        ArrayList<String> Path10 = new ArrayList<>();
        Path10.add("rank15");
        Path10.add("rank16");
        createDefaultRankSections(rankfile, "rank10",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank10.Title") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank10.Title"),
                "golden_shovel", new ArrayList<>(), getWebLore("rank10"), true, Required10, Path10, "rank10",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank10.Prefix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank10.Prefix"),
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank10.Suffix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank10.Suffix"),
                10, 5, new ArrayList<>());
        createSection(rankfile, "rank10.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 3000.0 : 30.0);
        // The mining and excavation values rise to 500.0 when isMcMMO() is true, otherwise 5.0.
        createSection(rankfile, "rank10.Requirements.Requirement2", "Skill", "mining", isMcMMO() ? 500.0 : 5.0);
        createSection(rankfile, "rank10.Requirements.Requirement3", "Skill", "excavation", isMcMMO() ? 500.0 : 5.0);
        createSection(rankfile, "rank10.Requirements.Requirement4", "Job", "miner", 50.0);
        // The digger job is added only under isJobsReborn(), as for rank6. Its key is Requirement5
        // whether or not it is present.
        if (isJobsReborn()) {
            createSection(rankfile, "rank10.Requirements.Requirement5", "Job", "digger", 50.0);
        }
        // The same five potion entries as rank9 are used here, numbered Requirement6 to
        // Requirement10 and added only when isMcMMO() is true.
        if (isMcMMO()) {
            createSection(rankfile, "rank10.Requirements.Requirement6", "Potion", "minecraft:potion{Potion:healing}", 5.0);
            createSection(rankfile, "rank10.Requirements.Requirement7", "Potion", "minecraft:potion{Potion:harming}", 5.0);
            createSection(rankfile, "rank10.Requirements.Requirement8", "Potion", "minecraft:potion{Potion:strength}", 5.0);
            createSection(rankfile, "rank10.Requirements.Requirement9", "Potion", "minecraft:potion{Potion:weakness}", 5.0);
            createSection(rankfile, "rank10.Requirements.Requirement10", "Potion", "minecraft:potion{Potion:strong_swiftness}", 5.0);
        }
        // Costs are 20000.0 Money, one nether_star, one netherite_ingot and 32 diamond.
        createSection(rankfile, "rank10.Costs.Cost1", "Money", "Economy", 20000.0);
        createSection(rankfile, "rank10.Costs.Cost2", "Item", "nether_star", 1.0);
        createSection(rankfile, "rank10.Costs.Cost3", "Item", "netherite_ingot", 1.0);
        createSection(rankfile, "rank10.Costs.Cost4", "Item", "diamond", 32.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank11
        ArrayList<String> Required11 = new ArrayList<>();
        // rank11 requires rank7 and leads to rank17 and rank18.
        Required11.add("rank7");
        ArrayList<String> Path11 = new ArrayList<>();
        Path11.add("rank17");
        Path11.add("rank18");
        createDefaultRankSections(rankfile, "rank11",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank11.Title") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank11.Title"),
                "golden_sword", new ArrayList<>(), getWebLore("rank11"), true, Required11, Path11, "rank11",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank11.Prefix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank11.Prefix"),
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank11.Suffix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank11.Suffix"),
                11, 5, new ArrayList<>());
        // rank11's Total skill value is 1000.0 when isMcMMO() is true, otherwise 20.0, while its
        // archery, axes and swords values are 500.0.
        createSection(rankfile, "rank11.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 1000.0 : 20.0);
        createSection(rankfile, "rank11.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 500.0 : 10.0);
        if (isMcMMO()) {
            createSection(rankfile, "rank11.Requirements.Requirement3", "Skill", "axes", 500.0);
            createSection(rankfile, "rank11.Requirements.Requirement4", "Skill", "swords", 500.0);
        }
        // These two chains pick the Requirement5 and Requirement6 jobs, with isJobsReborn() taking
        // precedence, just as the chains in rank7 do.
        if (isJobsReborn()) {
            createSection(rankfile, "rank11.Requirements.Requirement5", "Job", "Hunter", 50.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank11.Requirements.Requirement5", "Job", "Slayer", 50.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank11.Requirements.Requirement6", "Job", "weaponsmith", 50.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank11.Requirements.Requirement6", "Job", "Toolsmith", 50.0);
        }
        // The Kill counts are ten times rank7's for the same mobs, for example 500 zombie against
        // 50. An ender_dragon kill is added at the end.
        createSection(rankfile, "rank11.Requirements.Requirement7", "Kill", "zombie", 500.0);
        createSection(rankfile, "rank11.Requirements.Requirement8", "Kill", "skeleton", 500.0);
        createSection(rankfile, "rank11.Requirements.Requirement9", "Kill", "spider", 500.0);
        createSection(rankfile, "rank11.Requirements.Requirement10", "Kill", "slime", 500.0);
        createSection(rankfile, "rank11.Requirements.Requirement11", "Kill", "creeper", 250.0);
        createSection(rankfile, "rank11.Requirements.Requirement12", "Kill", "phantom", 100.0);
        createSection(rankfile, "rank11.Requirements.Requirement13", "Kill", "vindicator", 50.0);
        createSection(rankfile, "rank11.Requirements.Requirement14", "Kill", "witch", 50.0);
        createSection(rankfile, "rank11.Requirements.Requirement15", "Kill", "ender_dragon", 1.0);
        createSection(rankfile, "rank11.Costs.Cost1", "Money", "Economy", 20000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank12
        ArrayList<String> Required12 = new ArrayList<>();
        // rank12 requires rank8 and leads to rank19 and rank20.
        Required12.add("rank8");
        ArrayList<String> Path12 = new ArrayList<>();
        Path12.add("rank19");
        Path12.add("rank20");
        createDefaultRankSections(rankfile, "rank12",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank12.Title") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank12.Title"),
                "golden_axe", new ArrayList<>(), getWebLore("rank12"), true, Required12, Path12, "rank12",
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank12.Prefix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank12.Prefix"),
                isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Ranks.rank12.Suffix") : "§9" + LanguageLoader.getTranslationMap().get("Ranks.rank12.Suffix"),
                12, 5, new ArrayList<>());
        createSection(rankfile, "rank12.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 3000.0 : 30.0);
        createSection(rankfile, "rank12.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 500.0 : 10.0);
        if (isMcMMO()) {
            createSection(rankfile, "rank12.Requirements.Requirement3", "Skill", "axes", 500.0);
            createSection(rankfile, "rank12.Requirements.Requirement4", "Skill", "swords", 500.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank12.Requirements.Requirement5", "Job", "Hunter", 50.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank12.Requirements.Requirement5", "Job", "Slayer", 50.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank12.Requirements.Requirement6", "Job", "weaponsmith", 50.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank12.Requirements.Requirement6", "Job", "Toolsmith", 50.0);
        }
        // 50 player kills are required, ten times rank8's 5.
        createSection(rankfile, "rank12.Requirements.Requirement7", "Kill", "player", 50.0);
        createSection(rankfile, "rank12.Costs.Cost1", "Money", "Economy", 20000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank13
        ArrayList<String> Required13 = new ArrayList<>();
        // rank13 requires rank9 and, like every tier-6 rank, lists only rank21 in its Path.
        Required13.add("rank9");
        ArrayList<String> Path13 = new ArrayList<>();
        Path13.add("rank21");
        createDefaultRankSections(rankfile, "rank13",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank13.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank13.Title"),
                "diamond_hoe", new ArrayList<>(), getWebLore("rank13"), true, Required13, Path13, "rank13",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank13.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank13.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank13.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank13.Suffix"),
                13, 6, new ArrayList<>());
        // All eight tier-6 ranks use a Total skill value of 4000.0 when isMcMMO() is true,
        // otherwise 40.0.
        createSection(rankfile, "rank13.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        createSection(rankfile, "rank13.Requirements.Requirement2", "Job", "Builder", 75.0);
        createSection(rankfile, "rank13.Requirements.Requirement3", "Job", "farmer", 50.0);
        // rank13's costs are 100000.0 Money, 4 beacon and 64 of each of fourteen concrete colours,
        // Cost3 to Cost16.
        createSection(rankfile, "rank13.Costs.Cost1", "Money", "Economy", 100000.0);
        createSection(rankfile, "rank13.Costs.Cost2", "Item", "beacon", 4.0);
        createSection(rankfile, "rank13.Costs.Cost3", "Item", "red_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost4", "Item", "lime_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost5", "Item", "pink_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost6", "Item", "gray_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost7", "Item", "cyan_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost8", "Item", "blue_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost9", "Item", "white_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost10", "Item", "brown_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost11", "Item", "green_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost12", "Item", "black_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost13", "Item", "orange_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost14", "Item", "yellow_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost15", "Item", "purple_concrete", 64.0);
        createSection(rankfile, "rank13.Costs.Cost16", "Item", "magenta_concrete", 64.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank14
        ArrayList<String> Required14 = new ArrayList<>();
        // rank14 shares its parent rank9 with rank13, and both lead only to rank21.
        Required14.add("rank9");
        ArrayList<String> Path14 = new ArrayList<>();
        Path14.add("rank21");
        createDefaultRankSections(rankfile, "rank14",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank14.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank14.Title"),
                "diamond_pickaxe", new ArrayList<>(), getWebLore("rank14"), true, Required14, Path14, "rank14",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank14.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank14.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank14.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank14.Suffix"),
                14, 6, new ArrayList<>());
        createSection(rankfile, "rank14.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        createSection(rankfile, "rank14.Requirements.Requirement2", "Job", "builder", 75.0);
        // Requirement3 is brewer under isJobsReborn() or beekeeper when only isEcoJobs() is true,
        // and is absent when both are false.
        if (isJobsReborn()) {
            createSection(rankfile, "rank14.Requirements.Requirement3", "Job", "brewer", 50.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank14.Requirements.Requirement3", "Job", "beekeeper", 50.0);
        }
        // When isMcMMO() is true, rank14 adds thirteen Potion requirements. The first five are
        // potion IDs at 120 each, and the last eight are splash_potion IDs at 75 each.
        if (isMcMMO()) {
            createSection(rankfile, "rank14.Requirements.Requirement4", "Potion", "minecraft:potion{Potion:healing}", 120.0);
            createSection(rankfile, "rank14.Requirements.Requirement5", "Potion", "minecraft:potion{Potion:harming}", 120.0);
            createSection(rankfile, "rank14.Requirements.Requirement6", "Potion", "minecraft:potion{Potion:strength}", 120.0);
            createSection(rankfile, "rank14.Requirements.Requirement7", "Potion", "minecraft:potion{Potion:weakness}", 120.0);
            createSection(rankfile, "rank14.Requirements.Requirement8", "Potion", "minecraft:potion{Potion:strong_swiftness}", 120.0);
            createSection(rankfile, "rank14.Requirements.Requirement9", "Potion", "minecraft:splash_potion{Potion:strong_healing}", 75.0);
            createSection(rankfile, "rank14.Requirements.Requirement10", "Potion", "minecraft:splash_potion{Potion:strong_harming}", 75.0);
            createSection(rankfile, "rank14.Requirements.Requirement11", "Potion", "minecraft:splash_potion{Potion:weakness}", 75.0);
            createSection(rankfile, "rank14.Requirements.Requirement12", "Potion", "minecraft:splash_potion{Potion:strength}", 75.0);
            createSection(rankfile, "rank14.Requirements.Requirement13", "Potion", "minecraft:splash_potion{Potion:long_slowness}", 75.0);
            createSection(rankfile, "rank14.Requirements.Requirement14", "Potion", "minecraft:splash_potion{Potion:night_vision}", 75.0);
            createSection(rankfile, "rank14.Requirements.Requirement15", "Potion", "minecraft:splash_potion{Potion:fire_resistance}", 75.0);
            createSection(rankfile, "rank14.Requirements.Requirement16", "Potion", "minecraft:splash_potion{Potion:long_water_breathing}", 75.0);
        }
        createSection(rankfile, "rank14.Costs.Cost1", "Money", "Economy", 100000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank15
        ArrayList<String> Required15 = new ArrayList<>();
        // rank15 requires rank10 and leads only to rank21.
        Required15.add("rank10");
        ArrayList<String> Path15 = new ArrayList<>();
        Path15.add("rank21");
        createDefaultRankSections(rankfile, "rank15",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank15.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank15.Title"),
                "diamond_horse_armor", new ArrayList<>(), getWebLore("rank15"), true, Required15, Path15, "rank15",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank15.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank15.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank15.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank15.Suffix"),
                15, 6, new ArrayList<>());
        createSection(rankfile, "rank15.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        // The skill values when isMcMMO() is true are mining and excavation at 750.0 and fishing
        // at 500.0. When it is false they are 15.0, 15.0 and 10.0.
        createSection(rankfile, "rank15.Requirements.Requirement2", "Skill", "mining", isMcMMO() ? 750.0 : 15.0);
        createSection(rankfile, "rank15.Requirements.Requirement3", "Skill", "excavation", isMcMMO() ? 750.0 : 15.0);
        createSection(rankfile, "rank15.Requirements.Requirement4", "Skill", "fishing", isMcMMO() ? 500.0 : 10.0);
        createSection(rankfile, "rank15.Requirements.Requirement5", "Job", "miner", 75.0);
        if (isJobsReborn()) {
            createSection(rankfile, "rank15.Requirements.Requirement6", "Job", "digger", 75.0);
        }
        // The crafter job is chosen under isJobsReborn() and smelter when only isEcoJobs() is
        // true, both at 50.
        if (isJobsReborn()) {
            createSection(rankfile, "rank15.Requirements.Requirement7", "Job", "crafter", 50.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank15.Requirements.Requirement7", "Job", "smelter", 50.0);
        }
        createSection(rankfile, "rank15.Costs.Cost1", "Money", "Economy", 100000.0);
        // Costs are 100000.0 Money, 5 netherite_ingot and one each of four netherite tools.
        createSection(rankfile, "rank15.Costs.Cost2", "Item", "netherite_ingot", 5.0);
        createSection(rankfile, "rank15.Costs.Cost3", "Item", "netherite_sword", 1.0);
        createSection(rankfile, "rank15.Costs.Cost4", "Item", "netherite_axe", 1.0);
        createSection(rankfile, "rank15.Costs.Cost5", "Item", "netherite_shovel", 1.0);
        createSection(rankfile, "rank15.Costs.Cost6", "Item", "netherite_pickaxe", 1.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank16
        ArrayList<String> Required16 = new ArrayList<>();
        // rank16 also requires rank10 and leads only to rank21, mirroring rank15.
        Required16.add("rank10");
        ArrayList<String> Path16 = new ArrayList<>();
        Path16.add("rank21");
        createDefaultRankSections(rankfile, "rank16",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank16.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank16.Title"),
                "diamond_shovel", new ArrayList<>(), getWebLore("rank16"), true, Required16, Path16, "rank16",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank16.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank16.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank16.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank16.Suffix"),
                16, 6, new ArrayList<>());
        createSection(rankfile, "rank16.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        createSection(rankfile, "rank16.Requirements.Requirement2", "Skill", "mining", isMcMMO() ? 750.0 : 15.0);
        createSection(rankfile, "rank16.Requirements.Requirement3", "Skill", "excavation", isMcMMO() ? 750.0 : 15.0);
        // The herbalism entry exists only when isMcMMO() is true. Without it, the keys jump from
        // Requirement3 to Requirement5.
        if (isMcMMO()) {
            createSection(rankfile, "rank16.Requirements.Requirement4", "Skill", "herbalism", 500.0);
        }
        createSection(rankfile, "rank16.Requirements.Requirement5", "Job", "miner", 75.0);
        if (isJobsReborn()) {
            createSection(rankfile, "rank16.Requirements.Requirement6", "Job", "digger", 75.0);
        }
        // The explorer job exists only under isJobsReborn(), so with isEcoJobs() alone rank16 has
        // just the miner job entry.
        if (isJobsReborn()) {
            createSection(rankfile, "rank16.Requirements.Requirement7", "Job", "explorer", 50.0);
        }
        createSection(rankfile, "rank16.Costs.Cost1", "Money", "Economy", 100000.0);
        createSection(rankfile, "rank16.Costs.Cost2", "Item", "netherite_ingot", 5.0);
        // The item costs are 5 netherite_ingot and one of each netherite armour piece, matching
        // rank15's tool costs.
        createSection(rankfile, "rank16.Costs.Cost3", "Item", "netherite_chestplate", 1.0);
        createSection(rankfile, "rank16.Costs.Cost4", "Item", "netherite_leggings", 1.0);
        createSection(rankfile, "rank16.Costs.Cost5", "Item", "netherite_helmet", 1.0);
        createSection(rankfile, "rank16.Costs.Cost6", "Item", "netherite_boots", 1.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank17
        ArrayList<String> Required17 = new ArrayList<>();
        // rank17 requires rank11 and leads only to rank21.
        Required17.add("rank11");
        ArrayList<String> Path17 = new ArrayList<>();
        Path17.add("rank21");
        createDefaultRankSections(rankfile, "rank17",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank17.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank17.Title"),
                "diamond_sword", new ArrayList<>(), getWebLore("rank17"), true, Required17, Path17, "rank17",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank17.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank17.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank17.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank17.Suffix"),
                17, 6, new ArrayList<>());
        createSection(rankfile, "rank17.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        createSection(rankfile, "rank17.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 750.0 : 15.0);
        // When isMcMMO() is true, axes and swords are 750.0 each and unarmed is 300.0.
        if (isMcMMO()) {
            createSection(rankfile, "rank17.Requirements.Requirement3", "Skill", "axes", 750.0);
            createSection(rankfile, "rank17.Requirements.Requirement4", "Skill", "swords", 750.0);
            createSection(rankfile, "rank17.Requirements.Requirement5", "Skill", "unarmed", 300.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank17.Requirements.Requirement6", "Job", "Hunter", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank17.Requirements.Requirement6", "Job", "Slayer", 75.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank17.Requirements.Requirement7", "Job", "Weaponsmith", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank17.Requirements.Requirement7", "Job", "Toolsmith", 75.0);
        }
        // Seven Kill requirements follow, with 3 kills of each listed mob ID.
        createSection(rankfile, "rank17.Requirements.Requirement8", "Kill", "elder_guardian", 3.0);
        createSection(rankfile, "rank17.Requirements.Requirement9", "Kill", "skeleton_horseman", 3.0);
        createSection(rankfile, "rank17.Requirements.Requirement10", "Kill", "illusioner", 3.0);
        createSection(rankfile, "rank17.Requirements.Requirement11", "Kill", "wither", 3.0);
        createSection(rankfile, "rank17.Requirements.Requirement12", "Kill", "warden", 3.0);
        createSection(rankfile, "rank17.Requirements.Requirement13", "Kill", "wither_storm", 3.0);
        createSection(rankfile, "rank17.Requirements.Requirement14", "Kill", "ender_dragon", 3.0);
        createSection(rankfile, "rank17.Costs.Cost1", "Money", "Economy", 100000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank18
        ArrayList<String> Required18 = new ArrayList<>();
        // rank18 requires rank11 and leads only to rank21.
        Required18.add("rank11");
        ArrayList<String> Path18 = new ArrayList<>();
        Path18.add("rank21");
        createDefaultRankSections(rankfile, "rank18",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank18.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank18.Title"),
                "diamond_chestplate", new ArrayList<>(), getWebLore("rank18"), true, Required18, Path18, "rank18",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank18.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank18.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank18.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank18.Suffix"),
                18, 6, new ArrayList<>());
        createSection(rankfile, "rank18.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        createSection(rankfile, "rank18.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 750.0 : 15.0);
        if (isMcMMO()) {
            createSection(rankfile, "rank18.Requirements.Requirement3", "Skill", "axes", 750.0);
            createSection(rankfile, "rank18.Requirements.Requirement4", "Skill", "swords", 750.0);
            // The third isMcMMO()-only entry here is taming at 300.0, where rank17 uses unarmed.
            createSection(rankfile, "rank18.Requirements.Requirement5", "Skill", "taming", 300.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank18.Requirements.Requirement6", "Job", "Hunter", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank18.Requirements.Requirement6", "Job", "Slayer", 75.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank18.Requirements.Requirement7", "Job", "Weaponsmith", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank18.Requirements.Requirement7", "Job", "Toolsmith", 75.0);
        }
        // Nine Kill requirements follow, with counts falling from 20 strider down to 5
        // piglin_brute. magma_cube and blaze share 10.
        createSection(rankfile, "rank18.Requirements.Requirement8", "Kill", "strider", 20.0);
        createSection(rankfile, "rank18.Requirements.Requirement9", "Kill", "zombified_piglin", 18.0);
        createSection(rankfile, "rank18.Requirements.Requirement10", "Kill", "ghast", 16.0);
        createSection(rankfile, "rank18.Requirements.Requirement11", "Kill", "piglin", 14.0);
        createSection(rankfile, "rank18.Requirements.Requirement12", "Kill", "hoglin", 12.0);
        createSection(rankfile, "rank18.Requirements.Requirement13", "Kill", "magma_cube", 10.0);
        createSection(rankfile, "rank18.Requirements.Requirement14", "Kill", "blaze", 10.0);
        createSection(rankfile, "rank18.Requirements.Requirement15", "Kill", "wither_skeleton", 8.0);
        createSection(rankfile, "rank18.Requirements.Requirement16", "Kill", "piglin_brute", 5.0);
        createSection(rankfile, "rank18.Costs.Cost1", "Money", "Economy", 100000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank19
        ArrayList<String> Required19 = new ArrayList<>();
        // rank19 requires rank12 and leads only to rank21.
        Required19.add("rank12");
        ArrayList<String> Path19 = new ArrayList<>();
        Path19.add("rank21");
        createDefaultRankSections(rankfile, "rank19",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank19.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank19.Title"),
                "diamond_axe", new ArrayList<>(), getWebLore("rank19"), true, Required19, Path19, "rank19",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank19.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank19.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank19.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank19.Suffix"),
                19, 6, new ArrayList<>());
        createSection(rankfile, "rank19.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        createSection(rankfile, "rank19.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 750.0 : 15.0);
        if (isMcMMO()) {
            createSection(rankfile, "rank19.Requirements.Requirement3", "Skill", "axes", 750.0);
            createSection(rankfile, "rank19.Requirements.Requirement4", "Skill", "swords", 750.0);
            // The third isMcMMO()-only entry here is acrobatics at 300.0.
            createSection(rankfile, "rank19.Requirements.Requirement5", "Skill", "acrobatics", 300.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank19.Requirements.Requirement6", "Job", "Hunter", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank19.Requirements.Requirement6", "Job", "Slayer", 75.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank19.Requirements.Requirement7", "Job", "Weaponsmith", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank19.Requirements.Requirement7", "Job", "Toolsmith", 75.0);
        }
        // 100 player kills are required, up from rank12's 50.
        createSection(rankfile, "rank19.Requirements.Requirement8", "Kill", "player", 100.0);
        createSection(rankfile, "rank19.Costs.Cost1", "Money", "Economy", 100000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank20
        ArrayList<String> Required20 = new ArrayList<>();
        // rank20 requires rank12 and leads only to rank21.
        Required20.add("rank12");
        ArrayList<String> Path20 = new ArrayList<>();
        Path20.add("rank21");
        createDefaultRankSections(rankfile, "rank20",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank20.Title") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank20.Title"),
                "diamond_helmet", new ArrayList<>(), getWebLore("rank20"), true, Required20, Path20, "rank20",
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank20.Prefix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank20.Prefix"),
                isPaper() ? "<#0000AA>" + LanguageLoader.getTranslationMap().get("Ranks.rank20.Suffix") : "§1" + LanguageLoader.getTranslationMap().get("Ranks.rank20.Suffix"),
                20, 6, new ArrayList<>());
        createSection(rankfile, "rank20.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 4000.0 : 40.0);
        createSection(rankfile, "rank20.Requirements.Requirement2", "Skill", "archery", isMcMMO() ? 750.0 : 15.0);
        // Unlike its tier-6 siblings, rank20 adds no third isMcMMO()-only skill, only axes and
        // swords.
        if (isMcMMO()) {
            createSection(rankfile, "rank20.Requirements.Requirement3", "Skill", "axes", 750.0);
            createSection(rankfile, "rank20.Requirements.Requirement4", "Skill", "swords", 750.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank20.Requirements.Requirement5", "Job", "Hunter", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank20.Requirements.Requirement5", "Job", "Slayer", 75.0);
        }
        if (isJobsReborn()) {
            createSection(rankfile, "rank20.Requirements.Requirement6", "Job", "Weaponsmith", 75.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank20.Requirements.Requirement6", "Job", "Toolsmith", 75.0);
        }
        // Explorer exists only under isJobsReborn(), giving rank20 one more job entry than the
        // isEcoJobs() case.
        if (isJobsReborn()) {
            createSection(rankfile, "rank20.Requirements.Requirement7", "Job", "Explorer", 50.0);
        }
        createSection(rankfile, "rank20.Requirements.Requirement8", "Kill", "player", 100.0);
        createSection(rankfile, "rank20.Costs.Cost1", "Money", "Economy", 100000.0);

        //-----------------------------------------------------------------------------------------------------------------
        //Rank21
        ArrayList<String> Required21 = new ArrayList<>();
        // rank21 lists all eight tier-6 ranks, rank13 to rank20, as RequiredRanks, and each of
        // those ranks names rank21 in its Path, so every branch rejoins here.
        Required21.add("rank13");
        Required21.add("rank14");
        Required21.add("rank15");
        Required21.add("rank16");
        Required21.add("rank17");
        Required21.add("rank18");
        Required21.add("rank19");
        Required21.add("rank20");
        // rank21 is the only generated rank with an empty Path, so the tree ends here. Its weight
        // of 21 and tier of 7 are both the highest in the file.
        createDefaultRankSections(rankfile, "rank21",
                isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Ranks.rank21.Title") : "§5" + LanguageLoader.getTranslationMap().get("Ranks.rank21.Title"),
                "netherite_sword", new ArrayList<>(), getWebLore("rank21"), true, Required21, new ArrayList<>(), "rank21",
                isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Ranks.rank21.Prefix") : "§5" + LanguageLoader.getTranslationMap().get("Ranks.rank21.Prefix"),
                isPaper() ? "<#A020F0>" + LanguageLoader.getTranslationMap().get("Ranks.rank21.Suffix") : "§5" + LanguageLoader.getTranslationMap().get("Ranks.rank21.Suffix"),
                21, 7, new ArrayList<>());
        // The Total skill value is 5000.0 when isMcMMO() is true, otherwise 50.0. Five job
        // requirements follow that no check controls.
        createSection(rankfile, "rank21.Requirements.Requirement1", "Skill", "Total", isMcMMO() ? 5000.0 : 50.0);
        createSection(rankfile, "rank21.Requirements.Requirement2", "Job", "builder", 75.0);
        createSection(rankfile, "rank21.Requirements.Requirement3", "Job", "enchanter", 50.0);
        createSection(rankfile, "rank21.Requirements.Requirement4", "Job", "farmer", 50.0);
        createSection(rankfile, "rank21.Requirements.Requirement5", "Job", "fisherman", 50.0);
        createSection(rankfile, "rank21.Requirements.Requirement6", "Job", "miner", 50.0);
        // With isJobsReborn() true, rank21 gets seven more job requirements, Requirement7 to
        // Requirement13. With only isEcoJobs() true it gets four, Requirement7 to Requirement10.
        // With both false its requirements stop at Requirement6.
        if (isJobsReborn()) {
            createSection(rankfile, "rank21.Requirements.Requirement7", "Job", "brewer", 75.0);
            createSection(rankfile, "rank21.Requirements.Requirement8", "Job", "crafter", 50.0);
            createSection(rankfile, "rank21.Requirements.Requirement9", "Job", "digger", 50.0);
            createSection(rankfile, "rank21.Requirements.Requirement10", "Job", "explorer", 50.0);
            createSection(rankfile, "rank21.Requirements.Requirement11", "Job", "hunter", 50.0);
            createSection(rankfile, "rank21.Requirements.Requirement12", "Job", "weaponsmith", 50.0);
            createSection(rankfile, "rank21.Requirements.Requirement13", "Job", "woodcutter", 50.0);
        } else if (isEcoJobs()) {
            createSection(rankfile, "rank21.Requirements.Requirement7", "Job", "beekeeper", 75.0);
            createSection(rankfile, "rank21.Requirements.Requirement8", "Job", "smelter", 50.0);
            createSection(rankfile, "rank21.Requirements.Requirement9", "Job", "slayer", 50.0);
            createSection(rankfile, "rank21.Requirements.Requirement10", "Job", "toolsmith", 50.0);
        }
        // The single money cost of 1000000.0 is ten times the 100000.0 of every tier-6 rank.
        createSection(rankfile, "rank21.Costs.Cost1", "Money", "Economy", 1000000.0);

    }

    /**
     * Adds one requirement or cost entry. The caller passes the full dotted path, so nesting under
     * Requirements or Costs comes from the path string alone. value is a double, so whole amounts
     * are stored as doubles. For example, calling it with rank4.Requirements.Requirement3, Kill,
     * cow and 3.0 gives a section whose Type is Kill, ID is cow and Value is 3.0.
     */
    public void createSection(YamlFile rankFile, String configSection, String type, String ID, double value) {
        ConfigurationSection cfg;
        // The section comes from the statically imported createOrGetSection for the given path,
        // and the three keys below are added to it.
        cfg = createOrGetSection(rankFile, configSection);
        // Entries are added with addDefault rather than set, the same way as the shared rank keys
        // in createDefaultRankSections.
        cfg.addDefault("Type", type);
        cfg.addDefault("ID", ID);
        cfg.addDefault("Value", value);
    }

    /**
     * Adds the thirteen keys every rank shares, from Title to Commands, with addDefault on the
     * section for the given path. Requirements and Costs are not touched here. loadDefaults adds
     * them afterwards with createSection under the same rank path, so a rank's shared keys are
     * always added before its requirement and cost entries.
     */
    public void createDefaultRankSections(YamlFile rankFile, String section, String title, String material, List<String> lore, List<String> weblore, boolean showRequirements,
                                          List<String> requiredRanks, List<String> path, String LuckPermsGroup, String prefix, String suffix,
                                          int weight, int tier, List<String> commands) {
        ConfigurationSection cfg;
        // The rank's section comes from the same createOrGetSection used by createSection, so
        // later requirement and cost paths under this rank nest inside it.
        cfg = createOrGetSection(rankFile, section);
        cfg.addDefault("Title", title);
        cfg.addDefault("Material", material);
        // lore, weblore, requiredRanks, path and commands are passed to addDefault as the list
        // arguments received. Every generated rank except rank1 passes fresh empty lists for lore
        // and commands.
        cfg.addDefault("Lore", lore);
        cfg.addDefault("WebLore", weblore);
        cfg.addDefault("ShowRequirementsInGame", showRequirements);
        cfg.addDefault("RequiredRanks", requiredRanks);
        cfg.addDefault("Path", path);
        cfg.addDefault("LuckPermsGroup", LuckPermsGroup);
        cfg.addDefault("Prefix", prefix);
        cfg.addDefault("Suffix", suffix);
        // Weight and tier are ints here, unlike the double values written by createSection.
        cfg.addDefault("Weight", weight);
        cfg.addDefault("Tier", tier);
        cfg.addDefault("Commands", commands);

    }

}
