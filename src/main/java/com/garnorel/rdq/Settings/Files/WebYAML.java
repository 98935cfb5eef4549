/*
 * Creates or loads web.yml under the plugin data folder. It then applies a banner header and
 * registers defaults for the Enabled switch, an API key, two message texts taken from the
 * translation map, and the skill level cap. The header and defaults are applied even when loading
 * failed, but the file is saved only after a successful load. Errors from file access are logged
 * rather than thrown, and a new YamlFile is returned on each call.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.io.IOException;

import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class WebYAML {

    public YamlFile getConfig() {
        YamlFile config = new YamlFile(RDQ.getInstance().getDataFolder() + "/web.yml");
        // Starts true and is cleared only by the catch, so any exception from creation or loading
        // blocks the save at the end.
        boolean loaded = true;
        try {
            if (!config.exists()) {
                config.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/web.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/web.yml already exists, loading configurations...");
            }

            config.loadWithComments();
        } catch (Exception e) {
            loaded = false;
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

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
                "                      WEB                    #\n" +
                "                                             #\n");

        config.setCommentFormat(YamlCommentFormat.PRETTY);

        config.addDefault("Enabled", false);
        // A new random UUID string is generated on every call. As a default it is used only when
        // the file has no ApiKey, so a stored key keeps its value.
        config.addDefault("ApiKey", java.util.UUID.randomUUID().toString());

        ConfigurationSection message = YamlHandler.createOrGetSection(config, "Message");

        message.addDefault("Announcement", LanguageLoader.getTranslationMap().get("WebGUI.Announcement"));
        // Comment paths are full dotted paths on config, while the section's addDefault takes the
        // relative key: Announcement inside Message is Message.Announcement.
        config.setComment("Message.Announcement", "Web GUI header message");

        message.addDefault("Location", LanguageLoader.getTranslationMap().get("WebGUI.Location"));
        config.setComment("Message.Location", "Message when player fails to register due to offline or logged into node");

        ConfigurationSection skills = YamlHandler.createOrGetSection(config, "Skills");

        skills.addDefault("MaxLevel", 1000);
        config.setComment("Skills.MaxLevel",
                "Maximum level mcMMO skills improve (effects web GUI skills bar). Skill soft max is 2^32.");

        //! Final stuff - saving the yaml
        try {
            // A config whose load failed is not saved, so the file on disk stays as it was.
            if (loaded) {
                config.save();
            }
        } catch (IOException e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        return config;
    }

}
