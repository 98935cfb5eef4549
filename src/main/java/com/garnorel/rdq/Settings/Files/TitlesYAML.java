/*
 * Creates or loads titles/titles.yml under the plugin data folder and saves it back. getConfig
 * creates the file when it is missing, loads it, and only then calls loadDefaults to set the
 * banner header, the comment format and an Example1 title section; an existing file is only
 * loaded. An exception from file creation or loading is logged, and the YamlFile is still
 * returned.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class TitlesYAML {

    public TitlesYAML() {
    }

    public YamlFile getConfig() {
        YamlFile config = new YamlFile(RDQ.getInstance().getDataFolder() + "/titles/titles.yml");
        try {
            if (!config.exists()) {
                config.createNewFile();
                // The new empty file is loaded before loadDefaults, so the defaults and header are
                // set on a loaded config.
                config.loadWithComments();

                loadDefaults(config);
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/titles/titles.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("Titles files found, loading configurations...");
                // An existing file skips loadDefaults, so its header and title sections are
                // neither restored nor overwritten, even if Example1 was deleted.
                config.loadWithComments();
            }

            try {
                // This save is reached only when creation and loading did not throw; otherwise the
                // outer catch skips it.
                config.save();
            } catch (IOException e) {
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        return config;
    }

    public void loadDefaults(@NotNull YamlFile config) {
        // do not check if file exists - run ONLY when it does not
        config.options().headerFormatter().prefixFirst("# ##############################################").suffixLast("##############################################");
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
                "                    TITLES                   #\n" +
                "                                             #\n");

        config.setCommentFormat(YamlCommentFormat.PRETTY);

        // The title defaults go into this section, so they resolve as Example1.Title,
        // Example1.Material, Example1.Prefix and Example1.Suffix.
        ConfigurationSection example = YamlHandler.createOrGetSection(config, "Example1");
        config.setComment("Example1", "Example custom title. Unique ID required.\n" +
                "To give player title add permission RaindropQuests.titles.<TitleID>\n" +
                "For example: RaindropQuests.titles.Example1");
        example.addDefault("Title", "Example Custom Title");
        example.addDefault("Material", "STICK");
        example.addDefault("Prefix", "Bro");
        example.addDefault("Suffix", "the Bro");
    }
}
