/*
 * Builds the plugin's permission setup in two independent static passes. addDefaultPermissions
 * hands node strings for the group named "default" to LuckPermsHandler.assignPermission, choosing
 * the nodes by what the Depends checks report, and does nothing when the LuckPerms check is false.
 * registerPermissions reads the ranks, titles, passives, quests, items, achievements, job and
 * skill names held by RDQ's settings object and registers one Bukkit Permission per entry under
 * the "RaindropQuests." prefix, linking most of them to shared wildcard parents. It ends with the
 * fixed command nodes from getPermissionNodes. Entries added to the settings after a call get no
 * node until registerPermissions runs again.
 */
package com.garnorel.rdq.Settings;

import com.garnorel.rdq.Handlers.LuckPermsHandler;
import com.garnorel.rdq.RDQ;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Holds no state, and both public methods are static, so they can be called without an instance
 * and in either order.
 */
public class PermissionManager {

    /***
     * Adds the default permissions to the default group in LuckPerms.
     */
    public static void addDefaultPermissions() {
        // Every assignment below sits inside this check, so without it the method returns having
        // done nothing; the nested checks only decide which extra nodes are added.
        if (Depends.isLuckPerms()) {
            // RaindropQuests.player is the node that registerPermissions makes a parent of most
            // per-entry and player command nodes, so giving it to the default group grants all of
            // those children at once.
            LuckPermsHandler.assignPermission("default", "RaindropQuests.player");
            // Only reached when isTowny is true; the chat nodes further in also need isTownyChat,
            // so they are never given without these outer nodes.
            if (Depends.isTowny()) {
                LuckPermsHandler.assignPermission("default", "towny.claimed.owntown.build.*");
                LuckPermsHandler.assignPermission("default", "towny.claimed.owntown.destroy.*");
                LuckPermsHandler.assignPermission("default", "towny.command.plot.claim");
                LuckPermsHandler.assignPermission("default", "towny.command.plot.unclaim");
                LuckPermsHandler.assignPermission("default", "towny.command.plot.perm");
                LuckPermsHandler.assignPermission("default", "towny.command.plot.toggle.*");
                LuckPermsHandler.assignPermission("default", "towny.command.plot.set.*");
                LuckPermsHandler.assignPermission("default", "towny.command.plot.clear");
                LuckPermsHandler.assignPermission("default", "towny.command.resident.*");
                LuckPermsHandler.assignPermission("default", "towny.command.town.here");
                LuckPermsHandler.assignPermission("default", "towny.command.town.list");
                LuckPermsHandler.assignPermission("default", "towny.command.town.new");
                LuckPermsHandler.assignPermission("default", "towny.command.town.leave");
                LuckPermsHandler.assignPermission("default", "towny.command.town.withdraw");
                LuckPermsHandler.assignPermission("default", "towny.command.town.deposit");
                LuckPermsHandler.assignPermission("default", "towny.command.town.rank.*");
                LuckPermsHandler.assignPermission("default", "towny.command.town.reslist");
                LuckPermsHandler.assignPermission("default", "towny.command.town.claim.*");
                LuckPermsHandler.assignPermission("default", "towny.command.town.unclaim");
                LuckPermsHandler.assignPermission("default", "towny.command.town.online");
                LuckPermsHandler.assignPermission("default", "towny.command.nation.list");
                LuckPermsHandler.assignPermission("default", "towny.command.nation.new");
                LuckPermsHandler.assignPermission("default", "towny.command.nation.leave");
                LuckPermsHandler.assignPermission("default", "towny.command.nation.withdraw");
                LuckPermsHandler.assignPermission("default", "towny.command.nation.deposit");
                LuckPermsHandler.assignPermission("default", "towny.command.nation.rank.*");
                LuckPermsHandler.assignPermission("default", "towny.wild.build.*");
                LuckPermsHandler.assignPermission("default", "towny.wild.destroy.*");
                LuckPermsHandler.assignPermission("default", "towny.wild.switch.*");
                LuckPermsHandler.assignPermission("default", "towny.wild.item_use.*");
                if (Depends.isTownyChat()) {
                    LuckPermsHandler.assignPermission("default", "towny.chat.general");
                    LuckPermsHandler.assignPermission("default", "towny.chat.town");
                    LuckPermsHandler.assignPermission("default", "towny.chat.nation");
                }
            }
            // The two skill branches are exclusive: when isMcMMO is true the isAura nodes are
            // skipped even if that check would also pass, so at most one skill plugin's nodes
            // reach the default group.
            if (Depends.isMcMMO()) {
                LuckPermsHandler.assignPermission("default", "mcmmo.defaults");
            } else if (Depends.isAura()) {
                // Builds one node per skill name from the settings' skills interface, lower-cased,
                // e.g. a skill named "Mining" gives auraskills.skill.mining; null and blank names
                // return early so no node ends in a bare dot.
                RDQ.getInstance().getSettings().getSkillsInterface().getNonChildSkills().forEach(s -> {
                    if (s == null) return;
                    if (s.isBlank()) return;
                    LuckPermsHandler.assignPermission("default", "auraskills.skill." + s.toLowerCase());
                });
                // These command nodes are given whenever the isAura branch runs, even if the skill
                // list above was empty.
                LuckPermsHandler.assignPermission("default", "auraskills.command.skills");
                LuckPermsHandler.assignPermission("default", "auraskills.command.stats");
                LuckPermsHandler.assignPermission("default", "auraskills.command.sources");
                LuckPermsHandler.assignPermission("default", "auraskills.command.help");
                LuckPermsHandler.assignPermission("default", "auraskills.command.mana");
                LuckPermsHandler.assignPermission("default", "auraskills.command.top");
                LuckPermsHandler.assignPermission("default", "auraskills.command.rank");
                LuckPermsHandler.assignPermission("default", "auraskills.command.lang");
                LuckPermsHandler.assignPermission("default", "auraskills.command.abtoggle");
                LuckPermsHandler.assignPermission("default", "auraskills.command.claimitems");
            }
            // Jobs nodes follow the same exclusive pattern: isEcoJobs is only consulted when
            // isJobsReborn is false.
            if (Depends.isJobsReborn()) {
                LuckPermsHandler.assignPermission("default", "jobs.use");
                // Adds one node per world loaded at the moment of the call, using the world name
                // unchanged, e.g. a world named world_nether gives jobs.world.world_nether; worlds
                // loaded later get no node from this call.
                Bukkit.getServer().getWorlds().forEach(world -> LuckPermsHandler.assignPermission("default", "jobs.world." + world.getName()));
                LuckPermsHandler.assignPermission("default", "jobs.command.browse");
                LuckPermsHandler.assignPermission("default", "jobs.command.top");
                LuckPermsHandler.assignPermission("default", "jobs.command.join");
                LuckPermsHandler.assignPermission("default", "jobs.command.leave");
                LuckPermsHandler.assignPermission("default", "jobs.command.leaveall");
                LuckPermsHandler.assignPermission("default", "jobs.command.info");
            } else if (Depends.isEcoJobs()) {
                LuckPermsHandler.assignPermission("default", "ecojobs.command.jobs");
                LuckPermsHandler.assignPermission("default", "ecojobs.command.join");
                LuckPermsHandler.assignPermission("default", "ecojobs.command.leave");
            }
            // Same exclusivity again: when isCmi is true, isEssentials and all of its add-on
            // checks are never consulted.
            if(Depends.isCmi()) {
                LuckPermsHandler.assignPermission("default", "cmi.command.back");
                LuckPermsHandler.assignPermission("default", "cmi.command.balance");
                LuckPermsHandler.assignPermission("default", "cmi.command.baltop");
                LuckPermsHandler.assignPermission("default", "cmi.command.chat");
                LuckPermsHandler.assignPermission("default", "cmi.command.checkxp");
                LuckPermsHandler.assignPermission("default", "cmi.command.dback");
                LuckPermsHandler.assignPermission("default", "cmi.command.info");
                LuckPermsHandler.assignPermission("default", "cmi.command.msg");
                LuckPermsHandler.assignPermission("default", "cmi.command.pay");
                LuckPermsHandler.assignPermission("default", "cmi.command.suicide");
                LuckPermsHandler.assignPermission("default", "cmi.command.tphere");
                LuckPermsHandler.assignPermission("default", "cmi.command.tpdeny");
                LuckPermsHandler.assignPermission("default", "cmi.command.tpahere");
                LuckPermsHandler.assignPermission("default", "cmi.command.tpaccept");
                LuckPermsHandler.assignPermission("default", "cmi.command.tpa");
                LuckPermsHandler.assignPermission("default", "cmi.command.tp");
                LuckPermsHandler.assignPermission("default", "cmi.bedhome");
                LuckPermsHandler.assignPermission("default", "cmi.command.playtime");
                LuckPermsHandler.assignPermission("default", "cmi.command.ptime");
                LuckPermsHandler.assignPermission("default", "cmi.command.recipe");
                LuckPermsHandler.assignPermission("default", "cmi.command.sethome");
            } else if(Depends.isEssentials()) {
                LuckPermsHandler.assignPermission("default", "essentials.afk");
                LuckPermsHandler.assignPermission("default", "essentials.back");
                LuckPermsHandler.assignPermission("default", "essentials.balance");
                LuckPermsHandler.assignPermission("default", "essentials.balancetop");
                LuckPermsHandler.assignPermission("default", "essentials.compass");
                LuckPermsHandler.assignPermission("default", "essentials.condense");
                LuckPermsHandler.assignPermission("default", "essentials.enderchest");
                LuckPermsHandler.assignPermission("default", "essentials.exp");
                LuckPermsHandler.assignPermission("default", "essentials.hat");
                LuckPermsHandler.assignPermission("default", "essentials.help");
                LuckPermsHandler.assignPermission("default", "essentials.home.bed");
                LuckPermsHandler.assignPermission("default", "essentials.ignore");
                LuckPermsHandler.assignPermission("default", "essentials.msg");
                LuckPermsHandler.assignPermission("default", "essentials.msg.magic");
                LuckPermsHandler.assignPermission("default", "essentials.msg.format");
                LuckPermsHandler.assignPermission("default", "essentials.pay");
                LuckPermsHandler.assignPermission("default", "essentials.msg");
                LuckPermsHandler.assignPermission("default", "essentials.rules");
                LuckPermsHandler.assignPermission("default", "essentials.sethome");
                LuckPermsHandler.assignPermission("default", "essentials.sethome.bed");
                LuckPermsHandler.assignPermission("default", "essentials.delhome");
                LuckPermsHandler.assignPermission("default", "essentials.setwarp");
                LuckPermsHandler.assignPermission("default", "essentials.suicide");
                LuckPermsHandler.assignPermission("default", "essentials.top");
                LuckPermsHandler.assignPermission("default", "essentials.tp");
                LuckPermsHandler.assignPermission("default", "essentials.tpa");
                LuckPermsHandler.assignPermission("default", "essentials.tpacancel");
                LuckPermsHandler.assignPermission("default", "essentials.tpahere");
                LuckPermsHandler.assignPermission("default", "essentials.tpdeny");
                LuckPermsHandler.assignPermission("default", "essentials.tphere");
                LuckPermsHandler.assignPermission("default", "essentials.warp");
                LuckPermsHandler.assignPermission("default", "essentials.warp.list");
                LuckPermsHandler.assignPermission("default", "essentials.warpinfo");
                LuckPermsHandler.assignPermission("default", "essentials.warps.*");
                LuckPermsHandler.assignPermission("default", "essentials.link");
                LuckPermsHandler.assignPermission("default", "essentials.unlink");
                // If EssentialsSpawn is installed
                if(Depends.isEssentialsSpawn()) {
                    LuckPermsHandler.assignPermission("default", "essentials.spawn");
                    LuckPermsHandler.assignPermission("default", "essentials.setspawn");
                }
                // The chat and Discord add-on checks sit inside the isEssentials branch, so their
                // nodes are only given together with the base essentials nodes.
                if(Depends.isEssentialsChat()) {
                    LuckPermsHandler.assignPermission("default", "essentials.chat.color");
                    LuckPermsHandler.assignPermission("default", "essentials.chat.format");
                    LuckPermsHandler.assignPermission("default", "essentials.chat.local");
                }
                if(Depends.isEssentialsDiscord()) {
                    LuckPermsHandler.assignPermission("default", "essentials.discord");
                }
            }
            // Checked apart from every branch above, so this node is added whenever isDiscordSRV
            // is true, whatever else is installed.
            if(Depends.isDiscordSRV()) {
                LuckPermsHandler.assignPermission("default", "discordsrv.chat");
            }
        }
    }

