/*
 * Manages web-panel accounts and login sessions, with accounts held in an in-memory map keyed by
 * email and loaded through Utils.loadUsers. Registration takes two requests. First, verifyUser
 * checks that the named player is online, sends them a six-digit code in game and keeps the
 * pending details under that code. Then createUser consumes the code, stores the account with a
 * PBKDF2 password hash and logs the caller in. logIn checks the password and gives the account a
 * fresh code in the "rdq" session attribute, which other controllers resolve with getUserFromCode.
 * Sessions persist through the JDBC-backed Jetty handler built here.
 */
package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.http.Context;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.eclipse.jetty.server.session.DatabaseAdaptor;
import org.eclipse.jetty.server.session.DefaultSessionCache;
import org.eclipse.jetty.server.session.JDBCSessionDataStoreFactory;
import org.eclipse.jetty.server.session.SessionCache;
import org.eclipse.jetty.server.session.SessionHandler;
import org.jetbrains.annotations.NotNull;

public class UserController {
    /**
     * Keyed by email. It is loaded once when the class initialises and replaced wholesale by
     * createUser and setUsers, so references taken earlier from getUsers can go stale.
     */
    private static Map<String, RUser> users = Utils.loadUsers();
    /**
     * Holds pending registrations keyed by the six-digit code sent in game; it is concurrent
     * because the handlers run in async tasks.
     */
    private static final Map<String, TempUser> verify = new ConcurrentHashMap<>();

    /**
     * Case-insensitive linear scan over every account's current session code.
     */
    public static boolean checkCodeTaken(String code) {
        return users.values().stream().anyMatch(u -> u.getAuthenticationCode().equalsIgnoreCase(code));
    }

    public static RUser getUserFromCode(String code) {
        Optional<RUser> options = users.values().stream().filter(user -> user.getAuthenticationCode().equalsIgnoreCase(code)).findFirst();
        return options.orElse(null);
    }

