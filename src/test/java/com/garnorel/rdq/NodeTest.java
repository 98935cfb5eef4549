package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Console;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import me.clip.placeholderapi.PlaceholderAPI;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

/** A node pushes its statistics and money totals to the master. */
class NodeTest {
    /** The node host in its own JVM: verbs from standard input, fast ticks in between. */
    public static void main(String[] args) throws Exception {
        TestHost node = TestHost.start("node", Console.DEFAULT_PLUGINS, false);
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // end of input
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(1, TimeUnit.MILLISECONDS);
            if (line != null && !node.console.exec(line)) break;
            node.server.tick(1);
        }
        System.exit(0);
    }

    /** Polls the master (ticking it) until the placeholder shows the value; gives what it showed last. */
    static String await(TestHost master, String placeholder, String value) {
        String shown = "";
        for (long end = System.currentTimeMillis() + 90000; System.currentTimeMillis() < end && !shown.equals(value); ) {
            master.console.settle(200);
            shown = PlaceholderAPI.setPlaceholders(master.console.player("Alex"), placeholder);
        }
        return shown;
    }

    @Test
    void nodeSendAndSchedulersReachTheMaster() throws Exception {
        int masterPort = WebTest.freePort(), nodePort = WebTest.freePort();
        TestHost master = WebTest.startMaster("master", masterPort);
        Process node = null;
        try {
            master.join("Alex", false);
            File data = new File("target/run/node/plugins/RDQ");
            FileUtils.deleteDirectory(data.getParentFile().getParentFile());
            Files.createDirectories(data.toPath());
            Files.writeString(data.toPath().resolve("database.yml"), "Server:\n  Master:\n    Address: 127.0.0.1\n    Port: " + masterPort
                    + "\n  Node:\n    Enabled: true\n    Port: " + nodePort + "\n");
            Files.writeString(data.toPath().resolve("web.yml"), "ApiKey: " + WebTest.KEY + "\n");
            Files.writeString(data.toPath().resolve("config.yml"), "AdminNodeTimer: 1\n");
            node = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), NodeTest.class.getName())
                    .redirectErrorStream(true).redirectOutput(new File("target/run/node.log")).start();
            Writer verbs = new java.io.OutputStreamWriter(node.getOutputStream(), StandardCharsets.UTF_8);
            // The node keeps its own database here, so it saves what it sent before it reloads its online players
            verbs.write("join Alex\ncmd console rq money add Alex 5\ncmd console rq confirm\ncmd console rq node send\ncmd console rq confirm\n"
                    + "cmd console rq save players\ncmd console rq confirm\n");
            verbs.flush();
            // rq node send: the node's statistics reach the master's statistics
            assertEquals("5.0", await(master, "%RDQ_raindrops_gained%", "5.0"));
            // The node serves its sync routes
            assertTrue(WebTest.call(HttpClient.newHttpClient(), "http://127.0.0.1:" + nodePort + "/api/stats/send?API=" + WebTest.KEY, null).startsWith("200 {"));
            // The admin scheduler (every AdminNodeTimer minutes of ticks): the node's money gains reach the master's daily total
            assertEquals("5.0", await(master, "%RDQ_raindrops_day%", "5.0"));
            // Stopping the node pushes what it has not sent yet
            verbs.write("cmd console rq money add Alex 2\ncmd console rq confirm\nstop\n");
            verbs.flush();
            node.waitFor(30, TimeUnit.SECONDS);
            assertEquals("7.0", await(master, "%RDQ_raindrops_gained%", "7.0"));
        } finally {
            if (node != null) node.destroy();
            master.stop();
        }
    }
}
