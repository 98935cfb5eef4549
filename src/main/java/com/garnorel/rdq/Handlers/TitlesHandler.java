/*
 * Applies a chosen prefix or suffix title to a player, optionally enforcing a per-title cooldown
 * and charging a cost first. Both methods take the same path. First a cooldown gate reads the
 * player's stored timestamp from the plugin's player map. Then an affordability gate checks the
 * Vault economy and the custom currency, and the charge is taken. After that come the
 * permissions-handler update at the configured weight, the stored current title ID, optional
 * timestamp stamping and a confirmation message. A failed gate sends a red message and returns
 * before anything is charged or changed.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import org.bukkit.entity.Player;

public class TitlesHandler {
    /**
     * The cooldown flag turns on the gate over the player's prefix timestamp, and check turns on
     * charging; passing false for both sets the title for free and at once. The player must
     * already have an entry in the settings' player map, because the record is fetched with get
     * and dereferenced with no null test.
     */
    public static void setPrefix(Player playerSet, String prefix, String prefixID, boolean cooldown, boolean check, boolean suffixToo) {
        // The remaining time in the message is computed from the same stored prefix date and
        // prefix cooldown length as the expiry test, so it explains why the call was refused.
        if (cooldown && !Utils.isCooldownExpired(System.currentTimeMillis(), RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).getPrefixDate(), RDQ.getInstance().getSettings().getPrefixCoolDown())) {
            Utils.sendMessage(playerSet, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownPrefix") + " " +
                    LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " +
                    Utils.getFormattedRemainingTime(System.currentTimeMillis(), RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).getPrefixDate(), RDQ.getInstance().getSettings().getPrefixCoolDown())
            );
            return;
        }

        if (check) {
            // Both affordability tests run before any money moves. The else-if is reached when
            // Vault is off and also when the Vault balance suffices, so with both currencies
            // enabled a player must afford both. Example: a Vault balance of 50 against a cost of
            // 100 returns here, and no raindrops are looked at or taken.
            if (Depends.isVault() && RDQ.getInstance().getSettings().getEconomy().getBalance(playerSet) < RDQ.getInstance().getSettings().getPrefixTitleEconomy()) {
                Utils.sendMessage(playerSet, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + "<reset> " + RDQ.getInstance().getSettings().getEconomySymbol());
                return;
            } else if (RDQ.getInstance().getSettings().isCustomMoney() && RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).getRaindrops() < RDQ.getInstance().getSettings().getPrefixTitleRaindrops()) {
                Utils.sendMessage(playerSet, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + "<reset> " + RDQ.getInstance().getSettings().getCustomMoneyName());
                return;
            }
            // Charging happens only after both tests pass; when Vault and custom money are both
            // enabled, both costs are taken.
            if (Depends.isVault()) {
                RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(playerSet, RDQ.getInstance().getSettings().getPrefixTitleEconomy());
            }
            // The raindrops are read and written on the fetched record directly; the earlier test
            // has already shown the balance is at least the cost.
            if (RDQ.getInstance().getSettings().isCustomMoney()) {
                RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).setRaindrops(RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).getRaindrops() - RDQ.getInstance().getSettings().getPrefixTitleRaindrops());
            }
        }

        // The prefix held at the configured weight is removed before the new one is added at that
        // same weight, so the player ends with the new prefix in that slot.
        RDQ.getInstance().getSettings().getLuckPermsHandler().removePlayerPrefix(playerSet, RDQ.getInstance().getSettings().getPrefixWeight());
        RDQ.getInstance().getSettings().getLuckPermsHandler().setPlayerPrefix(playerSet, prefix, RDQ.getInstance().getSettings().getPrefixWeight());
        // The ID is stored on the player's record apart from the prefix text, so the caller must
        // pass a matching pair.
        RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).setCurrentPrefixID(prefixID);
        // The prefix timestamp that the cooldown gate reads is written only when suffixToo is
        // true. With the shared-cooldown setting the suffix timestamp is written as well, so one
        // change starts both cooldowns.
        if (suffixToo) {
            RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).setPrefixDate(System.currentTimeMillis());
            if (RDQ.getInstance().getSettings().isSharedTitleCoolDown()) {
                RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).setSuffixDate(System.currentTimeMillis());
            }
        }
        Utils.sendMessage(playerSet, "<green>" + LanguageLoader.getTranslationMap().get("PluginMessages.PrefixSet") + "<reset>" + prefix + "!");
    }

    /**
     * Mirrors setPrefix for suffixes, using the suffix cooldown, suffix costs and suffix weight;
     * here prefixToo controls the timestamp stamping.
     */
    public static void setSuffix(Player playerSet, String suffix, String suffixID, boolean cooldown, boolean check, boolean prefixToo) {
        if (cooldown && !Utils.isCooldownExpired(System.currentTimeMillis(), RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).getSuffixDate(), RDQ.getInstance().getSettings().getSuffixCoolDown())) {
            Utils.sendMessage(playerSet, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownSuffix") + " " +
                    LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " +
                    Utils.getFormattedRemainingTime(System.currentTimeMillis(), RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).getSuffixDate(), RDQ.getInstance().getSettings().getSuffixCoolDown())
            );
            return;
        }

        if (check) {
            if (Depends.isVault() && RDQ.getInstance().getSettings().getEconomy().getBalance(playerSet) < RDQ.getInstance().getSettings().getSuffixTitleEconomy()) {
                Utils.sendMessage(playerSet, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + "<reset> " + RDQ.getInstance().getSettings().getEconomySymbol());
                return;
            } else if (RDQ.getInstance().getSettings().isCustomMoney() && RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).getRaindrops() < RDQ.getInstance().getSettings().getSuffixTitleRaindrops()) {
                Utils.sendMessage(playerSet, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Required") + "<reset> " + RDQ.getInstance().getSettings().getCustomMoneyName());
                return;
            }
            if (Depends.isVault()) {
                RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(playerSet, RDQ.getInstance().getSettings().getSuffixTitleEconomy());
            }
            if (RDQ.getInstance().getSettings().isCustomMoney()) {
                // Unlike setPrefix, raindrops are subtracted through Utils by UUID rather than on
                // the fetched record.
                Utils.subtractRaindrops(playerSet.getUniqueId(), RDQ.getInstance().getSettings().getSuffixTitleRaindrops());
            }
        }

        RDQ.getInstance().getSettings().getLuckPermsHandler().removePlayerSuffix(playerSet, RDQ.getInstance().getSettings().getSuffixWeight());
        RDQ.getInstance().getSettings().getLuckPermsHandler().setPlayerSuffix(playerSet, suffix, RDQ.getInstance().getSettings().getSuffixWeight());
        RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).setCurrentSuffixID(suffixID);
        // Same stamping rule as setPrefix with the roles swapped: the suffix date is written only
        // when prefixToo is true, and the shared setting also writes the prefix date.
        if (prefixToo) {
            RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).setSuffixDate(System.currentTimeMillis());
            if (RDQ.getInstance().getSettings().isSharedTitleCoolDown()) {
                RDQ.getInstance().getSettings().getPlayers().get(playerSet.getUniqueId()).setPrefixDate(System.currentTimeMillis());
            }
        }
        Utils.sendMessage(playerSet, "<blue>" + LanguageLoader.getTranslationMap().get("PluginMessages.SuffixSet") + "<reset>" + suffix + "!");
    }
}
