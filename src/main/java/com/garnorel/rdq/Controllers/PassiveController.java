/*
 * Javalin handlers that expose passives to the web interface as JSON, each running its work inside
 * an async step of a PluginManager.newChain chain. Handlers read passives from the shared settings
 * map and edit only the objects returned by clone(). The admin listing flattens each passive into
 * PassiveAdminData with numeric fields as strings. Player endpoints resolve the "rdq" session
 * attribute to a user and return owned or toggled passive titles converted to HTML by
 * RDQController.replaceColorCodes.
 */
package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.Javalin.Data.PassiveAdminData;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.http.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PassiveController {

    public static void getAdminPassives(Context context) {
        PluginManager.newChain().async(() -> {
            ArrayList<PassiveAdminData> data = new ArrayList<>();
            RDQ.getInstance().getSettings().getPassivesMap().values().forEach(rPassive -> {
                // clone may return null, and such passives are left out of the response.
                RPassive passiveCopy = rPassive.clone();
                if (passiveCopy == null) {
                    return;
                }
                data.add(new PassiveAdminData(
                        passiveCopy.getId(),
                        String.valueOf(passiveCopy.getIndex()),
                        passiveCopy.getTitle(),
                        passiveCopy.getMaterial(),
                        String.valueOf(passiveCopy.getPurchaseVaultCost()),
                        String.valueOf(passiveCopy.getPurchaseRaindropsCost()),
                        String.valueOf(passiveCopy.getUseVaultCost()),
                        String.valueOf(passiveCopy.getUseRaindropsCost()),
                        String.valueOf(passiveCopy.getCoolDown())));
            });
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
        }).execute();
    }

    public static void getPassives(Context context) {
        PluginManager.newChain().async(() -> {
            List<RPassive> passives = new ArrayList<>();
            RDQ.getInstance().getSettings().getPassivesMap().values().forEach(rPassive -> {
                RPassive passiveCopy = rPassive.clone();
                if (passiveCopy == null) {
                    return;
                }
                // The title is converted to HTML. The clone's lore list is then edited in place,
                // with colour codes stripped from each line.
                passiveCopy.setTitle(getFriendlyName(passiveCopy.getTitle()));
                List<String> lore = passiveCopy.getLore();
                lore.replaceAll(Utils::stripColors);
                passives.add(passiveCopy);
            });
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(passives));
        }).execute();
    }

    public static void getPassive(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            // After dropping the leading slash, the path must split into exactly three segments.
            // The third segment is the passive ID, looked up in lower case: "/a/b/Speed" gives
            // ["a","b","Speed"] and looks up "speed". Any other segment count sets no result.
            String[] split = context.path().substring(1).split("/");
            if (split.length == 3) {
                RPassive found = RDQ.getInstance().getSettings().getPassivesMap().get(split[2].toLowerCase());
                RPassive rPassive = found == null ? null : found.clone();
                if (rPassive == null) {
                    context.result("Passive not found");
                } else {
                    rPassive.setTitle(getFriendlyName(rPassive.getTitle()));
                    List<String> lore = rPassive.getLore();
                    lore.replaceAll(Utils::stripColors);
                    context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(rPassive));
                }
            }
        }).execute();
    }

    public static void getPassivesOwned(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            if (context.sessionAttribute("rdq") != null) {
                RUser rUser = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                // The user is resolved a second time to get the UUID. Utils.getPassivesOwned
                // supplies the ID set that getFriendlyNames turns into display titles.
                if (rUser != null)
                    context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(getFriendlyNames(Utils.getPassivesOwned(UserController.getUserFromCode(context.sessionAttribute("rdq")).getUuid()))));
            }
        }).execute();
    }

    public static void getPassivesActive(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            if (context.sessionAttribute("rdq") != null) {
                RUser rUser = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                if (rUser != null) {
                    // Unlike the other handlers in this class, this one sets an explicit JSON
                    // content type before writing the result.
                    context.res().setContentType("application/json");
                    context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(getFriendlyNames(Utils.getPassivesToggled(UserController.getUserFromCode(context.sessionAttribute("rdq")).getUuid()))));
                }
            }
        }).execute();
    }

    /**
     * Looks up each ID lowercased, skips IDs missing from the map, and converts the cloned title's
     * colour codes to HTML. Results go into a HashSet, so equal titles collapse and order is not
     * kept. An empty result becomes a single red "None" span, so the set is never empty.
     */
    @NotNull
    private static Set<String> getFriendlyNames(@NotNull Set<String> passives) {
        Set<String> data = new HashSet<>();
        for (String passiveName : passives) {
            RPassive passive = RDQ.getInstance().getSettings().getPassivesMap().get(passiveName.toLowerCase());
            if (passive == null) {
                continue;
            }
            RPassive passiveCopy = passive.clone();
            String title = passiveCopy.getTitle();
            String formattedTitle = RDQController.replaceColorCodes(title);
            data.add(formattedTitle);
        }
        if (data.isEmpty()) {
            data.add("<span style=\"color: #960019\">None</span>");
        }
        return data;
    }
    /**
     * Converts a title's colour codes to HTML through RDQController.replaceColorCodes. The name is
     * first copied only when it does not contain "span".
     */
    @NotNull
    private static String getFriendlyName(@NotNull String name) {
        if (!name.contains("span"))
            name = new String(name);
        return RDQController.replaceColorCodes(name);
    }
}
