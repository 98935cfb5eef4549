/*
 * Tests a server run as a node: before start, database.yml is written with the master disabled and
 * the master address set to a local port found free, plus a free node port. The first test sends
 * with nothing listening on that port; the second starts a local HttpServer there that answers 200
 * and checks that the online players are reloaded; the third checks that master-only commands are
 * refused or have no effect. confirmed runs a command as Alex and then rq confirm, returning the
 * messages of both.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.sun.net.httpserver.HttpServer;
import host.Console;
import host.HostPlayer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** rq node send and the master-only commands on a node server whose master is not reachable or a stand-in. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class NodeCommandsTest {
    private TestHost host;
    private HostPlayer alex;
    private HostPlayer bo;
    private int master;

    @BeforeAll
    void start() throws Exception {
        File data = new File("target/run/node/plugins/RDQ");
        // Deletes the whole target/run/node directory, two levels above the data folder, so no
        // earlier run's data is read.
        FileUtils.deleteDirectory(data.getParentFile().getParentFile());
        data.mkdirs();
        int node;
        // Binding port 0 lets the system pick free ports; both sockets close at the end of the
        // try, so the ports are free for the node and for the HttpServer in the second test.
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            master = a.getLocalPort();
            node = b.getLocalPort();
        }
        Files.writeString(new File(data, "database.yml").toPath(), "Server:\n  Master:\n    Enabled: false\n    Address: http://127.0.0.1\n    Port: "
                + master + "\n  Node:\n    Enabled: true\n    Port: " + node + "\n");
        host = TestHost.start("node", Console.DEFAULT_PLUGINS, false);
        alex = host.join("Alex", true);
        bo = host.join("Bo", false);
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    private List<String> confirmed(String line) {
        return host.run("Alex", "cmd Alex " + line, "cmd Alex rq confirm");
    }

    @Test
    void nodeSendToAnUnreachableMasterEndsQuietly() {
        host.run("Alex", "cmd Alex rq give Bo collector 1");
        assertFalse(RDQ.getInstance().getSettings().getStatQueue().get(bo.getUniqueId()).isEmpty());
        // Only the confirmation prompt comes back: the send to a master that cannot be reached
        // adds no message.
        assertEquals(List.of("Please confirm with /rq confirm."), confirmed("rq node send"));
        // What the master did not take stays queued for the next send.
        assertFalse(RDQ.getInstance().getSettings().getStatQueue().get(bo.getUniqueId()).isEmpty());
        // Exactly one COLLECTORS_OWNED statistic, so the failed send did not add a second.
        assertEquals(1, RDQ.getInstance().getSettings().getPlayers().get(bo.getUniqueId()).getStatistics().stream()
                .filter(s -> s.getUuid().equals("COLLECTORS_OWNED")).count());
    }

    @Test
    void aSendThatTheMasterTakesReloadsTheOnlinePlayers() throws Exception {
        // A master that answers 200 to every post.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", master), 0);
        server.createContext("/", exchange -> {
            // A length of -1 means no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The zombie kill is saved when Alex quits, and the rejoin loads the player record
            // again.
            host.run("Alex", "kill Alex zombie", "quit Alex", "join Alex op");
            RPlayer before = RDQ.getInstance().getSettings().getPlayers().get(alex.getUniqueId());
            confirmed("rq node send");
            // 30 seconds later the online players are read again from the database (Alex's kill was saved at the quit).
            host.run("Alex", "tick 700");
            // A different object shows the record was read again, not kept.
            assertNotSame(before, RDQ.getInstance().getSettings().getPlayers().get(alex.getUniqueId()));
            assertEquals(1, RStatisticsController.getPlayerStatValue(alex.getUniqueId(), "zombie"));
        } finally {
            // Stopped in finally, so the port is released even if an assertion fails.
            server.stop(0);
        }
    }

    @Test
    void masterOnlyCommandsAreRefused() {
        for (String line : List.of("rq admin ranks add Bo rank1", "rq admin ranks clear Bo", "rq admin achievements add Bo achievement1",
                "rq admin stats clear Bo", "rq admin quests reset Bo")) {
            // Index 1 is the reply to rq confirm; index 0 is the confirmation prompt.
            assertEquals("Command must be initiated from master server!", confirmed(line).get(1), line);
        }
        assertEquals("You can only run this command on the master server!", confirmed("rq sync kills").get(1));
        List<String> pool = List.copyOf(RDQ.getInstance().getSettings().getRQuestPool().stream().flatMap(p -> p.getQuestPool().stream()).toList());
        // Only the prompt comes back, and the quest pool matches the snapshot taken before, so
        // nothing was rolled on the node.
        assertEquals(1, confirmed("rq roll quests").size());
        assertEquals(pool, RDQ.getInstance().getSettings().getRQuestPool().stream().flatMap(p -> p.getQuestPool().stream()).toList());
    }
}
