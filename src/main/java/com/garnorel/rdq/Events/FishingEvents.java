/*
 * Adds the Piscatio passive's bonus whenever mcMMO reports a player fishing. The listener queues
 * its work asynchronously on a chain named after the player's UUID. It checks toggle, permission,
 * balances and cooldown, then charges the player and grants mcMMO and vanilla experience. It then
 * records three statistics on a second chain and starts a cooldown timer when one is configured.
 */
package com.garnorel.rdq.Events;

import com.gmail.nossr50.events.skills.fishing.McMMOPlayerFishingEvent;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.Piscatio;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class FishingEvents implements Listener {

    @EventHandler
    public void onFish(@NotNull McMMOPlayerFishingEvent event) {
        Player player = event.getPlayer();
        // Shared chains with the same name run one after another, so using the UUID string keeps
        // this player's queued tasks in order.
        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
        if (RDQ.getInstance().getSettings().getMcMMOHandler() != null) {
            Piscatio piscatio = (Piscatio) RDQ.getInstance().getSettings().getPassivesMap().get("piscatio");
            // The checks stop at the first false one, so funds are removed only after toggle,
            // permission, both balances and the timer all pass.
            if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesToggled().contains(piscatio.getId()) && player.hasPermission("RaindropQuests.passives.piscatio.use") && Utils.checkVaultBalance(player, piscatio.getUseVaultCost()) && Utils.checkCustomBalance("piscatio", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.checkTimerPassive("piscatio", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()))){
                Utils.removeFunds(player, piscatio.getId());
                // The XP goes to the skill the event reports, in the amount set on the passive.
                RDQ.getInstance().getSettings().getMcMMOHandler().addXP(player, event.getSkill().name(), piscatio.getSkill());
                player.giveExp(piscatio.getVanilla());
                PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.PISCATIO_USED.name(), RStat.PISCATIO_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(piscatio.getId().toLowerCase()).getMaterial(), 1);
                // The gained counters add the configured amounts rather than 1, and all three
                // statistics use the passive's configured material.
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.PISCATIO_GAINED_VANILLA.name(), RStat.PISCATIO_GAINED_VANILLA.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(piscatio.getId().toLowerCase()).getMaterial(), piscatio.getVanilla());
                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.PISCATIO_GAINED_MCMMO.name(), RStat.PISCATIO_GAINED_MCMMO.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(piscatio.getId().toLowerCase()).getMaterial(), piscatio.getSkill());
                }).execute();
                // A cooldown of zero or less records no timestamp, so the timer check has nothing
                // new to enforce.
                if (piscatio.getCoolDown() > 0){
                    Utils.setPassiveTimerForPlayer(player.getUniqueId(), piscatio.getId(), System.currentTimeMillis());
                }
                }
                }
        }).execute();
    }
}
