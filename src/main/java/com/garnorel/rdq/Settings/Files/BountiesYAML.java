/*
 * Builds the bounties settings file. It resolves bounties.yml in the plugin data folder, then
 * creates or loads it. It then replaces the header, registers defaults for the Enabled flag, a
 * Bonus section and SafeTime, attaches key comments and saves. The class holds no fields, and each
 * call builds a new YamlFile, so the returned object is the only result.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;

import java.io.IOException;
import java.util.ArrayList;

import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class BountiesYAML {

    /**
     * Creates or loads bounties.yml, fills absent keys with defaults, saves and returns it. Load
     * and save failures are logged; after a load failure the file on disk is not overwritten.
     */
    public YamlFile getConfig() {
        // The path is the data folder's string form plus a fixed file name. Each call makes a new
        // YamlFile, so a caller that wants one shared instance must keep the returned object.
        YamlFile server = new YamlFile(RDQ.getInstance().getDataFolder() + "/bounties.yml");
        boolean loadFailed = false;
        try {
            if (!server.exists()) {
                server.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/bounties.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/bounties.yml already exists, loading configurations...");
            }
            // This runs for both a new, empty file and an existing one. An exception here jumps to
            // the catch, and the header, defaults and comments below are still applied.
            server.loadWithComments();
        } catch (Exception e) {
            loadFailed = true;
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        // The header and comment format are set after loading, so they replace whatever header was
        // read from disk on every call. prefixFirst and suffixLast wrap the header's first and
        // last lines with the row of hashes.
        server.options().headerFormatter().prefixFirst("# ##############################################")
                .suffixLast("##############################################");
        server.setHeader(
                "                                             #\n           ROFL:ROFL:LOL:ROFL:ROFL           #\n           _________||___________            #\n           L      /           [ O\\           #\n           LOL=====           |_|_\\          #\n           L     B|O M B           )         #\n           F |______,-------\u00ac_____/          #\n           T //    }-OMGROCKET))             #\n           W // _______||_||_________/_/     #\n                                             #\n##############################################\n                                             #\n                    CONFIG                   #\n                                             #\n"
        );
        server.setCommentFormat(YamlCommentFormat.PRETTY);
        server.addDefault("Enabled", true);
        // Bonus defaults are added on the section object, so their keys resolve as Bonus.Enabled,
        // Bonus.Economy, Bonus.Raindrops and Bonus.Commands.
        ConfigurationSection bonus = YamlHandler.createOrGetSection(server, "Bonus");
        bonus.addDefault("Enabled", true);
        // 0.10 here and the Raindrops 0.10 are fractions; the Bonus comment presents them as 10%.
        bonus.addDefault("Economy", 0.10);
        bonus.addDefault("Raindrops", 0.10);
        bonus.addDefault("Commands", new ArrayList<>());

        // 259_200 is 3 × 86_400, three times the one-day figure config.yml uses for its
        // seconds-based timers.
        server.addDefault("SafeTime", 259_200);

        // Comments
        server.setComment("Enabled", "Enable bounties");
        server.setComment("Bonus",
                "Bonuses received when a bounty is claimed.\n" +
                        "Money/Raindrops added to total. Default: 10%.\n" +
                        "Commands run on player upon bounty kill");
        server.setComment("SafeTime", "Time before new players can have a bounty");

        try {
            // A save IOException is only logged. The YamlFile is returned whether or not it was
            // written.
            if (!loadFailed) server.save();
        } catch (IOException e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        return server;
    }
}
