package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Settings.LanguageLoader;
import host.Console;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

/** Start, stop and reload (notes/jobs.md §1). */
class StartTest {
    /** With a Locale whose file does not ship, en_US is read. */
    @Test
    void startLoadsDefaultsAndAnswersCommands() throws Exception {
        File data = new File("target/run/start/plugins/RDQ");
        FileUtils.deleteDirectory(data.getParentFile().getParentFile());
        data.mkdirs();
        Files.writeString(new File(data, "config.yml").toPath(), "Locale: de_DE\n");
        LanguageLoader.getTranslationMap().clear();
        TestHost host = TestHost.start("start", Console.DEFAULT_PLUGINS, false);
        try {
            assertEquals(30, RDQ.getInstance().getSettings().getPassivesMap().size());
            assertTrue(new File("target/run/start/plugins/RDQ/passives.yml").isFile());
            assertTrue(new File("target/run/start/plugins/RDQ/bin/db/raindrops.db.mv.db").isFile());
            host.join("Alex", true);
            List<String> sent = host.run("Alex", "cmd Alex rq info");
            assertTrue(sent.stream().anyMatch(m -> m.contains("Raindrops")), sent.toString());
            assertTrue(host.run("Alex", "cmd Alex rq pouch 9").toString().contains("does not exist"));
        } finally {
            host.stop();
        }
    }

    @Test
    void reloadAfterConfirmStillAnswers() throws Exception {
        TestHost host = TestHost.start("reload");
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
