/*
 * Exchanges player statistics as JSON over HTTP. receiveStat parses a posted map from player UUID
 * to statistic lists and passes it to RStatisticsController.loadStatsFromNode. sendStat serializes
 * the plugin's stat queue. The other two handlers return data for the account found through the
 * "rdq" session code. Every handler does its work in an async task from PluginManager.newChain().
 */
package com.garnorel.rdq.Controllers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.Javalin.Data.HeaderInfo;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.http.Context;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class StatController {
    public static void receiveStat(@NotNull Context ctx) {
        PluginManager.newChain().async(() -> {
            try {
                ObjectMapper om = new ObjectMapper();
                // The anonymous TypeReference keeps the full generic type, so Jackson turns keys
                // into UUIDs and elements into RStatistic objects instead of plain maps.
                TypeReference<Map<UUID, List<RStatistic>>> type = new TypeReference<>() {};
                Map<UUID, List<RStatistic>> map = om.readValue(ctx.body(), type);
                RStatisticsController.loadStatsFromNode(map);
                ctx.result("Data received!");
            } catch (JsonProcessingException ignored) {
                RDQ.getInstance().sendLoggerFinest("Failed to receive stat data!");
                ctx.status(400).result("Failed to receive stat data!");
            }
        }).execute();
    }
    public static void sendStat(@NotNull Context ctx) {
        PluginManager.newChain().async(() -> ctx.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(RDQ.getInstance().getSettings().getStatQueue()))).execute();
    }
    public static void getPlayerStats(@NotNull Context ctx) {
        PluginManager.newChain().async(() -> {
            if (ctx.sessionAttribute("rdq") != null) {
                RUser user = UserController.getUserFromCode(ctx.sessionAttribute("rdq"));
                // An unknown session code ends the task with no response body, as does a missing
                // session code.
                if (user == null) return;
                    ctx.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(Utils.playerStats(user.getUuid())));
            }
        }).execute();
    }
    public static void getHeaderInfo(@NotNull Context ctx) {
        PluginManager.newChain().async(() -> {
            if (ctx.sessionAttribute("rdq") != null) {
                RUser user = UserController.getUserFromCode(ctx.sessionAttribute("rdq"));
                if (user == null) return;
                    HeaderInfo info = Utils.getHeaderInfo(user.getUuid());
                    // When no header data exists for the UUID, the reply is plain text rather than
                    // JSON.
                    if (info == null) {
                        ctx.result("No player found");
                        return;
                    }
                    ctx.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(info));
            }
        }).execute();
    }
}
