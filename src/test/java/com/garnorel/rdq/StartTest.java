package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.RStatisticsController;
import java.io.File;
import java.util.List;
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
