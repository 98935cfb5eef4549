/*
 * Starts an embedded Javalin web server in one of two modes chosen from settings, and every route
 * passes through accessManager. In master mode it also serves the Vue web GUI, static assets, and
 * per-quest, per-passive and per-rank pages and JSON endpoints. In node mode it exposes only the
 * stats and admin exchange endpoints. API routes need the configured key as the API query
 * parameter, while page routes depend on the session's login state. sendDataToServer is the
 * outgoing side: it posts JSON to another server with that same key attached.
 */
package com.garnorel.rdq.Javalin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnorel.rdq.Controllers.AdminController;
import com.garnorel.rdq.Controllers.JobsController;
import com.garnorel.rdq.Controllers.PassiveController;
import com.garnorel.rdq.Controllers.QuestsController;
import com.garnorel.rdq.Controllers.RDQController;
import com.garnorel.rdq.Controllers.RankController;
import com.garnorel.rdq.Controllers.SkillController;
import com.garnorel.rdq.Controllers.StatController;
import com.garnorel.rdq.Controllers.UserController;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.Handler;
import io.javalin.http.staticfiles.Location;
import io.javalin.security.RouteRole;
import io.javalin.vue.VueComponent;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static io.javalin.apibuilder.ApiBuilder.get;
import static io.javalin.apibuilder.ApiBuilder.path;
import static io.javalin.apibuilder.ApiBuilder.post;

public class Server
{
    /**
     * Stays null when neither master nor node mode is enabled, because only those two branches
     * assign it. The constructor keeps registering routes on it after start.
     */
    public Javalin app;

