/*
 * Creates the plugin's four message files (server, ranks, quests, achievements) as YAML files
 * under the data folder's messages directory. Each get*Config method creates its file when it is
 * missing, fills it through the matching load*Defaults method, then saves it and returns it. A
 * file that already exists is only loaded, so these defaults never reach it. Every message entry
 * is a section with the keys Broadcast, Player, Logger, Discord and Message. The Message text
 * comes from LanguageLoader's translation map under "Messages." plus the section name. Server
 * entries are written inline, while rank, quest and achievement entries go through the shared
 * createSection builder.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class MessagesYAML {
    /**
     * Returns the server messages file. The file is created on disk before loadWithComments reads
     * it, and defaults are added after that load so they apply to the freshly loaded, empty
     * configuration. The same object is returned even when an exception was logged, so a caller
     * may receive a file whose contents were never loaded.
     */
    public YamlFile getServerConfig() {
        // The warning text below is a fixed string and does not use this computed path.
        YamlFile serverFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/messages/server.yml");
        try {
            if (!serverFile.exists()) {
                serverFile.createNewFile();
                // Loading straight after creation gives an empty in-memory configuration, which
                // loadServerDefaults then fills.
                serverFile.loadWithComments();
                // Only a newly created file reaches this call, and the header, comment format and
                // section defaults are applied nowhere else. Entries added to loadServerDefaults
                // later therefore never reach an existing server.yml through this method.
                loadServerDefaults(serverFile);
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/messages/server.yml");
            } else {
                // An existing file is read as it is, with its comments, and no defaults are merged
                // into it.
                RDQ.getInstance().sendLoggerInfoColorized("Server messages file found, loading configurations...");
                serverFile.loadWithComments();
            }

            // Save runs in both branches, so an existing file is also written back from its loaded
            // content. Its IOException is caught here on its own, so a failed save still returns
            // the loaded file.
            try {
                serverFile.save();
            } catch (IOException e) {
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        return serverFile;
    }

    /**
     * Same create-or-load-then-save sequence as getServerConfig, but for ranks.yml, with
     * loadRanksDefaults filling a new file.
     */
    public YamlFile getRankConfig() {
        YamlFile ranksFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/messages/ranks.yml");
        try {
            if (!ranksFile.exists()) {
                ranksFile.createNewFile();
                ranksFile.loadWithComments();
                loadRanksDefaults(ranksFile);
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/messages/ranks.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("Ranks messages file found, loading configurations...");
                ranksFile.loadWithComments();
            }

            try {
                ranksFile.save();
            } catch (IOException e) {
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        return ranksFile;
    }

    /**
     * Same create-or-load-then-save sequence as getServerConfig, but for quests.yml, with
     * loadQuestDefaults filling a new file.
     */
    public YamlFile getQuestConfig() {
        YamlFile questFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/messages/quests.yml");
        try {
            if (!questFile.exists()) {
                questFile.createNewFile();
                questFile.loadWithComments();
                loadQuestDefaults(questFile);
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/messages/quests.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("Quest messages file found, loading configurations...");
                questFile.loadWithComments();
            }


            try {
                questFile.save();
            } catch (IOException e) {
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        return questFile;
    }

    /**
     * Same create-or-load-then-save sequence as getServerConfig, but for achievements.yml, with
     * loadAchievementDefaults filling a new file.
     */
    public YamlFile getAchievementConfig() {
        YamlFile achievementFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/messages/achievements.yml");

        try {
            if (!achievementFile.exists()) {
                achievementFile.createNewFile();
                achievementFile.loadWithComments();
                loadAchievementDefaults(achievementFile);
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/messages/achievements.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("Messages file found, loading configurations...");
                achievementFile.loadWithComments();
            }

            try {
                achievementFile.save();
            } catch (IOException e) {
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        return achievementFile;
    }

    /**
     * Fills a new server file with a framed header, pretty comment formatting and twenty-one
     * sections of defaults. Each section comes from YamlHandler.createOrGetSection and gets the
     * five keys through addDefault. Every server section defaults Broadcast and Player to false,
     * whereas createSection sets Player to true.
     */
    public void loadServerDefaults(@NotNull YamlFile yamlFile) {
        // The formatter puts a line of hashes before the first header line and a closing line of
        // hashes after the last, framing the header text set below.
        yamlFile.options().headerFormatter()
                .prefixFirst("# ##############################################")
                .suffixLast("##############################################");

        // Each header line ends with a hash, so together with the formatter's prefix and suffix
        // the banner forms a box. All four load*Defaults headers share the same art and differ
        // only in their title lines.
        yamlFile.setHeader("                                             #\n"
                + "           ROFL:ROFL:LOL:ROFL:ROFL           #\n"
                + "           _________||___________            #\n"
                + "           L      /           [ O\\           #\n"
                + "           LOL=====           |_|_\\          #\n"
                + "           L     B|O M B           )         #\n"
                + "           F |______,-------¬_____/          #\n"
                + "           T //    }-OMGROCKET))             #\n"
                + "           W // _______||_||_________/_/     #\n"
                + "                                             #\n"
                + "##############################################\n"
                + "                    SERVER                   #\n"
                + "                   MESSAGES                  #\n"
                + "                                             #\n");

        // Selects the PRETTY comment layout for this file, which governs how the comments set
        // below with setComment are written.
        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);

        // Initialize differs from the other server sections: its Logger default is FINEST rather
        // than INFO, and it is the only section given explanatory comments.
        ConfigurationSection initialize = YamlHandler.createOrGetSection(yamlFile, "Initialize");
        initialize.addDefault("Broadcast", false);
        initialize.addDefault("Player", false);
        initialize.addDefault("Logger", "FINEST");
        // The dotted path addresses the Logger key inside the Initialize section, and the newline
        // characters split the text over several comment lines.
        yamlFile.setComment("Initialize.Logger", "Set the desired logger level\nOptions: Finest, Finer, Fine, Info, Warning, Severe\nNote: Finest, Finer, and Fine are file only and\ndoes not appear in the console");
        // Initialize, Ready and Connected default Discord to "global", while every later server
        // section defaults it to an empty string.
        initialize.addDefault("Discord", "global");
        yamlFile.setComment("Initialize.Discord", "Channel Name");
        // The translation key is "Messages." followed by the section name, for example
        // "Messages.Initialize". Every section in this class follows the same naming.
        initialize.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Initialize"));

        ConfigurationSection ready = YamlHandler.createOrGetSection(yamlFile, "Ready");
        ready.addDefault("Broadcast", false);
        ready.addDefault("Player", false);
        ready.addDefault("Logger", "INFO");
        ready.addDefault("Discord", "global");
        ready.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Ready"));

        ConfigurationSection connected = YamlHandler.createOrGetSection(yamlFile, "Connected");
        connected.addDefault("Broadcast", false);
        connected.addDefault("Player", false);
        connected.addDefault("Logger", "INFO");
        connected.addDefault("Discord", "global");
        connected.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Connected"));

        // From AdminCustomMoney on, all server sections share identical defaults apart from the
        // Message translation key.
        ConfigurationSection adminCustomMoney = YamlHandler.createOrGetSection(yamlFile, "AdminCustomMoney");
        adminCustomMoney.addDefault("Broadcast", false);
        adminCustomMoney.addDefault("Player", false);
        adminCustomMoney.addDefault("Logger", "INFO");
        adminCustomMoney.addDefault("Discord", "");
        adminCustomMoney.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.AdminCustomMoney"));

        ConfigurationSection adminVaultMoney = YamlHandler.createOrGetSection(yamlFile, "AdminVaultMoney");
        adminVaultMoney.addDefault("Broadcast", false);
        adminVaultMoney.addDefault("Player", false);
        adminVaultMoney.addDefault("Logger", "INFO");
        adminVaultMoney.addDefault("Discord", "");
        adminVaultMoney.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.AdminVaultMoney"));

        ConfigurationSection reload = YamlHandler.createOrGetSection(yamlFile, "Reload");
        reload.addDefault("Broadcast", false);
        reload.addDefault("Player", false);
        reload.addDefault("Logger", "INFO");
        reload.addDefault("Discord", "");
        reload.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Reload"));

        ConfigurationSection send = YamlHandler.createOrGetSection(yamlFile, "Send");
        send.addDefault("Broadcast", false);
        send.addDefault("Player", false);
        send.addDefault("Logger", "INFO");
        send.addDefault("Discord", "");
        send.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Send"));

        ConfigurationSection roll = YamlHandler.createOrGetSection(yamlFile, "Roll");
        roll.addDefault("Broadcast", false);
        roll.addDefault("Player", false);
        roll.addDefault("Logger", "INFO");
        roll.addDefault("Discord", "");
        roll.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Roll"));

        ConfigurationSection convert = YamlHandler.createOrGetSection(yamlFile, "Convert");
        convert.addDefault("Broadcast", false);
        convert.addDefault("Player", false);
        convert.addDefault("Logger", "INFO");
        convert.addDefault("Discord", "");
        convert.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Convert"));

        ConfigurationSection createGroups = YamlHandler.createOrGetSection(yamlFile, "CreateGroups");
        createGroups.addDefault("Broadcast", false);
        createGroups.addDefault("Player", false);
        createGroups.addDefault("Logger", "INFO");
        createGroups.addDefault("Discord", "");
        createGroups.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.CreateGroups"));

        ConfigurationSection createPermissions = YamlHandler.createOrGetSection(yamlFile, "CreatePermissions");
        createPermissions.addDefault("Broadcast", false);
        createPermissions.addDefault("Player", false);
        createPermissions.addDefault("Logger", "INFO");
        createPermissions.addDefault("Discord", "");
        createPermissions.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.CreatePermissions"));

        ConfigurationSection sync = YamlHandler.createOrGetSection(yamlFile, "Sync");
        sync.addDefault("Broadcast", false);
        sync.addDefault("Player", false);
        sync.addDefault("Logger", "INFO");
        sync.addDefault("Discord", "");
        sync.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Sync"));

        ConfigurationSection save = YamlHandler.createOrGetSection(yamlFile, "Save");
        save.addDefault("Broadcast", false);
        save.addDefault("Player", false);
        save.addDefault("Logger", "INFO");
        save.addDefault("Discord", "");
        save.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Save"));

        ConfigurationSection adminWebSet = YamlHandler.createOrGetSection(yamlFile, "AdminWebSet");
        adminWebSet.addDefault("Broadcast", false);
        adminWebSet.addDefault("Player", false);
        adminWebSet.addDefault("Logger", "INFO");
        adminWebSet.addDefault("Discord", "");
        adminWebSet.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.AdminWebSet"));

        ConfigurationSection adminWebReset = YamlHandler.createOrGetSection(yamlFile, "AdminWebReset");
        adminWebReset.addDefault("Broadcast", false);
        adminWebReset.addDefault("Player", false);
        adminWebReset.addDefault("Logger", "INFO");
        adminWebReset.addDefault("Discord", "");
        adminWebReset.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.AdminWebReset"));

        ConfigurationSection adminPassive = YamlHandler.createOrGetSection(yamlFile, "AdminPassive");
        adminPassive.addDefault("Broadcast", false);
        adminPassive.addDefault("Player", false);
        adminPassive.addDefault("Logger", "INFO");
        adminPassive.addDefault("Discord", "");
        adminPassive.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.AdminPassive"));

        ConfigurationSection money = YamlHandler.createOrGetSection(yamlFile, "Money");
        money.addDefault("Broadcast", false);
        money.addDefault("Player", false);
        money.addDefault("Logger", "INFO");
        money.addDefault("Discord", "");
        money.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Money"));

        ConfigurationSection give = YamlHandler.createOrGetSection(yamlFile, "Give");
        give.addDefault("Broadcast", false);
        give.addDefault("Player", false);
        give.addDefault("Logger", "INFO");
        give.addDefault("Discord", "");
        give.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Give"));

        ConfigurationSection token = YamlHandler.createOrGetSection(yamlFile, "Token");
        token.addDefault("Broadcast", false);
        token.addDefault("Player", false);
        token.addDefault("Logger", "INFO");
        token.addDefault("Discord", "");
        token.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Token"));

        ConfigurationSection achievements = YamlHandler.createOrGetSection(yamlFile, "Achievements");
        achievements.addDefault("Broadcast", false);
        achievements.addDefault("Player", false);
        achievements.addDefault("Logger", "INFO");
        achievements.addDefault("Discord", "");
        achievements.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.Achievements"));

        ConfigurationSection achievementsFinished = YamlHandler.createOrGetSection(yamlFile, "AchievementsFinished");
        achievementsFinished.addDefault("Broadcast", false);
        achievementsFinished.addDefault("Player", false);
        achievementsFinished.addDefault("Logger", "INFO");
        achievementsFinished.addDefault("Discord", "");
        achievementsFinished.addDefault("Message", LanguageLoader.getTranslationMap().get("Messages.AchievementsFinished"));
    }

    /**
     * Fills a new ranks file with the same framed header style and twenty-one sections, rank1 to
     * rank21. Each is built by createSection with the translation stored under "Messages.rankN".
     */
    public void loadRanksDefaults(@NotNull YamlFile yamlFile) {
        yamlFile.options().headerFormatter()
                .prefixFirst("# ##############################################")
                .suffixLast("##############################################");

        yamlFile.setHeader("                                             #\n"
                + "           ROFL:ROFL:LOL:ROFL:ROFL           #\n"
                + "           _________||___________            #\n"
                + "           L      /           [ O\\           #\n"
                + "           LOL=====           |_|_\\          #\n"
                + "           L     B|O M B           )         #\n"
                + "           F |______,-------¬_____/          #\n"
                + "           T //    }-OMGROCKET))             #\n"
                + "           W // _______||_||_________/_/     #\n"
                + "                                             #\n"
                + "##############################################\n"
                + "                     RANK                    #\n"
                + "                   MESSAGES                  #\n"
                + "                                             #\n");

        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);


        // The ranks are listed one by one rather than looped, so adding a rank means adding a line
        // here and a matching Messages.rankN translation.
        createSection(yamlFile, "rank1", LanguageLoader.getTranslationMap().get("Messages.rank1"));
        createSection(yamlFile, "rank2", LanguageLoader.getTranslationMap().get("Messages.rank2"));
        createSection(yamlFile, "rank3", LanguageLoader.getTranslationMap().get("Messages.rank3"));
        createSection(yamlFile, "rank4", LanguageLoader.getTranslationMap().get("Messages.rank4"));
        createSection(yamlFile, "rank5", LanguageLoader.getTranslationMap().get("Messages.rank5"));
        createSection(yamlFile, "rank6", LanguageLoader.getTranslationMap().get("Messages.rank6"));
        createSection(yamlFile, "rank7", LanguageLoader.getTranslationMap().get("Messages.rank7"));
        createSection(yamlFile, "rank8", LanguageLoader.getTranslationMap().get("Messages.rank8"));
        createSection(yamlFile, "rank9", LanguageLoader.getTranslationMap().get("Messages.rank9"));
        createSection(yamlFile, "rank10", LanguageLoader.getTranslationMap().get("Messages.rank10"));
        createSection(yamlFile, "rank11", LanguageLoader.getTranslationMap().get("Messages.rank11"));
        createSection(yamlFile, "rank12", LanguageLoader.getTranslationMap().get("Messages.rank12"));
        createSection(yamlFile, "rank13", LanguageLoader.getTranslationMap().get("Messages.rank13"));
        createSection(yamlFile, "rank14", LanguageLoader.getTranslationMap().get("Messages.rank14"));
        createSection(yamlFile, "rank15", LanguageLoader.getTranslationMap().get("Messages.rank15"));
        createSection(yamlFile, "rank16", LanguageLoader.getTranslationMap().get("Messages.rank16"));
        createSection(yamlFile, "rank17", LanguageLoader.getTranslationMap().get("Messages.rank17"));
        createSection(yamlFile, "rank18", LanguageLoader.getTranslationMap().get("Messages.rank18"));
        createSection(yamlFile, "rank19", LanguageLoader.getTranslationMap().get("Messages.rank19"));
        createSection(yamlFile, "rank20", LanguageLoader.getTranslationMap().get("Messages.rank20"));
        createSection(yamlFile, "rank21", LanguageLoader.getTranslationMap().get("Messages.rank21"));
    }

    /**
     * Shared builder for rank, quest and achievement entries. It gets or creates the named
     * top-level section and adds the five standard defaults. Here Player defaults to true and
     * Logger to FINEST, unlike the inline server sections. The message is stored exactly as the
     * caller passes it from the translation map.
     */
    public void createSection(YamlFile yamlFile, String section, String message) {
        ConfigurationSection initialize = YamlHandler.createOrGetSection(yamlFile, section);
        initialize.addDefault("Broadcast", false);
        initialize.addDefault("Player", true);
        initialize.addDefault("Logger", "FINEST");
        initialize.addDefault("Discord", "");
        initialize.addDefault("Message", message);
    }

    /**
     * Fills a new quests file. Most entries come from createQuestMessageGroup and a few single
     * ones from createQuestSection. Three entries depend on which optional integrations Depends
     * reports at the moment the file is first created.
     */
    public void loadQuestDefaults(@NotNull YamlFile yamlFile) {
        yamlFile.options().headerFormatter()
                .prefixFirst("# ##############################################")
                .suffixLast("##############################################");

        yamlFile.setHeader("                                             #\n"
                + "           ROFL:ROFL:LOL:ROFL:ROFL           #\n"
                + "           _________||___________            #\n"
                + "           L      /           [ O\\           #\n"
                + "           LOL=====           |_|_\\          #\n"
                + "           L     B|O M B           )         #\n"
                + "           F |______,-------¬_____/          #\n"
                + "           T //    }-OMGROCKET))             #\n"
                + "           W // _______||_||_________/_/     #\n"
                + "                                             #\n"
                + "##############################################\n"
                + "                    QUEST                    #\n"
                + "                   MESSAGES                  #\n"
                + "                                             #\n");

        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);

        // Group ids get the suffixes 0 to j inclusive, so ("Quest10", 9) produces ten sections,
        // Quest100 through Quest109.
        createQuestMessageGroup(yamlFile, "Quest10", 9);
        createQuestMessageGroup(yamlFile, "Quest11", 9);
        // With j = 4 this group yields five sections, Quest120 to Quest124.
        createQuestMessageGroup(yamlFile, "Quest12", 4);
        createQuestMessageGroup(yamlFile, "Quest20", 9);
        // Quest21 has no group call: only Quest210 and Quest211 are added, one at a time.
        createQuestSection(yamlFile, "Quest210", LanguageLoader.getTranslationMap().get("Messages.Quest210"));
        createQuestSection(yamlFile, "Quest211", LanguageLoader.getTranslationMap().get("Messages.Quest211"));
        createQuestMessageGroup(yamlFile, "Quest30", 9);
        createQuestMessageGroup(yamlFile, "Quest31", 7);
        createQuestMessageGroup(yamlFile, "Quest40", 9);
        createQuestMessageGroup(yamlFile, "Quest41", 9);
        createQuestMessageGroup(yamlFile, "Quest42", 4);
        createQuestMessageGroup(yamlFile, "Quest50", 9);
        createQuestMessageGroup(yamlFile, "Quest51", 3);

        // These checks run only when quests.yml is created. If an integration is enabled or
        // removed later, this code neither extends nor trims the existing file.
        if (Depends.isSkills())
            createQuestMessageGroup(yamlFile, "Quest70", 3);

        if (Depends.isJobs())
            createQuestMessageGroup(yamlFile, "Quest80", 3);

        if (Depends.isTowny())
            createQuestSection(yamlFile, "Quest900", LanguageLoader.getTranslationMap().get("Messages.Quest900"));
    }

    /**
     * Adds j + 1 quest sections, named id followed by each index from 0 to j. Each one takes its
     * translation from "Messages." plus that name. A negative j adds nothing.
     */
    public void createQuestMessageGroup(YamlFile yamlFile, String id, int j) {
        for (int i = 0; i <= j; i++) {
            createQuestSection(yamlFile, id + i, LanguageLoader.getTranslationMap().get("Messages." + id + i));
        }
    }

    /**
     * Delegates straight to createSection, so quest entries get exactly the same defaults as rank
     * and achievement entries.
     */
    public void createQuestSection(YamlFile yamlFile, String id, String message) {
        createSection(yamlFile, id, message);
    }

    /**
     * Counterpart of the quest group, but it starts at 1. It adds j sections, named id1 to idj,
     * and a j of zero or below adds none.
     */
    public void createAchievementMessageGroup(YamlFile yamlFile, String id, int j) {
        for (int i = 1; i <= j; i++) {
            createSection(yamlFile, id + i, LanguageLoader.getTranslationMap().get("Messages." + id + i));
        }
    }

    /**
     * Fills a new achievements file with the framed header and the numbered achievement sections.
     */
    public void loadAchievementDefaults(@NotNull YamlFile yamlFile) {
        yamlFile.options().headerFormatter()
                .prefixFirst("# ##############################################")
                .suffixLast("##############################################");

        yamlFile.setHeader("                                             #\n"
                + "           ROFL:ROFL:LOL:ROFL:ROFL           #\n"
                + "           _________||___________            #\n"
                + "           L      /           [ O\\           #\n"
                + "           LOL=====           |_|_\\          #\n"
                + "           L     B|O M B           )         #\n"
                + "           F |______,-------¬_____/          #\n"
                + "           T //    }-OMGROCKET))             #\n"
                + "           W // _______||_||_________/_/     #\n"
                + "                                             #\n"
                + "##############################################\n"
                + "                 ACHIEVEMENTS                 #\n"
                + "                   MESSAGES                  #\n"
                + "                                             #\n");

        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);

        // Produces Achievement1 through Achievement116, 116 sections in all, reading
        // Messages.Achievement1 to Messages.Achievement116 from the translation map.
        createAchievementMessageGroup(yamlFile, "Achievement", 116);
    }
}
