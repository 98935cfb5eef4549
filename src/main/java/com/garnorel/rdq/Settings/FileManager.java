/*
 * Keeps a map of loaded YAML configurations keyed by base file name, read from the plugin data
 * folder. The constructor loads "items" through loadConfig. When no file exists, loadConfig writes
 * the bundled default. Otherwise it adds to the on-disk file every key path the bundled copy has
 * and the file lacks, then saves the file and reloads it into the map. Before the first such
 * addition in a call, the current file is copied into the "old" folder under a numbered name.
 */
package com.garnorel.rdq.Settings;

import com.garnorel.rdq.RDQ;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This is a deprecated class used to handle YAML config files.
 */
@Deprecated
public class FileManager {
    /**
     * Keys are the name passed to loadConfig, without the .yml extension.
     */
    private Map<String, FileConfiguration> configurationMap = new HashMap<>();
    /**
     * Constructor for the file manager.
     * To add more YAML files add them to the Map, and loadConfig() them.
     */
    public FileManager(){
        loadConfig("items");
    }

    /**
     * This method loads config files.
     *
     * @param config The config file to load
     */
    public void loadConfig(String config){
            // The backup folder is created on every call, even when nothing is merged.
            File DirectoryPath = new File(RDQ.getInstance().getDataFolder()+"/old");
            if(!DirectoryPath.exists()){
                DirectoryPath.mkdir();
            }
            File file = new File(RDQ.getInstance().getDataFolder(), config + ".yml");
            if (!file.exists()) {
                RDQ.getInstance().saveResource(config + ".yml", false);
            } else {
                YamlConfiguration externalYamlConfig = YamlConfiguration.loadConfiguration(file);
                // requireNonNull throws if the jar has no resource of that name, and nothing here
                // catches it.
                InputStreamReader defConfigStream = new InputStreamReader(Objects.requireNonNull(RDQ.getInstance().getResource(config + ".yml")), StandardCharsets.UTF_8);

                YamlConfiguration internalConfig = YamlConfiguration.loadConfiguration(defConfigStream);

                boolean saveOld = false;
                // getKeys(true) walks nested paths too, so a section and each of its child paths
                // are checked separately.
                for (String string : internalConfig.getKeys(true)) {
                    if (!externalYamlConfig.contains(string)) {
                        // Only the first missing key in a call makes a backup, because saveOld is
                        // set to true afterwards even when the copy fails.
                        if(!saveOld){
                            Collection<String> simpleStringCollection = new ArrayList<>();
                            try{
                                try (Stream<Path> results = Files.find( Paths.get(RDQ.getInstance().getDataFolder()+"/old"), Integer.MAX_VALUE, (path, basicFileAttributes) -> path.toFile().getName().matches(config+".*.yml"))) {
                                    results.forEach(p -> simpleStringCollection.add(p.toString()));
                                }
                                // The suffix is the count of matching files found, so with
                                // items.0.yml and items.1.yml present the copy becomes
                                // items.2.yml.
                                FileUtils.copyFile(file, new File(RDQ.getInstance().getDataFolder() + "/old/" + config + "."+simpleStringCollection.size()+".yml"));

                            } catch(IOException | IllegalArgumentException | SecurityException | UncheckedIOException e){
                                RDQ.getInstance().sendLoggerWarning(e.getMessage());
                            }
                        }
                        externalYamlConfig.set(string, internalConfig.get(string));
                        saveOld = true;
                    }
                }

                try {
                    externalYamlConfig.save(file);
                } catch (IOException io) {
                    RDQ.getInstance().sendLoggerWarning(io.getMessage());
                }
            }
        // Reloads from disk, so the map holds what was written, or the unchanged file if saving
        // failed.
        configurationMap.put(config, YamlConfiguration.loadConfiguration(file));
    }

    /**
     * Set the configuration map.
     * @param configurationMap file configuration map.
     */
    public void setConfigurationMap(Map<String, FileConfiguration> configurationMap) {
        this.configurationMap = configurationMap;
    }

    /**
     * Get the configuration map.
     * @return file configuration map.
     */
    public Map<String, FileConfiguration> getConfigurationMap() {
        // Returns the live map, so callers see later loadConfig results.
        return configurationMap;
    }
}
