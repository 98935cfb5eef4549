/*
 * Javalin handlers that report details of the logged-in player and a few display settings, plus
 * helpers that turn Minecraft colour codes into HTML spans. Session handlers read the "rdq"
 * session attribute, resolve it with UserController.getUserFromCode and look up the OfflinePlayer.
 * When the attribute or the user is null they set no result. The name, op-status, header and
 * username handlers run on an async chain, while the economy, raindrop and currency-name handlers
 * run directly on the calling thread. replaceColorCodes picks one kind of code and hands its
 * pieces to addLegacySpan or addSpan.
 */
package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.http.Context;

import java.util.Objects;
import java.util.UUID;

import org.apache.commons.text.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class RDQController {
    @SuppressWarnings("DataFlowIssue")
    public static void getNameTag(@NotNull final Context context) {
        PluginManager.newChain().async(() -> {
            if (context.sessionAttribute("rdq") != null) {
                RUser user = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                if (user != null) {
                    // This handler looks the player up by the UUID stored on the user.
                    // UUID.fromString throws on a malformed string, and requireNonNull throws if
                    // the server has no recorded name for that player; either throw happens inside
                    // the async task.
                    OfflinePlayer player = Objects.requireNonNull(Bukkit.getOfflinePlayer(UUID.fromString(user.getUuid())));
                    context.result(Objects.requireNonNull(player.getName()));
                }
            }
        }).execute();
    }

    @SuppressWarnings("DataFlowIssue")
    public static void getOPStatus(@NotNull final Context context) {
        PluginManager.newChain().async(() -> {
            if (context.sessionAttribute("rdq") != null) {
                RUser user = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                if (user != null) {
                    OfflinePlayer player = Objects.requireNonNull(Bukkit.getOfflinePlayer(UUID.fromString(user.getUuid())));
                    // The op flag is sent as the text "true" or "false".
                    context.result(String.valueOf(player.isOp()));
                }
            }
        }).execute();
    }

    public static void getHeaderMessage(@NotNull final Context context) {
        // The configured web message is sent as stored, with no colour conversion.
        PluginManager.newChain().async(() -> context.result(RDQ.getInstance().getSettings().getWebMessage())).execute();
    }

    @SuppressWarnings("DataFlowIssue")
    public static void getUsername(@NotNull final Context context) {
        PluginManager.newChain().async(() -> {
            if (context.sessionAttribute("rdq") != null) {
                RUser user = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                if (user != null) {
                    // Unlike getNameTag, the player is found from the stored username, and the
                    // reply is the name the server has on record for that player.
                    OfflinePlayer player = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                    context.result(Objects.requireNonNull(player.getName()));
                }
            }
        }).execute();

    }

    public static void getRaindropName(@NotNull final Context context) {
        // Colours are stripped before WordUtils.capitalizeFully runs, so a name like "rAIN drops"
        // becomes "Rain Drops".
        context.result(WordUtils.capitalizeFully(Utils.stripColors(RDQ.getInstance().getSettings().getCustomMoneyName())));
    }

    @SuppressWarnings("DataFlowIssue")
    public static void getPlayerEconomy(@NotNull final Context context) {
        // Without Vault the reply is always "0". With Vault, a missing session or user sets no
        // result, and the balance is the economy's double as text, for example "150.0".
        if (Depends.isVault()) {
            if (context.sessionAttribute("rdq") != null) {
                RUser user = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                if (user != null) {
                    OfflinePlayer player = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                    context.result(String.valueOf(RDQ.getInstance().getSettings().getEconomy().getBalance(player)));
                }
            }
        } else {
            context.result("0");
        }
    }

    @SuppressWarnings("DataFlowIssue")
    public static void getPlayerRaindrops(@NotNull final Context context) {
        // Follows the same pattern as getPlayerEconomy, but is gated by the custom-money setting
        // and reads raindrops by the player's UUID string.
        if (RDQ.getInstance().getSettings().isCustomMoney()) {
            if (context.sessionAttribute("rdq") != null) {
                RUser user = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                if (user != null) {
                    OfflinePlayer player = Objects.requireNonNull(Bukkit.getOfflinePlayer(user.getUsername()));
                    context.result(String.valueOf(Utils.getRaindrops(player.getUniqueId().toString())));
                }
            }
        } else {
            context.result("0");
        }
    }

    /**
     * Converts only the first code of the first kind found, with "&" checked before "§" and "§"
     * before "<...>". For example, "&cHello" splits into start "", code 'c' and end "Hello",
     * giving a red span around "Hello". Any later codes stay in end as literal text, so "a&cb&ed"
     * becomes "a" followed by a red span around "b&ed". Text with none of these codes is returned
     * unchanged.
     */
    public static @NotNull String replaceColorCodes(@NotNull String text) {

        // The marker must not be the last character, so that charAt after it stays in range. A
        // trailing "&" falls through to the "§" and "<" checks.
        if (text.contains("&") && text.indexOf("&") < text.length() - 1) {
            int locStart;
            locStart = text.indexOf("&");
            if (locStart != -1) {
                char code = text.charAt(text.indexOf("&") + 1);
                String start = text.substring(0, locStart);
                String end = text.substring(locStart + 2);
                return addLegacySpan(code, start, end);
            }
        } else if (text.contains("§") && text.indexOf("§") < text.length() - 1) {
            int locStart;
            locStart = text.indexOf("§");
            if (locStart != -1) {
                char code = text.charAt(text.indexOf("§") + 1);
                String start = text.substring(0, locStart);
                String end = text.substring(locStart + 2);
                return addLegacySpan(code, start, end);
            }
        } else if (text.contains("<") && text.contains(">")) {
            int locStart;
            locStart = text.indexOf("<");
            // ">" is searched for only after the first "<". If there is none, the method falls
            // through and returns the text unchanged.
            int locEnd = text.indexOf(">", locStart);
            if (locStart != -1 && locEnd != -1) {
                // Takes the text between the first "<" and the first ">" after it, so "<red>Hi"
                // yields code "red" and end "Hi".
                String code = text.substring(text.indexOf("<") + 1, locEnd);
                String start = text.substring(0, locStart);
                String end = text.substring(locEnd + 1);
                return addSpan(code, start, end);
            }
        }
        return text;
    }

    /**
     * Codes containing "#" become an inline colour style, and known colour or format names map to
     * a span id. Matching is case-sensitive, so an unknown or upper-case name such as "RED" drops
     * the tag and keeps only the surrounding text, for example "<foo>Hi" becomes "Hi".
     */
    @Contract(pure = true)
    private static @NotNull String addSpan(@NotNull String code, String start, String end) {
        // Hex colour codes are written inline as a style
        if (code.contains("#")) {
            // A code such as "#ff0000" gives style=color:#ff0000; with the value written without
            // quotes.
            return start + "<span style=color:" + code + ";>" + end + "</span>";
        }
        return switch (code) {
            case "dark_red" -> start + "<span id=\"dark_red\">" + end + "</span>";
            case "red" -> start + "<span id=\"red\">" + end + "</span>";
            case "gold" -> start + "<span id=\"gold\">" + end + "</span>";
            case "yellow" -> start + "<span id=\"yellow\">" + end + "</span>";
            case "dark_green" -> start + "<span id=\"dark_green\">" + end + "</span>";
            case "green" -> start + "<span id=\"green\">" + end + "</span>";
            case "aqua" -> start + "<span id=\"aqua\">" + end + "</span>";
            case "dark_aqua" -> start + "<span id=\"dark_aqua\">" + end + "</span>";
            case "dark_blue" -> start + "<span id=\"dark_blue\">" + end + "</span>";
            case "blue" -> start + "<span id=\"blue\">" + end + "</span>";
            case "light_purple" -> start + "<span id=\"light_purple\">" + end + "</span>";
            case "dark_purple" -> start + "<span id=\"dark_purple\">" + end + "</span>";
            case "white" -> start + "<span id=\"white\">" + end + "</span>";
            case "gray" -> start + "<span id=\"gray\">" + end + "</span>";
            case "dark_gray" -> start + "<span id=\"dark_gray\">" + end + "</span>";
            case "black" -> start + "<span id=\"black\">" + end + "</span>";
            case "bold", "b" -> start + "<span id=\"bold\">" + end + "</span>";
            case "strikethrough", "st" -> start + "<span id=\"strikethrough\">" + end + "</span>";
            case "underline", "u" -> start + "<span id=\"underline\">" + end + "</span>";
            case "italic", "em", "i" -> start + "<span id=\"italic\">" + end + "</span>";
            default -> start + end;
        };
    }

    /**
     * Maps the legacy characters 0 to 9 and a to f to colour ids, and l, m, n and o to format ids.
     * Any other character, including upper-case 'C' or 'k' and 'r', is dropped along with its
     * marker, so "&CHi" becomes "Hi".
     */
    @Contract(pure = true)
    private static @NotNull String addLegacySpan(char code, String start, String end) {
        return switch (code) {
            case '0' -> start + "<span id=\"black\">" + end + "</span>";
            case '1' -> start + "<span id=\"dark_blue\">" + end + "</span>";
            case '2' -> start + "<span id=\"dark_green\">" + end + "</span>";
            case '3' -> start + "<span id=\"dark_aqua\">" + end + "</span>";
            case '4' -> start + "<span id=\"dark_red\">" + end + "</span>";
            case '5' -> start + "<span id=\"dark_purple\">" + end + "</span>";
            case '6' -> start + "<span id=\"gold\">" + end + "</span>";
            case '7' -> start + "<span id=\"gray\">" + end + "</span>";
            case '8' -> start + "<span id=\"dark_gray\">" + end + "</span>";
            case '9' -> start + "<span id=\"blue\">" + end + "</span>";
            case 'a' -> start + "<span id=\"green\">" + end + "</span>";
            case 'b' -> start + "<span id=\"aqua\">" + end + "</span>";
            case 'c' -> start + "<span id=\"red\">" + end + "</span>";
            case 'd' -> start + "<span id=\"light_purple\">" + end + "</span>";
            case 'e' -> start + "<span id=\"yellow\">" + end + "</span>";
            case 'f' -> start + "<span id=\"white\">" + end + "</span>";
            case 'l' -> start + "<span id=\"bold\">" + end + "</span>";
            case 'm' -> start + "<span id=\"strikethrough\">" + end + "</span>";
            case 'n' -> start + "<span id=\"underline\">" + end + "</span>";
            case 'o' -> start + "<span id=\"italic\">" + end + "</span>";
            default -> start + end;
        };
    }
}
