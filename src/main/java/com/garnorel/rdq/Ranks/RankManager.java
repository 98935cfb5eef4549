/*
 * Decides whether a player qualifies for a rank and takes the rank's costs, passing each
 * requirement or cost to RequirementHandler one at a time.
 */
package com.garnorel.rdq.Ranks;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Handlers.RequirementHandler;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class RankManager {

	public RankManager() {
	}

	public boolean checkRequirements(Player player, RPlayer rPlayer, @NotNull Rank rank) {
		// A null requirement list counts as passed, and the required ranks are then not checked
		// either.
		if (rank.rRequirements() == null) {
			return true;
		}
		AtomicBoolean passed = new AtomicBoolean(true);
		// requiredRanks must not be null here; each missing group sends its own message, so two
		// missing ranks send it twice.
		rank.requiredRanks().forEach(id -> {
			if (!RDQ.getInstance().getSettings().getLuckPermsHandler().checkPlayerHasGroup(player, id)) {
				Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.MissingRequiredRanks"));
				passed.set(false);
			}
		});
		// Every requirement runs even after one fails, since the flag is only ever cleared.
		rank.rRequirements().forEach(rRequirement -> {
			boolean temp = RequirementHandler.runRequirement(rRequirement.type(), rRequirement.id(), rRequirement.value(), rPlayer, player, null);
			if (!temp) {
				passed.set(false);
			}
		});
		return passed.get();
	}

	public void removeCosts(Player player, @NotNull Rank rank) {
		if (rank.rCosts() == null) {
			return;
		}
		// Costs are removed in list order, with no check here that the player can pay them.
		rank.rCosts().forEach(rCost -> RequirementHandler.removeCosts(rCost.type(), rCost.id(), rCost.value(), player));
	}
}
