/*
 * Produces the main plugin settings file, config.yml, in the plugin data folder. One call creates
 * or loads the file and replaces its header. It registers defaults for top-level flags, for the
 * Titles, Kills, Items, Quests, Economy, Passive and Timers sections, and for three Admin timers.
 * It then attaches comments and saves unless loading threw. The class keeps no state, and the
 * returned YamlFile is the only output.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class ConfigYML {

    /**
     * Each call re-reads the file and re-registers every default. After a load exception the
     * YamlFile is still returned with its defaults, but it is not saved.
     */
    public YamlFile getConfig() {
        YamlFile cfg = new YamlFile(RDQ.getInstance().getDataFolder() + "/config.yml");
        // Starts true and is cleared only by the catch below. It decides at the end whether the
        // file is written back.
        boolean loaded = true;
        try {
            if (!cfg.exists()) {
                cfg.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/config.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/config.yml already exists, loading configurations...");
            }
            cfg.loadWithComments();
        } catch (Exception e) {
            loaded = false;
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        cfg.options().headerFormatter().prefixFirst("# ##############################################")
                .suffixLast("##############################################");
        // The header is replaced on every call, so edits made to it in the file do not survive a
        // load and save.
        cfg.setHeader(
                "                                             #\n           ROFL:ROFL:LOL:ROFL:ROFL           #\n           _________||___________            #\n           L      /           [ O\\           #\n           LOL=====           |_|_\\          #\n           L     B|O M B           )         #\n           F |______,-------\u00ac_____/          #\n           T //    }-OMGROCKET))             #\n           W // _______||_||_________/_/     #\n                                             #\n##############################################\n                                             #\n                    CONFIG                   #\n                                             #\n"
        );

        cfg.setCommentFormat(YamlCommentFormat.PRETTY);

        cfg.addDefault("Locale", "en_US");
        // Each line of this comment text keeps its eight leading spaces. The language list lives
        // only in the comment; nothing here checks Locale against it.
        cfg.setComment("Locale",
                "        Change RDQ language. To generate language files, set desired language below\n        Delete everything except plugins/RDQ/bin\n        Supported languages include:\n        ar_EG | Arabic\n        cs_CZ | Czech\n        da_DK | Danish\n        de_DE | German\n        el_GR | Greek\n        es_ES | Spanish\n        en_US | English\n        fa_IR | Farsi\n        fi_FI | Finnish\n        fr_FR | French\n        it_IT | Italian\n        ja_JP | Japanese\n        ko_KR | Korean\n        pl_PL | Polish\n        pt_BR | Portuguese (Brazil)\n        pt_PT | Portuguese\n        ru_RU | Russian\n        sv_SE | Swedish\n        tr_TR | Turkish\n        vi_VN | Vietnamese\n        zh_CN | Chinese (Modern)\n"
        );
        cfg.addDefault("Prefix", "rq");
        cfg.addDefault("Confirmation", true);
        cfg.addDefault("ExtraLogs", false);
        cfg.addDefault("GuideBook", true);
        cfg.addDefault("TrustOfflinePlayers", true);

        cfg.setComment("Prefix", "Main plugin prefix");
        cfg.setComment("Confirmation", "Require confirmation of database altering admin commands - recommended");
        cfg.setComment("ExtraLogs", "Show extra logs related to RDQ - not recommended unless testing");
        cfg.setComment("GuideBook", "Players receive RDQ guide book on first server join.\n" +
                "Note: DB resets will cause players to receive another.");
        cfg.setComment("TrustOfflinePlayers", "Allows players to trust offline players in RDQ machines");

        cfg.addDefault("HideAchievements", false);
        cfg.setComment("HideAchievements", "If true, child achievements are hidden");

        // createOrGetSection is called again further down with the same Titles path. As a result
        // RunCost, RunCoolDown and ShareCoolDown all sit under one Titles key.
        ConfigurationSection titles = YamlHandler.createOrGetSection(cfg, "Titles");
        titles.addDefault("RunCost", false);
        titles.addDefault("RunCoolDown", false);
        // This comment sits on the whole Titles section and covers the RunCost and RunCoolDown
        // toggles.
        cfg.setComment("Titles", "If true, will run checks when attempting Auto Title Change");

        ConfigurationSection kills = YamlHandler.createOrGetSection(cfg, "Kills");
        kills.addDefault("Spawner", false);
        // Boss names are stored exactly as written, with capitals and underscores.
        List<String> bosses = new ArrayList<>();
        bosses.add("Warden");
        bosses.add("Illusioner");
        bosses.add("Wither");
        bosses.add("Ender_Dragon");
        bosses.add("Elder_Guardian");
        kills.addDefault("Bosses", bosses);
        cfg.setComment("Kills.Spawner", "Enable kills from spawners");
        cfg.setComment("Kills.Bosses", "List of vanilla bosses");
        // Kills.MythicBosses gets a comment but, unlike Spawner and Bosses, no default here.
        cfg.setComment("Kills.MythicBosses", "List of mythic mob IDs for bosses.");

        ConfigurationSection items = YamlHandler.createOrGetSection(cfg, "Items");
        // Explosions defaults to an empty list, so no world is listed until one is added to the
        // file.
        items.addDefault("Explosions", new ArrayList<>());
        cfg.setComment("Items.Explosions", "List of worlds RDQ items have explosive immunity");
        // The comment documents -1 as infinite charges; otherwise 10 is the starting count.
        items.addDefault("MelonWand", 10);
        cfg.setComment("Items.MelonWand", "Number of charges melon wand starts with. -1 for infinite");
        // CustomModels is the only Items key here that gets no comment.
        items.addDefault("CustomModels", false);

        ConfigurationSection quests = YamlHandler.createOrGetSection(cfg, "Quests");
        // The pool holds 24 quest ids, each a quest of quests.yml. Wrapping Arrays.asList in
        // ArrayList makes the list resizable.
        List<String> questPool = new ArrayList<>(Arrays.asList(
                "Quest100", "Quest101", "Quest102", "Quest103", "Quest104", "Quest105",
                "Quest106", "Quest107", "Quest108", "Quest109", "Quest110", "Quest111",
                "Quest112", "Quest113", "Quest114", "Quest115", "Quest116", "Quest117",
                "Quest118", "Quest119", "Quest121", "Quest122", "Quest123", "Quest124"));
        // Random, IncludePrevious, Available, Pool and CoolDown make up the rotating-quest
        // settings under Quests.
        quests.addDefault("Random", false);
        cfg.setComment("Quests.Random", "Set true to enable random quest mode.\n" +
                "Quests listed in pool are available on a rotating basis");
        quests.addDefault("IncludePrevious", false);
        // Available is 5 against the 24 pool ids; no check here keeps it at or below the pool
        // size.
        quests.addDefault("Available", 5);
        quests.addDefault("Pool", questPool);
        // 86_400 = 24 × 60 × 60, one day when read in seconds like the Timers entries.
        quests.addDefault("CoolDown", 86_400);
        quests.addDefault("Pouch", 1);
        cfg.setComment("Quests.Pouch", "Extra inventory space for turning in quests");

        ConfigurationSection economy = YamlHandler.createOrGetSection(cfg, "Economy");
        economy.addDefault("Custom", true);
        cfg.setComment("Economy.Custom", "Enabled custom RDQ money");
        economy.addDefault("Name", "Raindrops");
        cfg.setComment("Economy.Name", "Custom money name");
        economy.addDefault("Symbol", "$");
        cfg.setComment("Economy.Symbol", "Vault economy symbol");

        ConfigurationSection passive = YamlHandler.createOrGetSection(cfg, "Passive");
        passive.addDefault("Toggle", true);
        cfg.setComment("Passive.Toggle", "Automatically enable passive on purchase");
        // 300 seconds is 5 minutes, given the seconds unit stated in the comment.
        passive.addDefault("CoolDownInterval", 300);
        cfg.setComment("Passive.CoolDownInterval", "Interval in seconds before notifying playing of cool down");

        // This uses the same Titles path as above, which is why ShareCoolDown is commented as
        // Titles.ShareCoolDown.
        ConfigurationSection ranks = YamlHandler.createOrGetSection(cfg, "Titles");
        ranks.addDefault("ShareCoolDown", false);

        // The dotted path places Prefix inside Titles. Suffix below mirrors its four keys with
        // identical defaults.
        ConfigurationSection prefix = YamlHandler.createOrGetSection(cfg, "Titles.Prefix");

        prefix.addDefault("Weight", 0);
        prefix.addDefault("CoolDown", 300);
        prefix.addDefault("Economy", 5);
        prefix.addDefault("Raindrops", 1);

        ConfigurationSection suffix = YamlHandler.createOrGetSection(cfg, "Titles.Suffix");
        suffix.addDefault("Weight", 0);
        suffix.addDefault("CoolDown", 300);
        suffix.addDefault("Economy", 5);
        suffix.addDefault("Raindrops", 1);

        cfg.setComment("Titles.ShareCoolDown", "When enabled prefix/suffix titles will share cool downs");
        // The CoolDown defaults of 300 are the 5 minutes named in these comments: 300 / 60 = 5.
        cfg.setComment("Titles.Prefix.CoolDown", "Prefix cool down in seconds - Default: 5 Minutes");
        cfg.setComment("Titles.Suffix.CoolDown", "Suffix cool down in seconds - Default: 5 Minutes");
        cfg.setComment("Titles.Prefix.Economy", "Cost to set prefix title");
        cfg.setComment("Titles.Suffix.Economy", "Cost to set suffix title");
        cfg.setComment("Titles.Prefix.Weight", "Prefix weight RDQ applies");
        cfg.setComment("Titles.Suffix.Weight", "Suffix weight RDQ applies");

        ConfigurationSection timers = YamlHandler.createOrGetSection(cfg, "Timers");
        // 300 s = 5 min here, and Backup's 86_400 s = 1 day; both match the defaults stated in the
        // comments.
        timers.addDefault("Achievements", 300);
        cfg.setComment("Timers.Achievements",
                "Time in seconds to check achievements. Default 5 minutes.\n" +
                        "The lower the timer - the more accurate achievement dates are."
        );
        timers.addDefault("Backup", 86_400);
        cfg.setComment("Timers.Backup", "Time in seconds to backup player data. Default 1 day.");

        timers.addDefault("Collectors", 3);
        cfg.setComment("Timers.Collectors", "Interval in seconds to collect items. Default 3 seconds.");

        timers.addDefault("Stats", 300);
        cfg.setComment("Timers.Stats", "Timer to sync stats from other servers. Default 5 minutes.");
        // The section-level comment sits on Timers itself and states the unit once for all four
        // children.
        cfg.setComment("Timers", "Timers are in seconds");

        // AdminNodeTimer, AdminTask and AdminNotify are top-level keys, not part of Timers. 1440 =
        // 24 × 60, and the value 60 is paired with the text Default: 1 Hour.
        cfg.addDefault("AdminNodeTimer", 60);
        // Because the closing quotes end the last line, this text block has its common indentation
        // stripped and no trailing newline.
        cfg.setComment("AdminNodeTimer", """
                Interval between sending admin node data to master server
                also triggers when server is shut down
                Default: 1 Hour""");
        cfg.addDefault("AdminTask", 60);
        cfg.setComment("AdminTask", """
                RDQ Currency gains task cool down [how often to run logic]
                Default: 1 Hour""");
        cfg.addDefault("AdminNotify", 1440);
        cfg.setComment("AdminNotify", """
                Timer to trigger RDQ currency gains notification
                AdminCustomMoney and AdminVaultMoney in messages/server.yml""");

        try {
            // Saving is skipped after a failed load, so a file that could not be read is not
            // overwritten by this object's contents.
            if (loaded) {
                cfg.save();
            }
        } catch (IOException e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        return cfg;
    }
}
