package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import host.Console;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

/** Start, stop and reload (notes/jobs.md §1). */
class StartTest {
    @Test
    void startLoadsDefaultsAndAnswersCommands() throws Exception {
        TestHost host = TestHost.start("start");
        try {
            assertEquals(30, RDQ.getInstance().getSettings().getPassivesMap().size());
            assertTrue(new File("target/run/start/plugins/RDQ/passives.yml").isFile());
            assertTrue(new File("target/run/start/plugins/RDQ/bin/db/raindrops.db.mv.db").isFile());
            host.join("Alex", true);
            List<String> sent = host.run("Alex", "cmd Alex rq info");
            assertTrue(sent.stream().anyMatch(m -> m.contains("Raindrops")), sent.toString());
        } finally {
            host.stop();
        }
    }

    @Test
    void reloadAfterConfirmStillAnswers() throws Exception {
        File data = new File("target/run/reload/plugins/RDQ");
        FileUtils.deleteDirectory(data.getParentFile().getParentFile());
        data.mkdirs();
        Files.writeString(new File(data, "config.yml").toPath(), "AdminNotify: 1\n");
        TestHost host = TestHost.start("reload", Console.DEFAULT_PLUGINS, false);
        List<String> logged = new CopyOnWriteArrayList<>();
        RDQ.getInstance().getLogger().addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        try {
            host.console.exec("cmd console rq reload");
            host.console.exec("cmd console rq confirm");
            host.console.settle(30000);
            assertEquals(30, RDQ.getInstance().getSettings().getPassivesMap().size());
            assertNotNull(RDQ.getInstance().getSettings().getController());
            assertNotNull(RDQ.getInstance().getSettings().getItemHandler());
            host.join("Alex", true);
            List<String> sent = host.run("Alex", "cmd Alex rq info", "kill Alex zombie");
            assertTrue(sent.stream().anyMatch(m -> m.contains("Raindrops")), sent.toString());
            // The listeners of the first load are gone: a kill counts once.
            assertEquals(1, RStatisticsController.getPlayerStatValue(host.console.player("Alex").getUniqueId(), "zombie"));
            // The reload is told and reaches ready; the admin notification timer of the first load is gone.
            assertTrue(logged.stream().anyMatch(m -> m.contains("RDQ configuration reloaded.")), logged.toString());
            assertTrue(logged.stream().anyMatch(m -> m.contains("RDQ is ready!")), logged.toString());
            logged.clear();
            host.run("Alex", "tick 1200");
            assertEquals(1, logged.stream().filter(m -> m.contains("Raindrops paid out today")).count(), logged.toString());
        } finally {
            host.stop();
        }
    }

    @Test
    void dataSavedAtStopIsReadAtNextStart() throws Exception {
        TestHost host = TestHost.start("restart");
        host.join("Alex", false);
        host.run("Alex", "cmd console rq money set Alex 25", "cmd console rq confirm");
        host.stop();
        host = TestHost.start("restart", host.console.DEFAULT_PLUGINS, false);
        try {
            host.join("Alex", false);
            assertNotNull(RDQ.getInstance().getSettings().getPlayers().get(host.console.player("Alex").getUniqueId()));
            assertEquals(25.0, RDQ.getInstance().getSettings().getPlayers().get(host.console.player("Alex").getUniqueId()).getRaindrops());
        } finally {
            host.stop();
        }
    }
}