    /** Passwords are kept as "salt:hash" in Base64, hashed with PBKDF2 and a random salt. */
    public static String hashPassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // A fresh random salt is drawn on each call, so hashing the same password twice gives
        // different strings; compare only through checkPassword.
        return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(pbkdf2(password, salt));
    }

    /**
     * Splits the stored value at ':', a character Base64 never uses. It re-hashes the given
     * password with the stored salt and compares all bytes with MessageDigest.isEqual. A value
     * without exactly two parts, or with invalid Base64, yields false.
     */
    private static boolean checkPassword(String stored, String password) {
        String[] parts = stored.split(":");
        try {
            return parts.length == 2 && MessageDigest.isEqual(Base64.getDecoder().decode(parts[1]), pbkdf2(password, Base64.getDecoder().decode(parts[0])));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            // 600000 iterations and a 256-bit key give 32 hash bytes. Neither number is stored
            // with the hash, so changing either makes every saved password fail checkPassword.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 600000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void createUser(@NotNull Context ctx) {
        PluginManager.newChain().async(() -> {
            Verification attempt = ctx.bodyAsClass(Verification.class);
            // remove makes each verification code single-use. A body without a code gives null and
            // so the reply "failed".
            TempUser temp = attempt.verify() == null ? null : verify.remove(attempt.verify());
            if (temp != null) {
                // The code is already consumed at this point, so a retry needs a new verifyUser
                // round.
                if (temp.mcUser == null || temp.mcUser.isEmpty()) {
                    ctx.result("failed");
                    return;
                }
                OfflinePlayer player = Bukkit.getOfflinePlayer(temp.mcUser);
                String code = UUID.randomUUID().toString();
                // Regenerates until no existing account holds the code, keeping getUserFromCode
                // unambiguous.
                while (checkCodeTaken(code)) {
                    code = UUID.randomUUID().toString();
                }
                // The record gets the player's UUID and current name, the hashed password, the new
                // session code and the creation time in milliseconds.
                users.put(temp.email, new RUser(player.getUniqueId().toString(), player.getName(), temp.email(), hashPassword(temp.password()), code, System.currentTimeMillis()));
                Utils.saveUsers();
                // After saving, the map is reloaded from storage and replaces the field; storing
                // the code in the session below logs the new user in at once.
                users = Utils.loadUsers();
                ctx.sessionAttribute("rdq", code);
                ctx.result("created");
                return;
            }
            ctx.result("failed");
        }).execute();
    }

    public static void verifyUser(@NotNull Context ctx) {
        PluginManager.newChain().async(() -> {
            if (ctx.body().isEmpty()) return;
            TempUser temp = ctx.bodyAsClass(TempUser.class);
            OfflinePlayer player = Bukkit.getOfflinePlayer(temp.mcUser);
            // The name must belong to a player currently online; otherwise the reply is just this
            // server's name.
            if (!player.isOnline()) {
                ctx.result(RDQ.getInstance().getServer().getName());
                RDQ.getInstance().sendLoggerFinest("Player attempted to register with incorrect username or while offline!");
                return;
            }
            if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
                ctx.result(RDQ.getInstance().getSettings().getRegistrationMessage());
                RDQ.getInstance().sendLoggerFinest("Player attempted to register on the wrong server!");
                return;
            }
            // Rejects the request when any account already has this email or this Minecraft name,
            // ignoring case in both; with no accounts at all, nothing matches.
            if (users.values().stream().anyMatch(u -> u.getEmail().equalsIgnoreCase(temp.email()) || users.values().stream().anyMatch(rUser -> rUser.getUsername().equalsIgnoreCase(temp.mcUser)))) {
                ctx.result("registered");
                RDQ.getInstance().sendLoggerInfoColorized("Account already registered: " + temp.email);
                return;
            }
            Player plr = player.getPlayer();
            if (plr == null) {
                ctx.result(LanguageLoader.getTranslationMap().get("PluginMessages.Player"));
                return;
            }
            SecureRandom random = new SecureRandom();
            // nextInt(1000000) gives 0 to 999999 and %06d pads to six digits, so 4271 becomes
            // "004271". A code equal to a pending one replaces that entry.
            int num = random.nextInt(1000000);
            String formatted = String.format("%06d", num);
            verify.put(formatted, temp);
            plr.sendMessage(Utils.translateText(formatted));
            ctx.result("found");
        }).execute();
    }

    public static void logIn(@NotNull Context ctx) {
        PluginManager.newChain().async(() -> {
            if (ctx.body().isEmpty()) {
                ctx.result("failed");
                return;
            }
            AuthUser user = ctx.bodyAsClass(AuthUser.class);
            // The map lookup uses the email exactly as sent, so its case must match the stored
            // key; the password is trimmed before it is checked.
            if (users.get(user.email()) == null || !checkPassword(users.get(user.email()).getPassword(), user.password().trim())) {
                ctx.result("failed");
                return;
            }
            ctx.result("passed");
            String code = UUID.randomUUID().toString();
            while (checkCodeTaken(code)) {
                code = UUID.randomUUID().toString();
            }
            ctx.sessionAttribute("rdq", code);
            // Replacing the code means any earlier session for this account no longer resolves.
            users.get(user.email()).setAuthenticationCode(code);
            users.get(user.email()).setAuthenticationDate(System.currentTimeMillis());
            // Counts the web login as one WEB_LOGINS statistic for the player's UUID.
            RStatisticsController.incrementOrNewStatistic(Bukkit.getOfflinePlayer(users.get(user.email()).getUsername()).getUniqueId(), RStat.WEB_LOGINS.name(), RStat.WEB_LOGINS.getType(), "WRITTEN_BOOK", 1.0);
        }).execute();
    }

    public static boolean isLoggedIn(@NotNull Context ctx) {
        if (ctx.sessionAttribute("rdq") == null) return false;
        if(!checkCodeTaken(ctx.sessionAttribute("rdq"))) return false;
        Optional<RUser> options = users.values().stream().filter(user -> user.getAuthenticationCode().equalsIgnoreCase(ctx.sessionAttribute("rdq"))).findFirst();
        //if user has logged in 30 days ago
        if(options.isPresent() && System.currentTimeMillis() - options.get().getAuthenticationDate() >= 2592000000L) {
            options.get().setAuthenticationCode("");
            return false;
        }

        return true;
    }

    public static boolean isUserOP(@NotNull Context ctx) {
        if (ctx.sessionAttribute("rdq") == null) return false;
        if (checkCodeTaken(ctx.sessionAttribute("rdq"))) {
            Optional<RUser> options = users.values().stream().filter(user -> user.getAuthenticationCode().equalsIgnoreCase(ctx.sessionAttribute("rdq"))).findFirst();
            if (options.isPresent()) {
                // Operator status comes from Bukkit for the UUID stored on the account; a stored
                // value that is not a valid UUID makes UUID.fromString throw.
                return Bukkit.getOfflinePlayer(UUID.fromString(options.get().getUuid())).isOp();
            }
        }
        return false;
    }

    /**
     * Runs on the calling thread, not in an async task. It clears the session code on each account
     * holding it and drops the "rdq" attribute.
     */
    public static void logOut(@NotNull Context ctx) {
        if (ctx.sessionAttribute("rdq") == null) return;
        users.forEach((s, u) -> {
            if (u.getAuthenticationCode().equalsIgnoreCase(ctx.sessionAttribute("rdq"))) {
                u.setAuthenticationCode("");
                ctx.sessionAttributeMap().remove("rdq");
            }

        });
    }

    @NotNull
    public static SessionHandler loginSessionHandler() {
        // Sessions are cached in memory by DefaultSessionCache and backed by a JDBC store built
        // from the controller's driver and URL; cookies are HttpOnly.
        SessionHandler sessionHandler = new SessionHandler();
        SessionCache sessionCache = new DefaultSessionCache(sessionHandler);
        sessionCache.setSessionDataStore(jdbcDataStoreFactory(RDQ.getInstance().getSettings().getController().getDriver(), RDQ.getInstance().getSettings().getController().getUrl()).getSessionDataStore(sessionHandler));
        sessionHandler.setSessionCache(sessionCache);
        sessionHandler.setHttpOnly(true);
        return sessionHandler;
    }

    /**
     * Appends the controller credentials in the URL syntax of the configured database type.
     * PostGres gets a query string and H2 gets ;USER= and ;PASSWORD=. Any other type gets an
     * '&'-joined pair, which needs the URL to already contain a query string.
     */
    @NotNull
    private static JDBCSessionDataStoreFactory jdbcDataStoreFactory(String driver, String url) {
        DatabaseAdaptor da = new DatabaseAdaptor();
        if (RDQ.getInstance().getSettings().getDatabase().type().equalsIgnoreCase("PostGres")) {
            url += "?user=" + RDQ.getInstance().getSettings().getController().getUsername() + "&password=" + RDQ.getInstance().getSettings().getController().getPassword();
        } else if (RDQ.getInstance().getSettings().getDatabase().type().equalsIgnoreCase("H2")) {
            url += ";USER=" + RDQ.getInstance().getSettings().getController().getUsername() + ";PASSWORD=" + RDQ.getInstance().getSettings().getController().getPassword();
        } else {
            url += "&user=" + RDQ.getInstance().getSettings().getController().getUsername() + "&password=" + RDQ.getInstance().getSettings().getController().getPassword();

        }
        da.setDriverInfo(driver, url);
        JDBCSessionDataStoreFactory jdbcSessionDataStoreFactory = new JDBCSessionDataStoreFactory();
        jdbcSessionDataStoreFactory.setDatabaseAdaptor(da);
        return jdbcSessionDataStoreFactory;
    }

    /**
     * Returns the live map, so changes made through it affect login checks directly.
     */
    public static Map<String, RUser> getUsers() {
        return users;
    }

    public static void setUsers(Map<String, RUser> users) {
        UserController.users = users;
    }

    /**
     * bodyAsClass maps JSON bodies onto these records, so field names in requests must match the
     * component names.
     */
    private record AuthUser(String email, String password) {
    }

    private record Verification(String verify) {
    }

    /**
     * Held in verify until createUser, where the password is hashed before it is stored.
     */
    private record TempUser(String email, String password, String mcUser) {
    }
}