    /**
     * Master mode wins when both flags are set, because the node branch is an else-if. Every route
     * is registered once here, so quests, passives and ranks added to the settings later get no
     * page or API route until a new Server is built.
     */
    public Server(int port)
    {
        if (RDQ.getInstance().getSettings().isMasterServerEnabled())
        {

            // Saves the caller's context class loader and swaps in the plugin's own loader while
            // Javalin is created and started. Anything looked up through the thread context loader
            // during that time then resolves against the plugin's classes. The restore below runs
            // only if create and start return normally.
            final var loader = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(RDQ.getInstance().getClass().getClassLoader());

            // Starts app
            this.app = Javalin.create(config ->
                    {
                        // Routes added both before and after start are filtered through
                        // accessManager, using the roles given when each was registered.
                        config.accessManager(Server::accessManager);
                        // Jetty's session handler is supplied by UserController, so the
                        // sessionAttribute reads in the state function use the sessions it
                        // manages.
                        config.jetty.sessionHandler(UserController::loginSessionHandler);

                        // Handle Webgui assets
                        config.staticFiles.add(staticFileConfig ->
                        {
                            // Requests under /bin/assets are served from the bin/assets folder
                            // inside the plugin's data folder on disk rather than from the jar.
                            staticFileConfig.hostedPath = "/bin/assets";
                            staticFileConfig.directory = RDQ.getInstance().getDataFolder() + "/bin/assets";
                            staticFileConfig.location = Location.EXTERNAL;
                            // Maps the woff2 extension to font/woff2 so font files go out with
                            // that content type.
                            staticFileConfig.mimeTypes.add("font/woff2", "woff2");
                        });

                        // Also serves WebJar resources that are packaged on the classpath.
                        config.staticFiles.enableWebjars();

                        // Handle Webgui session attributes with vue
                        config.vue.vueAppName = "app";
                        // Builds the state map Javalin hands to each Vue page render. "rdq" is
                        // copied from the session only when UserController.checkCodeTaken accepts
                        // it, so a missing or rejected value both render as null. "theme" falls
                        // back to the string "false", not a boolean, when the session has no
                        // value.
                        config.vue.stateFunction = ctx ->
                        {
                            Map<String, String> myStateMap = new HashMap<>();
                            if (ctx.sessionAttribute("rdq") != null)
                            {
                                if (UserController.checkCodeTaken(ctx.sessionAttribute("rdq")))
                                {
                                    myStateMap.put("rdq", ctx.sessionAttribute("rdq"));
                                }
                                else
                                {
                                    myStateMap.put("rdq", null);
                                }
                            }
                            else
                            {
                                myStateMap.put("rdq", null);
                            }
                            if (ctx.sessionAttribute("theme") != null)
                            {
                                myStateMap.put("theme", ctx.sessionAttribute("theme"));
                            }
                            else
                            {
                                myStateMap.put("theme", "false");
                            }
                            return myStateMap;
                        };

                        // Get the location of the vue app
                        config.vue.rootDirectory("/vue", Location.CLASSPATH, RDQ.class);

                    })
                    // get all api paths
                    .routes(() ->
                            {
                                get("/", ctx -> ctx.redirect("/home"), Role.ANYONE);
                                // A POST to bare /users calls verifyUser, /users/verify calls
                                // createUser, and /users/login calls logIn. All three carry only
                                // Role.API, so accessManager runs them only when the API query
                                // parameter matches the configured key.
                                path("users", () ->
                                {
                                    post(UserController::verifyUser, Role.API);
                                    path("verify", () -> post(UserController::createUser, Role.API));
                                    path("login", () -> post(UserController::logIn, Role.API));
                                });
                            }
                    ).start(port);

            // Puts back the loader saved above, so the calling thread keeps its own context loader
            // and the registrations below run under it.
            Thread.currentThread().setContextClassLoader(loader);

            // Load all webGui paths
            if (RDQ.getInstance().getSettings().isWebGUI())
            {
                // Display all webpages
                app.get("/home", new VueComponent("rdq-home"), Role.ANYONE);
                app.get("/login", new VueComponent("rdq-login-page"), Role.ANYONE);
                app.get("/tree", new VueComponent("rdq-tree-page"), Role.ANYONE);
                // Served only to a logged-in session; any other visitor matches no branch in
                // accessManager and is sent to /login.
                app.get("/profile", new VueComponent("rdq-profile"), Role.LOGGED_IN);
                app.get("/register", new VueComponent("rdq-registration-page"), Role.ANYONE);
                app.get("/verify", new VueComponent("rdq-verification-page"), Role.ANYONE);
                // With Role.OP alone, a logged-in non-OP user is redirected to /profile, and a
                // visitor who is not logged in falls through to /login.
                app.get("/admin", new VueComponent("rdq-admin"), Role.OP);
                // Adds one page route per quest id and one per passive id, all rendered by the
                // same Vue component. A quest whose id() is mining gets /quest/mining.
                RDQ.getInstance().getSettings().getQuests().values().forEach(quest -> app.get("/quest/" + quest.id(), new VueComponent("rdq-quest-info"), Role.ANYONE));
                RDQ.getInstance().getSettings().getPassivesMap().values().forEach(rPassive -> app.get("/passive/" + rPassive.getId(), new VueComponent("rdq-passive-info"), Role.ANYONE));
                // Render ranks
                RDQ.getInstance().getSettings().getRanks().values().forEach(rank ->
                {
                    // Null ranks and ranks without a title are skipped, since the path is built
                    // from the title.
                    if (rank != null && rank.title() != null)
                    {
                        String stripColor = Utils.stripColors(rank.title());
                        // The path is the colour-stripped title, lowercased, with spaces turned
                        // into underscores, so a title that strips to "Gold Knight" becomes
                        // /rank/gold_knight. No role is passed, so the permitted set is empty and
                        // accessManager's first branch serves it to everyone.
                        app.get("/rank/" + stripColor.toLowerCase().replaceAll(" ", "_"), new VueComponent("rdq-rank-info"));
                    }
                });

                // Load all API paths
                RDQ.getInstance().getSettings().getQuests().values().forEach(quest -> app.get("/api/quest/" + quest.id(), QuestsController::getQuest, Role.API));
                // Per-quest API routes mirror the page routes: /api/quest/<id> goes to getQuest
                // and /api/player/quest/<id> goes to getPlayerQuestData, and each needs the API
                // key.
                RDQ.getInstance().getSettings().getQuests().values().forEach(quest -> app.get("/api/player/quest/" + quest.id(), QuestsController::getPlayerQuestData, Role.API));
                RDQ.getInstance().getSettings().getPassivesMap().values().forEach(rPassive -> app.get("/api/passive/" + rPassive.getId(), PassiveController::getPassive, Role.API));
                // Uses the same slug rule as the rank pages, so /rank/gold_knight pairs with
                // /api/ranks/info/gold_knight.
                RDQ.getInstance().getSettings().getRanks().values().stream().filter(rank -> rank.title() != null).forEach(rank -> app.get("/api/ranks/info/" + Utils.stripColors(rank.title()).toLowerCase().replaceAll(" ", "_"), RankController::getRank, Role.API));

                // Rest of the API
                app.get("/api/passives", PassiveController::getPassives, Role.API);
                app.get("/api/quests", QuestsController::getQuests, Role.API);
                app.get("/api/ranks", RankController::getRanks, Role.API);
                app.get("/api/ranks/list", RankController::getRanksList, Role.API);
                app.get("/api/ranks/path", RankController::getPaths, Role.API);
                app.get("/api/header/message", RDQController::getHeaderMessage, Role.API);
                app.get("/api/player/economy", RDQController::getPlayerEconomy, Role.API);
                app.get("/api/player/raindrops", RDQController::getPlayerRaindrops, Role.API);
                app.get("api/info/raindrops/name", RDQController::getRaindropName, Role.API);
                app.get("/api/player/passives/owned", PassiveController::getPassivesOwned, Role.API);
                app.get("/api/player/passives/p-active", PassiveController::getPassivesActive, Role.API);
                app.get("/api/player/jobs/j-active", JobsController::getCurrentJobs, Role.API);
                app.get("/api/player/nametag", RDQController::getNameTag, Role.API);
                app.get("/api/player/username", RDQController::getUsername, Role.API);
                app.get("/api/player/logout", UserController::logOut, Role.API);
                app.get("/api/player/mcmmo/skills", SkillController::getSkills, Role.API);
                app.get("/api/player/stats", StatController::getPlayerStats, Role.API);
                app.get("/api/player/stats/header/info", StatController::getHeaderInfo, Role.API);
                app.get("/api/ranks/tier/largest", RankController::getLargestRow, Role.API);
                // Routes registered with both API and OP reach accessManager's second branch. They
                // need the API key, a logged-in session and an OP user, and a logged-in non-OP
                // user is redirected to /profile. Without a session or a matching key, the request
                // drops to the final /login redirect.
                app.get("/api/ranks/admin", RankController::getAdminRanks, Role.API, Role.OP);
                app.get("/api/passives/admin", PassiveController::getAdminPassives, Role.API, Role.OP);
                app.get("/api/quests/admin", QuestsController::getAdminQuests, Role.API, Role.OP);

                // Uses the same API-plus-OP gate, so this endpoint runs its handler only for a
                // logged-in OP session that also sends the key.
                app.get("/api/player/op", RDQController::getOPStatus, Role.API, Role.OP);
            }

            // node Server requests
            app.get("/api/stats/send", StatController::sendStat, Role.API);
            // These stats routes and the admin routes below are registered in master mode whether
            // or not the web GUI is on. The node branch registers the same six, so both modes
            // expose one exchange API.
            app.post("/api/stats/receive", StatController::receiveStat, Role.API);

            // Used by admin panel
            app.get("/api/admin/custom/send", AdminController::sendCustomAdminData, Role.API);
            // The GET routes call the send handlers and the POST routes call the receive handlers;
            // each needs only the API key.
            app.get("/api/admin/vault/send", AdminController::sendVaultAdminData, Role.API);
            app.post("/api/admin/custom/receive", AdminController::receiveAdminCustomData, Role.API);
            app.post("/api/admin/vault/receive", AdminController::receiveAdminVaultData, Role.API);

        }

        // Start a Node Server
        else if (RDQ.getInstance().getSettings().isNodeServerEnabled())
        {

            // Uses the same class-loader swap as the master branch, around a bare app whose only
            // configuration is the access manager, with no session handler, static files or Vue
            // setup.
            final var loader = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(RDQ.getInstance().getClass().getClassLoader());

            // Starts app
            this.app = Javalin.create(config -> config.accessManager(Server::accessManager)).start(port);

            Thread.currentThread().setContextClassLoader(loader);
            // node Server requests
            app.get("/api/stats/send", StatController::sendStat, Role.API);
            // Node mode registers only these six routes, each gated by the API key alone.
            app.post("/api/stats/receive", StatController::receiveStat, Role.API);

            // Used by admin panel
            app.get("/api/admin/custom/send", AdminController::sendCustomAdminData, Role.API);
            app.get("/api/admin/vault/send", AdminController::sendVaultAdminData, Role.API);
            app.post("/api/admin/custom/receive", AdminController::receiveAdminCustomData, Role.API);
            app.post("/api/admin/vault/receive", AdminController::receiveAdminVaultData, Role.API);
        }
    }

