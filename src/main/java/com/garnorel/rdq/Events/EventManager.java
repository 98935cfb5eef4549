/*
 * Registers the plugin's Bukkit listeners and holds the shared piscatio routine that fishing
 * listeners call. Listeners tied to optional plugins are registered only when Depends reports that
 * plugin present. runPiscatio queues a main-thread task on a chain named by the player's UUID.
 * That task checks a series of gates, charges the player, grants skill XP and vanilla experience,
 * queues the statistics writes on an async chain with the same name, and then starts the cooldown.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Handlers.TownyHandler;
import com.garnorel.rdq.Passives.Piscatio;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class EventManager {

    public void registerEvents() {
        RDQ.getInstance().getServer().getPluginManager().registerEvents(new BlockEvents(), RDQ.getInstance());
        RDQ.getInstance().getServer().getPluginManager().registerEvents(new BucketEvents(), RDQ.getInstance());
        // The crafting listener is the instance kept by settings, not a new one, so the object
        // that settings holds is the one that receives crafting events.
        RDQ.getInstance().getServer().getPluginManager().registerEvents(RDQ.getInstance().getSettings().getCraftingEvents(), RDQ.getInstance());
        RDQ.getInstance().getServer().getPluginManager().registerEvents(new EntityEvents(), RDQ.getInstance());
        // At most one jobs listener is registered: when both jobs plugins are present,
        // EcoJobEvents is chosen and JobEvents is skipped.
        if (Depends.isEcoJobs())
            RDQ.getInstance().getServer().getPluginManager().registerEvents(new EcoJobEvents(), RDQ.getInstance());
        else if (Depends.isJobsReborn())
            RDQ.getInstance().getServer().getPluginManager().registerEvents(new JobEvents(), RDQ.getInstance());
        // Likewise, McMMOEvents takes precedence over AuraEvents, so fishing and brewing are
        // handled by only one of them.
        if (Depends.isMcMMO())
            RDQ.getInstance().getServer().getPluginManager().registerEvents(new McMMOEvents(), RDQ.getInstance());
        else if (Depends.isAura())
            RDQ.getInstance().getServer().getPluginManager().registerEvents(new AuraEvents(), RDQ.getInstance());
        RDQ.getInstance().getServer().getPluginManager().registerEvents(new InventoryEvents(), RDQ.getInstance());
        if (Depends.isMythicMobs())
            RDQ.getInstance().getServer().getPluginManager().registerEvents(new MythicEvents(), RDQ.getInstance());
        // TownEvents tracks the residents who set a plot to the stronghold type that it registers
        // with Towny first.
        if (Depends.isTowny()) {
            TownyHandler.registerStrongholdPlot();
            RDQ.getInstance().getServer().getPluginManager().registerEvents(new TownEvents(), RDQ.getInstance());
        }
        RDQ.getInstance().getServer().getPluginManager().registerEvents(new PistonEvents(), RDQ.getInstance());
        RDQ.getInstance().getServer().getPluginManager().registerEvents(new PlayerEvents(), RDQ.getInstance());
        RDQ.getInstance().getServer().getPluginManager().registerEvents(new PotionEvents(), RDQ.getInstance());
    }

    /**
     * Grants the piscatio passive's skill XP and vanilla experience. The work runs on the main
     * thread through a shared chain named by the player's UUID, so chains for the same player run
     * in order.
     */
    public static void runPiscatio(@NotNull Player player, String skill) {
        var chain = PluginManager.newSharedChain(player.getUniqueId().toString());
        chain.sync(() -> {
            // Without a skills interface there is nowhere to add skill XP, so the task stops
            // before any check or charge.
            if (RDQ.getInstance().getSettings().getSkillsInterface() == null) {
                return;
            }

            var piscatio = (Piscatio) RDQ.getInstance().getSettings().getPassivesMap().get("piscatio");

            // Players with no loaded data, or who have not toggled the passive on, get nothing.
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) return;
            if (!RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesToggled().contains(piscatio.getId())) {
                return;
            }

            if (!player.hasPermission("RaindropQuests.passives.piscatio.use")) return;

            // Every balance and timer check runs before removeFunds, so a use rejected by the
            // vault cost, the custom balance of 1 or a running cooldown charges the player
            // nothing.
            if (!Utils.checkVaultBalance(player, piscatio.getUseVaultCost())) return;
            if (!Utils.checkCustomBalance("piscatio", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())))
                return;


            if (!Utils.checkTimerPassive("piscatio", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())))
                return;


            // Funds are taken only once every gate has passed, and just before the rewards are
            // granted.
            Utils.removeFunds(player, piscatio.getId());
            RDQ.getInstance().getSettings().getSkillsInterface().addXP(player, skill, piscatio.getSkill());
            player.giveExp(piscatio.getVanilla());
            // The statistics go on an async chain under the same player key, keeping database work
            // off the main thread. Three counters are updated: one use, the vanilla experience
            // given and the skill XP given. Each is tagged with the passive's material, looked up
            // again by the lowercased id.
            PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.PISCATIO_USED.name(), RStat.PISCATIO_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(piscatio.getId().toLowerCase()).getMaterial(), 1);
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.PISCATIO_GAINED_VANILLA.name(), RStat.PISCATIO_GAINED_VANILLA.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(piscatio.getId().toLowerCase()).getMaterial(), piscatio.getVanilla());
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.PISCATIO_GAINED_MCMMO.name(), RStat.PISCATIO_GAINED_MCMMO.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(piscatio.getId().toLowerCase()).getMaterial(), piscatio.getSkill());
            }).execute();

            // A cooldown of zero or less stores no timer, so checkTimerPassive has no timestamp
            // from this use to compare against.
            if (piscatio.getCoolDown() > 0)
                Utils.setPassiveTimerForPlayer(player.getUniqueId(), piscatio.getId(), System.currentTimeMillis());

        }).execute();
    }
}
