/*
 * Applies the after-effects of a player using a passive. It records when the cooldown started,
 * charges the use cost once per use in each enabled currency, and counts the use in the
 * statistics. It is built with the player's UUID, the online player, the passive key and a use
 * count.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PassiveUsedScheduler extends BukkitRunnable {
    private final Player player;
    private final String passive;
    private final int amount;
    private final UUID uuid;

    public PassiveUsedScheduler(UUID uuid, Player player, String passive, int amount) {
        this.uuid = uuid;
        this.player = player;
        this.passive = passive;
        this.amount = amount;
    }

    @Override
    public void run() {
        // The cooldown entry holds this run's wall-clock time in milliseconds and replaces any
        // earlier time stored under the same key.
        RDQ.getInstance().getSettings().getPlayers().get(uuid).getPassivesCoolDowns().put(passive, System.currentTimeMillis());

        // Run the passive economy cost
        for (int i = 0; i < amount; i++) {
            if (Depends.isVault()) {
                removeVaultBalance();
            }

            if (RDQ.getInstance().getSettings().isCustomMoney()) {
                Utils.subtractRaindrops(uuid, RDQ.getInstance().getSettings().getPassivesMap().get(passive).getUseRaindropsCost());
            }
        }

        // The statistic name is the passive name in upper case plus "_USED", and it grows by one
        // per run, whatever the amount.
        RStatisticsController.incrementOrNewStatistic(uuid, passive.toUpperCase() + "_USED", "PASSIVE", RDQ.getInstance().getSettings().getPassivesMap().get(passive.toLowerCase()).getMaterial(), 1D);
    }

    public void removeVaultBalance() {
        // The player is told of the new balance read right after the withdrawal, together with the
        // cost that was taken.
        RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(
                player, RDQ.getInstance().getSettings().getPassivesMap().get(passive).getUseVaultCost());

        Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy()
                .getBalance(player),
                RDQ.getInstance().getSettings().getPassivesMap().get(passive).getUseVaultCost(),
                false);
    }
}
