/*
 * Sells a passive to a player who clicks it in a GUI. handlePassive runs its gates in order:
 * permission, a loaded player record, not already owned, checkBalance, then
 * checkQuestRequirements. Only when all of them pass does it call removeFunds, record the passive
 * on the player record and queue statistics on the player's shared task chain. checkBalance and
 * removeFunds both branch on Vault availability and the custom-money setting, so a change to one
 * usually needs a matching change in the other.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

public class PassiveHandler {

    /**
     * Method to handle passive purchase.
     * @param event Passive GUI click event
     * @param passive Passive to be purchased
     */
    public boolean handlePassive(@NotNull InventoryClickEvent event, RPassive passive) {
        // A clicker that is not a player is rejected with no message, and the pattern variable
        // binds the player for the rest of the method.
        if(!(event.getWhoClicked() instanceof Player player)) return false;
        // The permission node uses the lower-cased passive id, so a passive with id "Speed" needs
        // "RaindropQuests.passives.speed".
        if (!player.hasPermission("RaindropQuests.passives." + passive.getId().toLowerCase())) return false;
        // Every later step looks up this same record again, so a missing record has to stop the
        // purchase here.
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null) {
            Utils.sendMessage((CommandSender) event.getWhoClicked(), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Player") + "!");
            return false;
        }
        // Ownership is compared case-insensitively, which matches the lower-cased id that
        // addPassive stores below.
        if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesOwned().stream().anyMatch(s -> s.equalsIgnoreCase(passive.getId()))){
            Utils.sendMessage((CommandSender) event.getWhoClicked(), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PassiveMissing"));
            return false;
        }
        if (!checkBalance(player, passive)) {
            Utils.sendMessage((CommandSender) event.getWhoClicked(), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Costs"));
            return false;
        }
        if(!checkQuestRequirements(player, passive)){
            Utils.sendMessage((CommandSender) event.getWhoClicked(), "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Quests"));
            return false;
        }
        // Funds are taken only after every check has passed, so a rejected purchase never charges
        // the player.
        removeFunds(player, passive);
        RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).addPassive(passive.getId().toLowerCase());
        Utils.sendMessage((CommandSender) event.getWhoClicked(), passive.getTitle() + " <reset><blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.Purchased"));
        if(RDQ.getInstance().getSettings().isToggleOnPurchase()){
            Utils.sendMessage((CommandSender) event.getWhoClicked(), passive.getTitle() + " <reset><blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.PassiveEnabled"));
        }

        // Chains that share the player's UUID as their name run one after another, so statistic
        // writes for one player do not interleave. The per-passive date is added only if it is
        // new, and the total date is added once the player holds every passive.
        PluginManager.newSharedChain(player.getUniqueId().toString()).async(() -> {
            RStatisticsController.addOnlyNew(player.getUniqueId(), RStat.getPassiveDate(passive.getId()), RStat.TOTAL_PASSIVE_DATES.getType(), passive.getMaterial(), System.currentTimeMillis());
            if (RStatisticsController.hasAllPassives(player.getUniqueId())){
                RStatisticsController.addOnlyNew(player.getUniqueId(), RStat.TOTAL_PASSIVE_DATES.name(), RStat.TOTAL_PASSIVE_DATES.getType(), passive.getMaterial(),  System.currentTimeMillis());
            }
        }).execute();
        return true;
    }

    public boolean checkBalance(OfflinePlayer player, RPassive passive) {
        // With Vault alone the Vault balance is compared, and with custom money alone the
        // raindrops are compared. Every other combination requires both balances to cover their
        // costs.
        if(Depends.isVault() && ! RDQ.getInstance().getSettings().isCustomMoney()){
            return RDQ.getInstance().getSettings().getEconomy().getBalance(player) >= passive.getPurchaseVaultCost();
        }
        else if(!Depends.isVault() && RDQ.getInstance().getSettings().isCustomMoney()){
            return RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRaindrops() >= passive.getPurchaseRaindropsCost();
        }
        else {
            return RDQ.getInstance().getSettings().getEconomy().getBalance(player) >= passive.getPurchaseVaultCost() && RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRaindrops() >= passive.getPurchaseRaindropsCost();
        }
    }

    public boolean checkQuestRequirements(Player player, @NotNull RPassive passive) {
        // A passive with no quest map has no quest requirements.
        if(passive.getQuests() == null) return true;
        for(String quest : passive.getQuests().keySet()){
            // Each quest key must match a statistic uuid. For example, with the quest map
            // {"mining": 10}, a player with no "mining" statistic fails, a double statistic of 7
            // fails, and 10 or more passes. Statistics that are not RStatisticDouble pass the
            // value test.
            if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getStatistics().stream().noneMatch(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(quest))){
                return false;
            }
            if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getStatistics().stream().anyMatch(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(quest) && rStatistic instanceof RStatisticDouble rStatisticDouble && rStatisticDouble.getValue() < passive.getQuests().get(quest))){
                return false;
            }
        }
        return true;
    }

    public void removeFunds(Player player, RPassive passive) {
        // The Vault and raindrop withdrawals are checked separately, so both are charged when both
        // settings apply.
        if(Depends.isVault()) {
            RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, passive.getPurchaseVaultCost());
            Utils.notifyEconomyBalanceChange(player, RDQ.getInstance().getSettings().getEconomy().getBalance(player), passive.getPurchaseVaultCost(), false);
        }
        if(RDQ.getInstance().getSettings().isCustomMoney()) Utils.subtractRaindrops(player.getUniqueId(), passive.getPurchaseRaindropsCost());
    }
}
