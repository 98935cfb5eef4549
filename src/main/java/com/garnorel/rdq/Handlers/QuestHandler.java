/*
 * Completes a quest for a player through one shared task chain keyed by the player's UUID. The
 * first, asynchronous step checks the cool-down and the requirements. On success it records
 * statistics, restarts the quest timer and stores the requirement and reward lists as task data.
 * The next, synchronous step removes the requirement costs, and the last one runs the rewards as
 * console commands. If the first step stops early nothing is stored, so the later steps read null
 * and do nothing.
 */
package com.garnorel.rdq.Handlers;

import co.aikar.taskchain.TaskChain;
import co.aikar.taskchain.TaskChainTasks;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.GUI.Items.QuestItem;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.Quests.QRequirement;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class QuestHandler {
    public void handleQuest(@NotNull Player player, @NotNull Quest quest, QuestItem questItem) {



            TaskChain<?> chain = PluginManager.newSharedChain(player.getUniqueId().toString());

            chain.asyncFirst(() -> {
                // A quest that was never completed has no date and is treated as time zero, so its
                // cool-down counts as expired.
                Long timer = ((RPlayer) RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())).getQuestDates().get(quest.id().toLowerCase());
                if(timer == null) timer = 0L;
                if (!Utils.isCooldownExpired(System.currentTimeMillis(), timer, quest.coolDown())) {
                    // A cool-down that has not expired only sends a message with the remaining
                    // time, because the method returns nothing to callers.
                    Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.Quest") + " " + LanguageLoader.getTranslationMap().get("PluginMessages.CoolDownFor") + " " + Utils.getFormattedRemainingTime(System.currentTimeMillis(), timer, quest.coolDown()));
                }
                else {
                    AtomicBoolean passed = new AtomicBoolean(true);
                    // forEach cannot break, so once one requirement fails the flag makes each
                    // remaining entry return before runRequirement, and those checks never run.
                    quest.requirements().forEach(qRequirement -> {
                        //If passed is false, skip the rest of the loop
                        if (!passed.get()) return;
                        boolean temp = RequirementHandler.runRequirement(qRequirement.type(), qRequirement.id(), qRequirement.value(), RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()), player, quest.id());
                        if (!temp) {
                            passed.set(false);
                        }
                    });
                    if (passed.get()) {
                        // Storing the list here is what lets the sync step remove costs, and the
                        // cast selects the Object overload.
                        chain.setTaskData("requirements", (Object) quest.requirements());
                        // The date statistic is written only the first time, while the completion
                        // counters grow by one on every completion.
                        RStatisticsController.addOnlyNew(player.getUniqueId(), quest.id().toUpperCase() + "_DATE", RStat.QUESTS_TOTAL.getType(), quest.material(), System.currentTimeMillis());
                        RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), quest.id().toLowerCase() + "_COMPLETED", RStat.QUESTS_TOTAL.getType(),"WRITTEN_BOOK", 1.0);
                        RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.QUESTS_TOTAL.name(), RStat.QUESTS_TOTAL.getType(),"WRITTEN_BOOK", 1.0);
                        // The cool-down range picks the extra counter: 86400 lands in the dailies
                        // range, 604800 lands in the weeklies range, and a value like 200000 lands
                        // in neither.
                        if(quest.coolDown() >= 72000 && quest.coolDown() <= 129600)
                            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.QUESTS_DAILIES_TOTAL.name(), RStat.QUESTS_DAILIES_TOTAL.getType(),"WRITTEN_BOOK", 1.0);
                        if(quest.coolDown() >= 518400 && quest.coolDown() <= 691200)
                            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.QUESTS_WEEKLIES_TOTAL.name(), RStat.QUESTS_WEEKLIES_TOTAL.getType(),"ENCHANTED_BOOK", 1.0);
                        if(RDQ.getInstance().getSettings().getRandomQuestPool().contains(quest.id().toLowerCase()))
                            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.QUESTS_POOL_TOTAL.name(), RStat.QUESTS_POOL_TOTAL.getType(), "KNOWLEDGE_BOOK", 1.0);
                        ((RPlayer) RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())).getQuestDates().remove(quest.id().toLowerCase());
                        ((RPlayer) RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())).getQuestDates().put(quest.id().toLowerCase(), System.currentTimeMillis());
                        // The rewards are read back by the final synchronous step.
                        chain.setTaskData("rewards", quest.rewards());
                        Utils.preTriggerMessage(player, quest.id().toLowerCase());
                        // The GUI item's cool-down starts from the completion time.
                        questItem.setCoolDown(System.currentTimeMillis());
                    }
                }
                return 0;
            }).sync((TaskChainTasks.GenericTask) () -> {
                // getTaskData returns null when the first step stored nothing, and null fails the
                // instanceof test.
                Object requirements = chain.getTaskData("requirements");
                if (requirements instanceof List<?>) {
                    ((List<?>) requirements).forEach(o -> {
                        if (o instanceof QRequirement qRequirement) {
                            // A requirement with a blank type or id has no cost to remove.
                            if(qRequirement.type() == null || qRequirement.type().isEmpty() || qRequirement.type().isBlank()) return;
                            if(qRequirement.id() == null || qRequirement.id().isEmpty() || qRequirement.id().isBlank()) return;
                            RequirementHandler.removeCosts(qRequirement.type(), qRequirement.id(), qRequirement.value(), player);
                        }
                    });
                }
            }).syncLast(task -> {
                Object rewards = chain.getTaskData("rewards");
                if (rewards instanceof List<?>) {
                    ((List<?>) rewards).forEach(o -> {
                        if (o instanceof String reward) {
                            RDQ.getInstance().sendLoggerFinest("Running reward: " + reward);
                            // Each reward string is run by the console after placeholder
                            // replacement, in list order.
                            RDQ.getInstance().getServer().dispatchCommand(RDQ.getInstance().getServer().getConsoleSender(), Utils.runPlaceholders(reward, player));
                        }
                    });
                    // The quest message is sent only when one exists and its player flag is set,
                    // and only when rewards were stored.
                    if (RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()) != null && RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()).player()) {
                        Utils.sendMessage(player, (Utils.runPlaceholders(RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()).message(), player)));
                    }
                }
            }).execute();
        }
    }
