/*
 * Starts one RDQ host with its master web server on a free local port and drives it with JDK HTTP
 * clients, checking each reply as a "status body" string or "302 ->location". Each browser()
 * client keeps its own cookies, so a client that registers or logs in carries that session into
 * later calls, while a fresh client has none. All tests share the one host, so joined players, web
 * accounts and plugin state carry over between them. Registration reads the verification code from
 * the player's last in-game message, so the player must be online when it is sent.
 */
package com.garnorel.rdq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.rdq.Controllers.UserController;
import host.Console;
import host.HostPlayer;
import host.plugins.JobsPlugin;
import host.plugins.McMMOPlugin;
import host.plugins.VaultPlugin;
import java.io.File;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import me.clip.placeholderapi.PlaceholderAPI;
import org.apache.commons.io.FileUtils;
import org.bukkit.Material;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Web GUI and JSON API of the master, over HTTP on 127.0.0.1. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class WebTest {
    /**
     * Must match the ApiKey written to web.yml; api() and register() send it as the API query
     * parameter.
     */
    static final String KEY = "test-key";
    TestHost host;
    /**
     * Scheme, address and port, set in start() before any test runs; paths are appended to it.
     */
    String base;

    /** Writes database.yml and web.yml with the master and the web GUI on, then starts the host. */
    static TestHost startMaster(String name, int port) throws Exception {
        File data = new File("target/run/" + name + "/plugins/RDQ");
        // The grandparent of the data folder is the run root target/run/name, deleted so each
        // start begins empty.
        FileUtils.deleteDirectory(data.getParentFile().getParentFile());
        // Also creates plugins/RDQ and bin, so the writes below find their folder.
        Files.createDirectories(data.toPath().resolve("bin/assets"));
        Files.writeString(data.toPath().resolve("database.yml"), "Server:\n  Master:\n    Enabled: true\n    Address: 127.0.0.1\n    Port: " + port + "\n");
        Files.writeString(data.toPath().resolve("web.yml"), "Enabled: true\nApiKey: " + KEY + "\n");
        // Not fresh, since a fresh start deletes the run root and would take the two files just
        // written with it.
        TestHost host = TestHost.start(name, Console.DEFAULT_PLUGINS, false);
        // UserController's static user map outlives an earlier host in this JVM (as after rq reload)
        UserController.setUsers(RDQ.getInstance().getSettings().getUsers());
        return host;
    }

    static int freePort() throws Exception {
        // Port 0 lets the OS pick a free port; the socket is closed on return so the master can
        // bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A browser: its own cookies (the session), no redirects followed. */
    static HttpClient browser() {
        // Redirects are not followed so a 302 and its Location reach call() as they are.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NEVER).build();
    }

    /** GET (body null) or POST; the reply as "status body" or "302 ->location". */
    static String call(HttpClient client, String url, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url));
        // Any non-null body, even "{}", makes a POST; null leaves a GET.
        if (body != null) b.POST(HttpRequest.BodyPublishers.ofString(body));
        HttpResponse<String> r = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
        // For example, a redirect to /login gives "302 ->/login", a 200 with body "Alex" gives
        // "200 Alex", and a 302 without Location gives "302 ->".
        return r.statusCode() == 302 ? "302 ->" + r.headers().firstValue("Location").orElse("") : r.statusCode() + " " + r.body();
    }

    String api(HttpClient client, String path) throws Exception {
        // The path must carry no query of its own, since "?API=" is appended to it.
        return call(client, base + path + "?API=" + KEY, null);
    }

    void has(HttpClient client, String path, String text) throws Exception {
        String reply = api(client, path);
        // The message holds the path and the whole reply, so a failure shows what came back.
        assertTrue(reply.startsWith("200 ") && reply.contains(text), path + ": " + reply);
    }

    /** Registers the player's web account with the code sent in game; the client is then logged in. */
    String register(HttpClient client, String player, String email) throws Exception {
        HostPlayer p = host.console.player(player);
        // Cleared first so the last message after the POST is the code.
        p.clearMessages();
        assertEquals("200 found", call(client, base + "/users?API=" + KEY, "{\"email\":\"" + email + "\",\"password\":\"pw\",\"mcUser\":\"" + player + "\"}"));
        // The code must already be among the messages when the POST returns; it is read without
        // waiting.
        String code = p.getMessages().get(p.getMessages().size() - 1);
        assertTrue(code.matches("\\d{6}"), code);
        // The verify reply is returned for the caller to check, such as "200 created".
        return call(client, base + "/users/verify?API=" + KEY, "{\"verify\":\"" + code + "\"}");
    }

    @BeforeAll
    void start() throws Exception {
        // The port is chosen before startMaster because it is written into database.yml.
        int port = freePort();
        base = "http://127.0.0.1:" + port;
        host = startMaster("web", port);
    }

    @AfterAll
    void stop() {
        host.stop();
    }

    @Test
    void pagesServeTheirVueComponents() throws Exception {
        HttpClient c = browser();
        // The root redirects to /home even without a session.
        assertEquals("302 ->/home", call(c, base + "/", null));
        String[][] pages = {{"home", "rdq-home"}, {"login", "rdq-login-page"}, {"tree", "rdq-tree-page"}, {"register", "rdq-registration-page"},
                {"verify", "rdq-verification-page"}, {"quest/quest100", "rdq-quest-info"}, {"passive/forestry", "rdq-passive-info"}, {"rank/wanderer", "rdq-rank-info"}};
        for (String[] page : pages) {
            // Each page must name its component tag and load the Vue bundle from the webjars path.
            String reply = api(c, "/" + page[0]);
            assertTrue(reply.startsWith("200 ") && reply.contains("<" + page[1]) && reply.contains("/webjars/vue/3.4.15/dist/vue.global.prod.js"), page[0] + ": " + reply);
        }
        assertTrue(call(c, base + "/webjars/vue/3.4.15/dist/vue.global.prod.js", null).startsWith("200 "));
        // Refusals: profile and admin want a login, the API wants the key
        assertEquals("302 ->/login", call(c, base + "/profile", null));
        assertEquals("302 ->/login", call(c, base + "/admin", null));
        // Without the key the API redirects to the login page rather than answering with an error
        // status.
        assertEquals("302 ->/login", call(c, base + "/api/quests", null));
    }

    @Test
    void registeredPlayerGetsTheirData() throws Exception {
        // Joined as op so the op and admin routes answer.
        HostPlayer alex = host.join("Alex", true);
        // Balance, job and mcMMO level are set through the host's plugins so the player routes
        // have values to report.
        VaultPlugin.setBalance(alex.getUniqueId(), 42.5);
        JobsPlugin.addJob("Miner", "&6Miner", 50, Material.IRON_PICKAXE);
        JobsPlugin.join(alex, "Miner");
        McMMOPlugin.setLevel(alex, "mining", 50);
        // The money command waits for confirm; the 12 added is then reported as "12.0".
        host.run("Alex", "cmd console rq money add Alex 12", "cmd console rq confirm");
        RDQ.getInstance().getSettings().getPlayers().get(alex.getUniqueId()).addPassive("forestry");
        // The first lore line gets a colour code, which the passive routes report stripped.
        RDQ.getInstance().getSettings().getPassivesMap().get("forestry").getLore().set(0, "§7When crafting with wood,");

        HttpClient c = browser();
        assertEquals("200 created", register(c, "Alex", "alex@test"));
        // A second request for an existing account answers "registered" instead of "found".
        assertEquals("200 registered", call(c, base + "/users?API=" + KEY, "{\"email\":\"alex@test\",\"password\":\"pw\",\"mcUser\":\"Alex\"}"));
        // A wrong code answers "failed"; the session from the earlier verify stays, as the next
        // calls show.
        assertEquals("200 failed", call(c, base + "/users/verify?API=" + KEY, "{\"verify\":\"000000x\"}"));
        assertEquals("200 Alex", api(c, "/api/player/username"));
        assertEquals("200 Alex", api(c, "/api/player/nametag"));
        assertEquals("200 true", api(c, "/api/player/op"));
        assertEquals("200 42.5", api(c, "/api/player/economy"));
        assertEquals("200 12.0", api(c, "/api/player/raindrops"));
        assertEquals("200 Raindrops", api(c, "/api/info/raindrops/name"));
        has(c, "/api/player/passives/owned", "Forestry");
        has(c, "/api/player/passives/p-active", "Forestry");
        has(c, "/api/player/jobs/j-active", "Miner");
        has(c, "/api/player/mcmmo/skills", "Mining: 50");
        has(c, "/api/player/stats", "\"value\":\"12.0\"");
        has(c, "/api/player/stats/header/info", "\"raindrops\":12.0");
        has(c, "/api/header/message", "200 <gold>Welcome");
        has(c, "/api/quests", "{\"id\":\"quest100\",\"title\":\"§3Birthday Cake\"}");
        has(c, "/api/quest/quest100", "\"material\":\"CAKE\"");
        has(c, "/api/player/quest/quest100", "\"date\":\"Incomplete\"");
        has(c, "/api/passives", "\"id\":\"forestry\"");
        has(c, "/api/passive/forestry", "\"titleID\":\"Forestry\",\"lore\":[\"When crafting with wood,\"");
        has(c, "/api/passives", "\"lore\":[\"When crafting with wood,\"");
        has(c, "/api/ranks", "{\"tier\":1,\"ranks\":[\"rank1\"]}");
        // The rank title's HTML quotes arrive escaped inside the JSON string.
        has(c, "/api/ranks/list", "{\"id\":\"rank1\",\"title\":\"<span id=\\\"green\\\">Wanderer</span>\"}");
        has(c, "/api/ranks/path", "\"rank1\":[\"rank2\"]");
        assertEquals("200 8", api(c, "/api/ranks/tier/largest"));
        has(c, "/api/ranks/info/wanderer", "\"id\":\"rank1\"");
        // Admin routes and pages for an op
        has(c, "/api/ranks/admin", "\"luckPermsGroup\":\"rank1\"");
        has(c, "/api/passives/admin", "\"purchaseVaultCost\":\"1000.0\"");
        has(c, "/api/quests/admin", "\"material\":\"CAKE\"");
        has(c, "/admin", "<rdq-admin");
        has(c, "/profile", "<rdq-profile");

        // Logout ends the session, login starts one and counts a web login
        api(c, "/api/player/logout");
        assertEquals("302 ->/login", call(c, base + "/profile", null));
        assertEquals("200 failed", call(c, base + "/users/login?API=" + KEY, "{\"email\":\"alex@test\",\"password\":\"bad\"}"));
        assertEquals("200 passed", call(c, base + "/users/login?API=" + KEY, "{\"email\":\"alex@test\",\"password\":\"pw\"}"));
        assertEquals("200 Alex", api(c, "/api/player/username"));
        // After one failed and one passing login the web login count reads 1.0.
        has(c, "/api/player/stats", "{\"type\":\"Total web logins\",\"uuid\":\"RDQ\",\"value\":\"1.0\"}");
        // The password is kept hashed; one set by an admin logs in as well
        assertNotEquals("pw", UserController.getUsers().get("alex@test").getPassword());
        // Like money add, the admin web set command only takes effect after confirm.
        host.run("Alex", "cmd console rq admin web set Alex pw2", "cmd console rq confirm");
        assertEquals("200 passed", call(c, base + "/users/login?API=" + KEY, "{\"email\":\"alex@test\",\"password\":\"pw2\"}"));
        // Sessions are kept in the plugin's own H2 file
        assertTrue(Arrays.stream(new File(RDQ.getInstance().getDataFolder(), "bin/db").list()).noneMatch(f -> f.contains("&")));
        // The quest's completions
        host.run("Alex", "give Alex cake 1", "cmd Alex rq quests");
        // click runs "tick 25" after the click so the completion is stored before the route is
        // read.
        host.click(alex, "Birthday Cake", "left");
        has(c, "/api/player/quest/quest100", "\"totalQuestRelevant\":1,\"totalQuests\":1");
    }

    @Test
    void nonOpIsRefusedAdminRoutes() throws Exception {
        // Joined without op to check the admin refusals.
        host.join("Steve", false);
        HttpClient c = browser();
        assertEquals("200 created", register(c, "Steve", "steve@test"));
        assertEquals("200 Steve", api(c, "/api/player/username"));
        // For a logged-in non-op, op and admin routes redirect to /profile.
        assertEquals("302 ->/profile", api(c, "/api/player/op"));
        assertEquals("302 ->/profile", api(c, "/api/quests/admin"));
        assertEquals("302 ->/profile", call(c, base + "/admin", null));
        // A login does not stand in for the API key on the node routes
        assertEquals("302 ->/login", call(c, base + "/api/admin/vault/receive", "{}"));
        // An offline player cannot register
        host.console.exec("quit Steve");
        // Settled so the player is offline before the POST.
        host.console.settle(5000);
        // Only checks that the reply lacks "found", whatever its status.
        assertTrue(!call(browser(), base + "/users?API=" + KEY, "{\"email\":\"s2@test\",\"password\":\"pw\",\"mcUser\":\"Steve\"}").contains("found"));
    }

    @Test
    void syncRoutesTakeNodeTotals() throws Exception {
        HostPlayer bob = host.join("Bob", false);
        HttpClient c = browser();
        assertEquals("302 ->/login", call(c, base + "/api/admin/vault/receive", "{}"));
        // The body maps a player UUID to an amount.
        assertEquals("200 Vault Admin Data received!", call(c, base + "/api/admin/vault/receive?API=" + KEY, "{\"" + bob.getUniqueId() + "\":2.5}"));
        assertEquals("200 Custom Admin Data received!", call(c, base + "/api/admin/custom/receive?API=" + KEY, "{\"" + bob.getUniqueId() + "\":4.0}"));
        // The 2.5 sent for Bob comes back as his vault total for the day.
        assertEquals("2.5", PlaceholderAPI.setPlaceholders(bob, "%RDQ_vault_day%"));
        // Both send routes answer an empty JSON object here.
        assertEquals("200 {}", api(c, "/api/admin/vault/send"));
        assertEquals("200 {}", api(c, "/api/stats/send"));
    }
}
