/*
 * Builds and holds the plugin's YAML configuration objects. prepareConfigs fills a name-keyed map
 * with eight single-file configs and gathers quests, achievements, ranks and titles from
 * data-folder subfolders. Each of those four falls back to one default file when its folder is
 * empty. It also builds the four message configs in a fixed order, and the getters hand out those
 * same collections.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.file.YamlFile;

public class YamlHandler {

    /**
     * Keys are the fixed names set in prepareConfigs, such as "database" or "filter".
     */
    private final Map<String, YamlFile> configurationMap = new HashMap<>();

    /**
     * These lists stay null until prepareConfigs runs, so their getters return null before then.
     */
    private List<YamlFile> quests;
    private List<YamlFile> achievements;
    private List<YamlFile> ranks;

    private List<YamlFile> messages;

    private List<YamlFile> titles;


    public void prepareConfigs() {
        configurationMap.put("database", new DatabaseYAML().getConfig());
        configurationMap.put("passives", new PassivesYAML().getConfig());
        configurationMap.put("items", new ItemsYAML().getConfig());
        configurationMap.put("shop", new ShopYML().getConfig());
        configurationMap.put("stats", new StatsYAML().getConfig());
        configurationMap.put("web", new WebYAML().getConfig());
        configurationMap.put("bounties", new BountiesYAML().getConfig());
        configurationMap.put("filter", new FilterYAML().getConfig());

        quests = getFiles("/quests");
        if (quests.isEmpty()) quests.add(new QuestsYML().getConfig());

        achievements = getFiles("/achievements");
        if (achievements.isEmpty()) achievements.add(new AchievementsYAML().getConfig());

        ranks = getFiles("/ranks");
        if (ranks.isEmpty()) ranks.add(new RanksYAML().getConfig());

        titles = getFiles("/titles");
        if (titles.isEmpty()) titles.add(new TitlesYAML().getConfig());

        // Index 0 is server, 1 rank, 2 quest and 3 achievement; reading getMessages by position
        // relies on this order.
        messages = new ArrayList<>();
        messages.add(new MessagesYAML().getServerConfig());
        messages.add(new MessagesYAML().getRankConfig());
        messages.add(new MessagesYAML().getQuestConfig());
        messages.add(new MessagesYAML().getAchievementConfig());

    }

    public static ConfigurationSection createOrGetSection(@NotNull YamlFile yamlFile, String path) {
        // An existing section is reused so its keys survive; a new section is created only when
        // the path holds none.
        if (yamlFile.isConfigurationSection(path)) return yamlFile.getConfigurationSection(path);
        return yamlFile.createSection(path);
    }

    public void loadConfig(YamlFile yamlFile) {
        try {
            // A missing file is skipped silently, and any load failure is logged as a warning
            // rather than rethrown.
            if (yamlFile.exists()) {
                RDQ.getInstance().sendLoggerInfoColorized("Loading " + yamlFile.getConfigurationFile().getName());
                yamlFile.loadWithComments();
            }
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
    }

    public List<YamlFile> getFiles(String folder) {
        // The folder is joined by plain string concatenation, so it needs its leading slash, as in
        // "/quests".
        File dir = new File(RDQ.getInstance().getDataFolder() + folder);
        if (!dir.exists()) dir.mkdirs();
        File[] files = dir.listFiles();
        ArrayList<YamlFile> list = new ArrayList<>();
        // listFiles gives null when the path is not a readable directory; an empty list is
        // returned then.
        if (files == null) return list;
        // Every entry is wrapped, subfolders included, and no file content is read here.
        for (File f : files) {
            list.add(new YamlFile(f));
        }
        return list;
    }

    public Map<String, YamlFile> getConfigurationMap() {
        return configurationMap;
    }

    public List<YamlFile> getQuests() {
        return quests;
    }

    public List<YamlFile> getAchievements() {
        return achievements;
    }

    public List<YamlFile> getRanks() {
        return ranks;
    }

    public List<YamlFile> getMessages() {
        return messages;
    }

    public List<YamlFile> getTitles() {
        return titles;
    }

}