    /**
     * Serializes any object with a fresh Jackson ObjectMapper on each call. On a
     * JsonProcessingException it logs a warning and returns the empty string it started with, so
     * callers get "" rather than an exception or null.
     */
    public String mapObjectToJson(@NotNull Object object)
    {
        final var mapper = new ObjectMapper();
        var json = "";
        try
        {
            json = mapper.writeValueAsString(object);
        }
        catch (JsonProcessingException e)
        {
            RDQ.getInstance().sendLoggerWarning("Failed to map data!");
        }
        return json;
    }

    /**
     * Posts values as a JSON body to another server and waits on the calling thread for the reply,
     * returning the response whatever its HTTP status. It returns null when serialization or
     * sending fails. JsonProcessingException is an IOException, so a body that cannot be
     * serialized also ends up as null. A new HttpClient is built on every call.
     */
    @Nullable
    public static HttpResponse<String> sendDataToServer(String url, Object values)
    {
        final var objectMapper = new ObjectMapper();
        try
        {
            final var requestBody = objectMapper.writeValueAsString(values);
            final var client = HttpClient.newHttpClient();
            // The master's access manager wants the API key (nodes share the master's web.yml ApiKey), and an
            // address given as a bare IP (the default) needs a scheme.
            final var request = HttpRequest.newBuilder().uri(URI.create((url.contains("://") ? "" : "http://") + url + "?API=" + RDQ.getInstance().getSettings().getApiKey())).POST(HttpRequest.BodyPublishers.ofString(requestBody)).build();
            // client.send blocks until the whole reply body has been read as a String.
            return client.send(request, HttpResponse.BodyHandlers.ofString());
        }
        catch (IOException | InterruptedException e)
        {
            // The interrupt was consumed by the catch, so the thread's interrupted flag is set
            // again for callers further up to see.
            if (e instanceof InterruptedException)
            {
                Thread.currentThread().interrupt();
            }
            RDQ.getInstance().sendLoggerWarning("Failed to parse! - " + e.getMessage());
        }
        return null;
    }

