/*
 * Checks that a player's raindrops, owned passives and statistics outlive a restart of the plugin
 * on a live MariaDB and a live PostgreSQL server. Each test first empties its database, then
 * writes a database.yml that selects that backend. It then drives a TestHost through two start and
 * stop cycles, changing data in the first and reading it back in the second. When no server
 * accepts the connection, the test is aborted and not failed.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.garnorel.rdq.Core.RPlayer;
import host.Console;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** MariaDB (as MySQL) and PostgreSQL on 127.0.0.1, set up by .ci/databases. */
class DatabasesTest {
    @Test
    void mariaDb() throws Exception {
        // MariaDB is reached through the MySQL JDBC URL. The whole database is dropped and
        // recreated, so rows from an earlier run cannot supply the values checked later.
        emptied("jdbc:mysql://127.0.0.1:3306/raindrops", "DROP DATABASE raindrops", "CREATE DATABASE raindrops");
        savedAtStopIsReadAtNextStart("mysql", "MySQL", 3306);
    }

    @Test
    void postgreSql() throws Exception {
        // PostgreSQL keeps the database and drops the public schema with CASCADE, which removes
        // its tables.
        emptied("jdbc:postgresql://127.0.0.1:5432/raindrops", "DROP SCHEMA public CASCADE", "CREATE SCHEMA public");
        savedAtStopIsReadAtNextStart("postgres", "PostGres", 5432);
    }

    /** Empties the database, or skips the test when no server answers on 127.0.0.1. */
    private static void emptied(String url, String... sql) throws SQLException {
        Connection c;
        try {
            c = DriverManager.getConnection(url, "raindrops", "raindrops");
        } catch (SQLException e) {
            Assumptions.abort("no database server on 127.0.0.1 (.ci/databases sets it up): " + e.getMessage());
            // Unreachable after abort, but it lets the compiler treat c as assigned below.
            return;
        }
        // The statements run in the given order, so the drop always precedes the create.
        try (c; Statement s = c.createStatement()) {
            for (String q : sql) s.execute(q);
        }
    }

    private static void savedAtStopIsReadAtNextStart(String name, String type, int port) throws Exception {
        File dir = new File("target/run/" + name + "/plugins/RDQ");
        // Deletes target/run/<name>, two levels above the RDQ folder, so each run starts from an
        // empty server folder.
        org.apache.commons.io.FileUtils.deleteDirectory(dir.getParentFile().getParentFile());
        dir.mkdirs();
        Files.writeString(new File(dir, "database.yml").toPath(), "Database:\n  Type: " + type
                + "\n  Address: 127.0.0.1\n  Port: '" + port + "'\n  DBName: raindrops\n  Username: raindrops\n  Password: raindrops\n");
        TestHost host = TestHost.start(name, Console.DEFAULT_PLUGINS, false);
        host.join("Alex", true);
        host.run("Alex", "cmd console rq money set Alex 25", "cmd console rq confirm",
                "cmd Alex rq admin passives Alex forestry true", "cmd Alex rq confirm");
        // Stopping is where the data must be saved; the second start has only the database to read
        // it from.
        host.stop();
        host = TestHost.start(name, Console.DEFAULT_PLUGINS, false);
        try {
            // A non-null session factory shows the database controller was built from
            // database.yml.
            assertNotNull(RDQ.getInstance().getSettings().getController().getSessionFactory());
            host.join("Alex", false);
            UUID id = host.console.player("Alex").getUniqueId();
            RPlayer saved = RDQ.getInstance().getSettings().getPlayers().get(id);
            assertEquals(25.0, saved.getRaindrops());
            assertEquals(Set.of("forestry"), saved.getPassivesOwned());
            assertFalse(saved.getStatistics().isEmpty());
        } finally {
            host.stop();
        }
    }
}