    /***
     * Registers the plugin's permissions with the server.
     */
    public static void registerPermissions() {
        // Each Permission is added to the plugin manager before addParent is called. Bukkit's
        // addParent fetches the parent by name and creates and registers it if missing, so
        // wildcard parents such as "RaindropQuests.*" need no separate registration. Bukkit's
        // addPermission throws IllegalArgumentException for a name that is already registered, so
        // a node already registered (as after a reload) is left as it is.
        PluginManager pluginManager = RDQ.getInstance().getServer().getPluginManager();
        //Register Ranks from Rank Map
        RDQ.getInstance().getSettings().getRanks().values().forEach(rank -> {
            // Null ranks and ranks with a null id return early, since id().toLowerCase() would
            // otherwise throw and end the whole forEach, leaving every later group unregistered.
            if (rank == null) return;
            if (rank.id() == null) return;
            // Ids are lower-cased, so ids that differ only by case share one node, e.g. "Knight"
            // and "knight" both give RaindropQuests.ranks.knight; the second finds the name
            // registered and only re-adds the parent links.
            Permission permission = new Permission("RaindropQuests.ranks." + rank.id().toLowerCase());
            if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
            // Linking to RaindropQuests.player, the rank wildcard and RaindropQuests.* means a
            // holder of any one of the three is granted this rank node.
            permission.addParent("RaindropQuests.player", true);
            permission.addParent("RaindropQuests.ranks.*", true);
            permission.addParent("RaindropQuests.*", true);
        });
        //Register Titles from Title Map
        RDQ.getInstance().getSettings().getTitleMap().forEach((string, title) -> {
            if (title == null) return;
            if (title.id() == null) return;
            // Title nodes are registered with no parent links, so no wildcard and not
            // RaindropQuests.player grants them; each must be given directly.
            Permission permission = new Permission("RaindropQuests.titles." + title.id().toLowerCase());
            if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
        });
        //Register Passives from Passive Map
        RDQ.getInstance().getSettings().getPassivesMap().values().forEach(rPassive -> {
            if (rPassive == null) return;
            // Each passive gets this node and, in the next loop, a separate .use node, e.g. id
            // "Haste" gives RaindropQuests.passives.haste and RaindropQuests.passives.haste.use,
            // both under the same three parents.
            Permission permission = new Permission("RaindropQuests.passives." + rPassive.getId().toLowerCase());
            if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
            permission.addParent("RaindropQuests.player", true);
            permission.addParent("RaindropQuests.passives.*", true);
            permission.addParent("RaindropQuests.*", true);
        });
        //Register Passive use permissions from Passive Map
        RDQ.getInstance().getSettings().getPassivesMap().values().forEach(rPassive -> {
            if (rPassive == null) return;
            Permission permission = new Permission("RaindropQuests.passives." + rPassive.getId().toLowerCase() + ".use");
            if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
            permission.addParent("RaindropQuests.player", true);
            permission.addParent("RaindropQuests.passives.*", true);
            permission.addParent("RaindropQuests.*", true);
        });
        //Register Quests from Quest Map
        RDQ.getInstance().getSettings().getQuests().values().forEach(quest -> {
            if (quest == null) return;
            // Quest ids are lower-cased like rank ids, so case variants collapse into one node.
            Permission permission = new Permission("RaindropQuests.quests." + quest.id().toLowerCase());
            if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
            permission.addParent("RaindropQuests.player", true);
            permission.addParent("RaindropQuests.quests.*", true);
            permission.addParent("RaindropQuests.*", true);
        });
        //Register custom items from the ItemHandler
        RDQ.getInstance().getSettings().getItemHandler().getAllCustomItems().forEach(rItemStack -> {
            // Item nodes use the item id as given, without lower-casing, so ids differing in case
            // get separate nodes. The registry is checked before the Permission is built, and
            // parents are linked only for a newly registered node, so a repeated id changes
            // nothing.
            if (pluginManager.getPermission("RaindropQuests.item." + rItemStack.getItemID()) == null) {
                Permission permission = new Permission("RaindropQuests.item." + rItemStack.getItemID());
                pluginManager.addPermission(permission);
                permission.addParent("RaindropQuests.player", true);
                permission.addParent("RaindropQuests.item.*", true);
                permission.addParent("RaindropQuests.*", true);
            }
        });
        //Register items from RCondenseItem Map
        RDQ.getInstance().getSettings().getItemHandler().getCondenseItemMap().values().forEach(rCondenseItem -> rCondenseItem.getItemIDs().forEach(itemID -> {
            if (pluginManager.getPermission("RaindropQuests.item." + itemID) == null) {
                Permission permission = new Permission("RaindropQuests.item." + itemID);
                pluginManager.addPermission(permission);
                permission.addParent("RaindropQuests.player", true);
                permission.addParent("RaindropQuests.item.*", true);
                permission.addParent("RaindropQuests.*", true);
            }
        }));
        //Register Achievements from Achievement Map
        RDQ.getInstance().getSettings().getAchievements().forEach((s, achievement) -> {
            // Achievement nodes are named from uuid(), not from the map key, and are not
            // lower-cased.
            Permission permission = new Permission("RaindropQuests.achievements." + achievement.uuid());
            if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
            permission.addParent("RaindropQuests.player", true);
            permission.addParent("RaindropQuests.achievements.*", true);
            permission.addParent("RaindropQuests.*", true);
        });
        //Register job names from JobsHandler List
        if (Depends.isJobs()) {
            RDQ.getInstance().getSettings().getJobsHandler().getJobNames().forEach(job -> {
                // Job tokens get the extra RaindropQuests.item.jobstoken.* parent on top of the
                // item wildcard, so all token nodes can be granted as one group apart from other
                // items.
                Permission permission = new Permission("RaindropQuests.item.jobstoken." + job);
                if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
                permission.addParent("RaindropQuests.player", true);
                permission.addParent("RaindropQuests.item.*", true);
                permission.addParent("RaindropQuests.item.jobstoken.*", true);
                permission.addParent("RaindropQuests.*", true);
            });
        }
        //Register skill names from the skills interface
        if (Depends.isSkills()) {
            // Skill names are used as given here, while addDefaultPermissions lower-cases them and
            // skips null or blank ones, so "Mining" gives RaindropQuests.item.skillstoken.Mining.
            RDQ.getInstance().getSettings().getSkillsInterface().getNonChildSkills().forEach(skill -> {
                Permission permission = new Permission("RaindropQuests.item.skillstoken." + skill);
                if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
                permission.addParent("RaindropQuests.player", true);
                permission.addParent("RaindropQuests.item.*", true);
                permission.addParent("RaindropQuests.item.skillstoken.*", true);
                permission.addParent("RaindropQuests.*", true);
            });
        }
        //Register Permissions from Permission Map
        getPermissionNodes().forEach((string, op) -> {
            if (op) {
                Permission permission = new Permission(string);
                if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
                permission.addParent("RaindropQuests.command.*", true);
                permission.addParent("RaindropQuests.*", true);
            }
            else {
                Permission permission = new Permission(string);
                if (pluginManager.getPermission(permission.getName()) == null) pluginManager.addPermission(permission);
                permission.addParent("RaindropQuests.player", true);
                permission.addParent("RaindropQuests.command.*", true);
                permission.addParent("RaindropQuests.*", true);
            }
        });
    }