    /**
     * Decides for each request whether to run the route's handler, redirect, or answer 500, based
     * on the roles the route was registered with. The check and the handler run inside the task
     * given to PluginManager.newChain().async and started by execute(). Branches are tried in
     * order and the first match wins. Most require the permitted set to be exactly one role, so an
     * uncovered role set or any failed check ends in the /login redirect. Handler exceptions are
     * logged at finest level and turned into status 500, never rethrown.
     */
    public static void accessManager(Handler handler, Context ctx, @NotNull Set<? extends RouteRole> permittedRoles)
    {
        PluginManager.newChain().async(() ->
        {
            // return page
            if (((permittedRoles.contains(Role.ANYONE) && permittedRoles.size() == 1) || permittedRoles.isEmpty()))
            {
                // Covers open routes: exactly {ANYONE}, or a route registered with no roles at
                // all, as the rank pages are.
                try
                {
                    handler.handle(ctx);
                }
                catch (Exception e)
                {
                    RDQ.getInstance().sendLoggerFinest("Failed to send page!");
                    ctx.status(500);
                }
            }
            // return api json data
            else if (permittedRoles.contains(Role.OP) && permittedRoles.contains(Role.API) && ctx.queryParam("API") != null && Objects.requireNonNull(ctx.queryParam("API")).equalsIgnoreCase(RDQ.getInstance().getSettings().getApiKey()) && UserController.isLoggedIn(ctx))
            {
                // Reached only for routes holding both OP and API, after the API parameter has
                // matched the key ignoring case and the session is logged in. For example,
                // ?API=AbC passes when the key is abc, yet a non-OP user is still redirected to
                // /profile.
                if (UserController.isUserOP(ctx))
                {
                    try
                    {
                        handler.handle(ctx);
                    }
                    catch (Exception e)
                    {
                        RDQ.getInstance().sendLoggerFinest("Failed to send page!");
                        ctx.status(500);
                    }
                }
                else
                {
                    ctx.redirect("/profile");
                }
            }
            // return page if user is op
            else if (permittedRoles.contains(Role.OP) && permittedRoles.size() == 1 && UserController.isLoggedIn(ctx))
            {
                // Covers page routes whose only role is OP. A visitor who is not logged in skips
                // this branch, finds no later match, and lands on /login.
                if (UserController.isUserOP(ctx))
                {
                    try
                    {
                        handler.handle(ctx);
                    }
                    catch (Exception e)
                    {
                        RDQ.getInstance().sendLoggerFinest("Failed to send page!");
                        ctx.status(500);
                    }
                }
                else
                {
                    ctx.redirect("/profile");
                }
            }
            // return api json data when the API key matches
            else if (permittedRoles.contains(Role.API) && permittedRoles.size() == 1 && ctx.queryParam("API") != null && Objects.requireNonNull(ctx.queryParam("API")).equalsIgnoreCase(RDQ.getInstance().getSettings().getApiKey()))
            {
                // Covers API-only routes. A missing or wrong key, such as GET
                // /api/ranks?API=wrong, falls through to the /login redirect rather than an error
                // status.
                try
                {
                    handler.handle(ctx);
                }
                catch (Exception e)
                {
                    RDQ.getInstance().sendLoggerFinest("Failed to send page!");
                    ctx.status(500);
                }
            }
            // Return page/api json if user is logged out
            else if (permittedRoles.contains(Role.LOGGED_OUT) && permittedRoles.size() == 1)
            {
                // Pages meant for logged-out visitors send a session that is already logged in to
                // /profile instead.
                if (UserController.isLoggedIn(ctx))
                {
                    ctx.redirect("/profile");
                }
                else
                {
                    try
                    {
                        handler.handle(ctx);
                    }
                    catch (Exception e)
                    {
                        RDQ.getInstance().sendLoggerFinest("Failed to send page!");
                        ctx.status(500);
                    }
                }
            }
            else if (UserController.isLoggedIn(ctx) && permittedRoles.contains(Role.LOGGED_IN) && permittedRoles.size() == 1)
            {
                // Handles exactly {LOGGED_IN} with a logged-in session; a visitor who is not
                // logged in reaches the redirect below.
                try
                {
                    handler.handle(ctx);
                }
                catch (Exception e)
                {
                    RDQ.getInstance().sendLoggerFinest("Failed to send page!");
                    ctx.status(500);
                }
            }
            else
            {
                // Catches every unmatched role set or failed check, including API routes called
                // without a valid key.
                ctx.redirect("/login");
            }

        }).execute();
    }


}
