/*
 * Produces the database and server-link settings file, database.yml, in the plugin data folder. It
 * follows the same steps as the other settings files: create or load, header, defaults, comments
 * and a conditional save. Defaults cover a master server and a node server under Server, plus a
 * Database section for connection type, limits, location, credentials and flags. The class keeps
 * no state, and the returned YamlFile carries everything.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;

import java.io.IOException;

import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class DatabaseYAML {

    /**
     * A failed load is logged and leaves loadFailed set. That flag later stops the save, while the
     * object is still returned.
     */
    public YamlFile getConfig() {
        YamlFile db = new YamlFile(RDQ.getInstance().getDataFolder() + "/database.yml");
        boolean loadFailed = false;
        try {
            if (!db.exists()) {
                db.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/database.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/database.yml already exists, loading configurations...");
            }
            db.loadWithComments();
        } catch (Exception e) {
            loadFailed = true;
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        db.options().headerFormatter().prefixFirst("# ##############################################")
                .suffixLast("##############################################");
        // This header differs from the one config.yml gets only in its title row.
        db.setHeader(
                "                                             #\n           ROFL:ROFL:LOL:ROFL:ROFL           #\n           _________||___________            #\n           L      /           [ O\\           #\n           LOL=====           |_|_\\          #\n           L     B|O M B           )         #\n           F |______,-------\u00ac_____/          #\n           T //    }-OMGROCKET))             #\n           W // _______||_||_________/_/     #\n                                             #\n##############################################\n                                             #\n                   DATABASE                  #\n                                             #\n"
        );
        db.setCommentFormat(YamlCommentFormat.PRETTY);

        // The dotted path yields nested Server and Master sections; Node below shares the same
        // Server parent.
        ConfigurationSection master = YamlHandler.createOrGetSection(db, "Server.Master");
        master.addDefault("Enabled", false);
        master.addDefault("Address", "127.0.0.1");
        master.addDefault("Port", 8080);
        // Proxy gets a default but no comment of its own; the Address comment refers to it.
        master.addDefault("Proxy", "https://webgui.example/");
        master.addDefault("Timeout", 30);

        // In this text block the common indentation is stripped and no newline follows the last
        // line.
        db.setComment("Server.Master.Enabled", """
                Enable master server. Required for cross-server
                stats and web GUI. Set only 1 master!""");
        db.setComment("Server.Master.Address", "Master server address. Accepts IP or Proxy");
        db.setComment("Server.Master.Port", "Master server port number");
        db.setComment("Server.Master.Timeout", "Timeout in seconds");

        ConfigurationSection node = YamlHandler.createOrGetSection(db, "Server.Node");
        node.addDefault("Enabled", false);
        node.addDefault("Port", 8081);
        node.addDefault("Timeout", 30);

        // Both Enabled defaults are false, and nothing here enforces the master/node pairing these
        // comments describe.
        db.setComment("Server.Node.Enabled", """
                Enable node server. If enabled, set master server to false
                and provide master server address/port
                for reporting stats to.""");
        db.setComment("Server.Node.Port", "Node server port number");
        db.setComment("Server.Node.Timeout", "Timeout in seconds");

        ConfigurationSection database = YamlHandler.createOrGetSection(db, "Database");
        database.addDefault("Type", "H2");
        db.setComment("Database.Type", "Database type [MySQL, PostGres, H2]");
        // ConnectionLimit and Port are string defaults, unlike the integer ports under Server, so
        // a reader must parse them as numbers.
        database.addDefault("ConnectionLimit", "20");
        db.setComment("Database.ConnectionLimit",
                """
                        Number of database connections
                        Excludes web server connection""");
        database.addDefault("Address", "192.168.50.9");
        db.setComment("Database.Address", "IP for database");
        database.addDefault("Port", "3366");
        db.setComment("Database.Port", "Port to Database");
        database.addDefault("DBName", "raindrops");
        db.setComment("Database.DBName", "Database Name");
        database.addDefault("Username", "raindrops");
        db.setComment("Database.Username", "DB User Login");
        database.addDefault("Password", "raindrops");
        db.setComment("Database.Password", "DB Password Login");
        // useSSL and allowPublicKeyRetrieval are boolean flags, and both default to off.
        database.addDefault("useSSL", false);
        db.setComment("Database.useSSL", "Use SSL");
        database.addDefault("allowPublicKeyRetrieval", false);
        db.setComment("Database.allowPublicKeyRetrieval", "Allow public keys");
        database.addDefault("ShowStats", false);
        db.setComment("Database.ShowStats", """
                Adds database statistics to RDQ log file.
                This is only recommended for lag performance checks""");
        // As in the other files, there is no save after a load exception, and a save IOException
        // is only logged.
        try {
            if (!loadFailed) {
                db.save();
            }
        } catch (IOException e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        return db;
    }
}