    /***
     * Returns a map of permissions needed for the plugin.
     * For Admin Permissions, set to true.
     * For Regular Permissions, set to false.
     * @return Map of permission nodes needed for the plugin.
     */
    @Contract(pure = true)
    private static @NotNull Map<String, Boolean> getPermissionNodes() {
        // A new HashMap is built on every call, so nodes are registered in no fixed order, and a
        // key put twice would keep only its last flag.
        Map<String, Boolean> permissions = new HashMap<>();
        // true marks an admin node, which registerPermissions links only to the command wildcard
        // and RaindropQuests.*.
        permissions.put("RaindropQuests.command.reload", true);
        permissions.put("RaindropQuests.command.node", true);
        permissions.put("RaindropQuests.command.roll", true);
        permissions.put("RaindropQuests.command.convert", true);
        permissions.put("RaindropQuests.command.create.groups", true);
        permissions.put("RaindropQuests.command.create.permissions", true);
        permissions.put("RaindropQuests.command.sync.kills", true);
        permissions.put("RaindropQuests.command.kills", true);
        permissions.put("RaindropQuests.command.run.achievements", true);
        permissions.put("RaindropQuests.command.save", true);
        permissions.put("RaindropQuests.command.load", true);
        permissions.put("RaindropQuests.command.admin.passives", true);
        permissions.put("RaindropQuests.command.money.set", true);
        permissions.put("RaindropQuests.command.money.remove", true);
        permissions.put("RaindropQuests.command.money.take", true);
        permissions.put("RaindropQuests.command.money.add", true);
        permissions.put("RaindropQuests.command.give", true);
        permissions.put("RaindropQuests.command.token", true);
        permissions.put("RaindropQuests.command.admin.web.set.password", true);
        permissions.put("RaindropQuests.command.admin.web.reset", true);
        permissions.put("RaindropQuests.command.admin.ranks.add", true);
        permissions.put("RaindropQuests.command.admin.ranks.remove", true);
        permissions.put("RaindropQuests.command.admin.ranks.clear", true);
        permissions.put("RaindropQuests.command.admin.achievements.add", true);
        permissions.put("RaindropQuests.command.admin.achievements.remove", true);
        permissions.put("RaindropQuests.command.admin.achievements.clear", true);
        permissions.put("RaindropQuests.command.admin.stats.clear", true);
        permissions.put("RaindropQuests.command.admin.quests.remove", true);
        permissions.put("RaindropQuests.command.admin.quest.reset", true);
        permissions.put("RaindropQuests.command.admin.bounty.remove", true);
        // From here on the flag is false, so these nodes reach players through
        // RaindropQuests.player; the titles.active and bounty.target entries lie outside the
        // command. names yet are still linked under RaindropQuests.command.*.
        permissions.put("RaindropQuests.command.create.bounty", false);
        permissions.put("RaindropQuests.titles.active.prefix", false);
        permissions.put("RaindropQuests.titles.active.suffix", false);
        permissions.put("RaindropQuests.command.bounty.add.item", false);
        permissions.put("RaindropQuests.command.bounty", false);
        permissions.put("RaindropQuests.bounty.target", false);
        permissions.put("RaindropQuests.command.info", false);
        permissions.put("RaindropQuests.command.about", false);
        permissions.put("RaindropQuests.command.rankup", false);
        permissions.put("RaindropQuests.command.achievements", false);
        permissions.put("RaindropQuests.command.achievements.all", false);
        permissions.put("RaindropQuests.command.stats", false);
        permissions.put("RaindropQuests.command.shop", false);
        permissions.put("RaindropQuests.command.condense", false);
        permissions.put("RaindropQuests.command.sage", false);
        permissions.put("RaindropQuests.command.sage.mode", false);
        permissions.put("RaindropQuests.command.titles", false);
        permissions.put("RaindropQuests.command.regulator",false);
        permissions.put("RaindropQuests.command.quests", false);
        permissions.put("RaindropQuests.command.pouch", false);
        permissions.put("RaindropQuests.command.passives", false);
        permissions.put("RaindropQuests.command.passives.toggle", false);
        permissions.put("RaindropQuests.command.money.pay", false);
        permissions.put("RaindropQuests.command.main", false);
        return permissions;
    }

}
