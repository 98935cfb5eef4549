/*
 * Handles slot-machine spin requests from the web panel. spinWon and removeSpinCost run their work
 * in an async task built from PluginManager.newChain() and started by execute(). They resolve the
 * caller through the "rdq" session attribute with UserController.getUserFromCode. They then pick a
 * case from substrings of the request path: "economy" or "raindrops", combined with "low" or
 * "high". Replies are plain text written with ctx.result.
 */
package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.Settings.Depends;

import io.javalin.http.Context;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class SlotsController {
    // Payouts are not implemented; the amount checks have no effect yet.
    @Deprecated
    public static void spinWon(Context ctx) {
        PluginManager.newChain().async(() -> {
            // Vault is required for every path here, including the raindrops paths; without it the
            // reply is "Economy not enabled!".
            if(!Depends.isVault()) {
                ctx.result("Economy not enabled!");
                return;
            }
            // Both the session code and the amount query parameter must be present; otherwise the
            // task ends without writing any result.
            if (ctx.sessionAttribute("rdq") != null && ctx.queryParam("amount") != null) {
                RUser user = UserController.getUserFromCode(ctx.sessionAttribute("rdq"));
                // A session code that matches no account also ends the task with no response text.
                if (user == null) return;
                // requireNonNull throws a NullPointerException if the lookup by stored username
                // returns null, which aborts the task.
                OfflinePlayer oplayer = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                // Branches are tried in order and match on substrings, so a path containing both
                // "economy" and "raindrops" together with "low" takes this first branch.
                if (ctx.path().contains("economy") && ctx.path().contains("low")) {
                    // amount is compared case-insensitively to the strings "1", "2" and "3"; any
                    // other value passes none of the three checks.
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("1")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("2")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("3")) {
                    }
                    // Only this economy-low branch writes a reply; the other three branches finish
                    // with no result text.
                    ctx.result("Money added");
                } else if (ctx.path().contains("economy") && ctx.path().contains("high")) {
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("1")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("2")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("3")) {
                    }
                } else if (ctx.path().contains("raindrops") && ctx.path().contains("low")) {
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("1")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("2")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("3")) {
                    }
                } else if (ctx.path().contains("raindrops") && ctx.path().contains("high")) {
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("1")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("2")) {
                    }
                    if (Objects.requireNonNull(ctx.queryParam("amount")).equalsIgnoreCase("3")) {
                    }
                }
            }
        }).execute();
    }
    @Deprecated
    public static void removeSpinCost(Context ctx) {
        PluginManager.newChain().async(() -> {
            // Unlike spinWon, the Vault check applies only to paths containing "economy", so
            // raindrops paths proceed without it.
            if (ctx.path().contains("economy") && !Depends.isVault()) {
                ctx.result("Economy not enabled!");
                return;
            }
            // Each of the four branches does the same steps: require the session code, resolve the
            // user, look up the offline player and reply "Money removed". A missing session code
            // or an unknown user leaves the reply empty.
            if (ctx.path().contains("economy") && ctx.path().contains("low")) {
                if (ctx.sessionAttribute("rdq") != null) {
                    RUser user = UserController.getUserFromCode(ctx.sessionAttribute("rdq"));
                    if (user == null) return;
                    OfflinePlayer oplayer = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                    ctx.result("Money removed");
                }
            } else if (ctx.path().contains("economy") && ctx.path().contains("high")) {
                if (ctx.sessionAttribute("rdq") != null) {
                    RUser user = UserController.getUserFromCode(ctx.sessionAttribute("rdq"));
                    if (user == null) return;
                    OfflinePlayer oplayer = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                    ctx.result("Money removed");
                }
            } else if (ctx.path().contains("raindrops") && ctx.path().contains("low")) {
                if (ctx.sessionAttribute("rdq") != null) {
                    RUser user = UserController.getUserFromCode(ctx.sessionAttribute("rdq"));
                    if (user == null) return;
                    OfflinePlayer oplayer = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                    ctx.result("Money removed");
                }
            } else if (ctx.path().contains("raindrops") && ctx.path().contains("high")) {
                if (ctx.sessionAttribute("rdq") != null) {
                    RUser user = UserController.getUserFromCode(ctx.sessionAttribute("rdq"));
                    if (user == null) return;
                    OfflinePlayer oplayer = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                    ctx.result("Money removed");
                }
            }
        }).execute();

    }
    @Deprecated
    public static void getSpinCost(@NotNull Context ctx) {
    }
}
