/*
 * Javalin handlers that send quest data back as JSON, each running its work on an async chain from
 * PluginManager.newChain() and writing into the request Context from inside that task. Quests come
 * from the settings' quest map. The admin list joins each quest with its entry in the messages
 * map, looked up by the quest's lowercase id. The player endpoint finds the user through the "rdq"
 * session attribute and reads that player's saved statistics. getQuest sends each quest through
 * getFriendlyQuest, which turns the title into HTML spans and strips colours from the lore before
 * the quest is serialized.
 */
package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RStatisticDate;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Javalin.Data.PlayerQuestData;
import com.garnorel.rdq.Javalin.Data.QuestAdminData;
import com.garnorel.rdq.Javalin.Data.QuestData;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.http.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class QuestsController {
    public static void getAdminQuests(@NotNull final Context context) {
        PluginManager.newChain().async(() -> {

            // The quest values are copied into a new list, and the iteration runs over that copy
            // rather than over the settings map's own view.
            List<Quest> old = new ArrayList<>(RDQ.getInstance().getSettings().getQuests().values());
            List<QuestAdminData> data = new ArrayList<>();

            old.forEach(quest -> {
                if (quest == null) return;
                // Quests with no messages entry under their lowercase id are left out of the admin
                // list, so the repeated lookups below always find an entry.
                if (RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()) == null) return;
                // Cooldown, limit and the four message flags are sent as their String.valueOf
                // text, so every field reaches the client as a string except the message itself.
                data.add(new QuestAdminData(
                        quest.id(),
                        quest.title(),
                        quest.material(),
                        String.valueOf(quest.coolDown()),
                        String.valueOf(quest.limit()),
                        String.valueOf(RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()).discord()),
                        String.valueOf(RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()).logger()),
                        String.valueOf(RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()).broadcast()),
                        String.valueOf(RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()).player()),
                        RDQ.getInstance().getSettings().getMessagesMap().get(quest.id().toLowerCase()).message())
                );
            });
            // Serialization goes through the server object's mapObjectToJson, and an empty quest
            // map produces an empty JSON list.
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
        }).execute();
    }

    public static void getQuests(@NotNull final Context context) {
        PluginManager.newChain().async(() -> {
            List<QuestData> data = new ArrayList<>();

            RDQ.getInstance().getSettings().getQuests().values().forEach(quest -> {
                if (quest == null) return;
                // Quests with a null or empty id or title are skipped, because the client needs
                // both to list and label an entry.
                if (quest.id() == null || quest.id().isEmpty()) return;
                if (quest.title() == null || quest.title().isEmpty()) return;
                data.add(new QuestData(
                        quest.id(),
                        RDQController.replaceColorCodes(quest.title())));
            });

            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
        }).execute();
    }

    public static void getQuest(@NotNull final Context context) {
        PluginManager.newChain().async(() -> {
            // The leading "/" is removed before splitting, so a path like "/api/quest/mining"
            // gives ["api", "quest", "mining"], and the third segment is lowercased to look up the
            // quest.
            String[] split = context.path().substring(1).split("/");

            // Paths with any other number of segments set no result at all.
            if (split.length == 3) {
                Quest quest = RDQ.getInstance().getSettings().getQuests().get(split[2].toLowerCase());
                if (quest == null) {
                    context.result("Quest not found");
                    return;
                }
                context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(getFriendlyQuest(quest)));
            }
        }).execute();
    }

    @SuppressWarnings({"DataFlowIssue"})
    public static void getPlayerQuestData(Context context) {
        PluginManager.newChain().async(() -> {
            String[] split = context.path().substring(1).split("/");
            // The quest id here is the fourth segment, for example "mining" in
            // "/a/b/quest/mining".
            if (split.length == 4) {
                Quest quest = RDQ.getInstance().getSettings().getQuests().get(split[3].toLowerCase());
                // A missing quest and a missing session user both produce the same "Quest not
                // found" text.
                RUser user = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                if (quest == null || user == null) {
                    context.result("Quest not found");
                    return;
                }

                // The player is resolved by the stored username, not by UUID.
                OfflinePlayer player = Bukkit.getOfflinePlayer(user.getUsername());
                // Statistics are only reported for players in the online or the temp players map.
                if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null && RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()) == null) {
                    context.result(LanguageLoader.getTranslationMap().get("PluginMessages.Player"));
                    return;
                }

                // Statistics are matched case-insensitively by their uuid string, so quest id
                // "mining" looks for "MINING_COMPLETED", "MINING_DATE" and the QUESTS_TOTAL
                // constant's name.
                Set<RStatistic> stats = Utils.loadPlayerData(player).getStatistics();
                Optional<RStatistic> option1 = stats.stream().filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(quest.id().toUpperCase() + "_COMPLETED")).findFirst();
                Optional<RStatistic> option2 = stats.stream().filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(RStat.QUESTS_TOTAL.name())).findFirst();
                Optional<RStatistic> option3 = stats.stream().filter(rStatistic -> rStatistic.getUuid().equalsIgnoreCase(quest.id().toUpperCase() + "_DATE")).findFirst();

                // Counts stay 0 when a statistic is absent or is not an RStatisticDouble. The date
                // becomes "Incomplete" only when the date statistic is absent, and stays "" when
                // one exists but is not an RStatisticDate.
                int totalQuestRelevant = 0;
                int totalQuests = 0;
                String date = "";

                if (option1.isPresent()) {
                    RStatistic stat = option1.get();
                    if (stat instanceof RStatisticDouble rStatisticDouble) {
                        // The double is cast to int, which drops the fraction, so 3.9 completions
                        // is reported as 3.
                        totalQuestRelevant = (int) rStatisticDouble.getValue();
                    }
                }

                if (option2.isPresent()) {
                    RStatistic stat = option2.get();
                    if (stat instanceof RStatisticDouble rStatisticDouble) {
                        totalQuests = (int) rStatisticDouble.getValue();
                    }
                }

                if (option3.isPresent()) {
                    RStatistic stat = option3.get();
                    if (stat instanceof RStatisticDate rStatisticDate) {
                        date = Utils.date(rStatisticDate.getValue());
                    }
                } else {
                    date = "Incomplete";
                }

                PlayerQuestData data = new PlayerQuestData(date, totalQuestRelevant, totalQuests);
                context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(data));
            }
        }).execute();
    }

    /**
     * Returns a new Quest for display. The title is passed through replaceColorCodes and each lore
     * line through Utils.stripColors, while the id, material, cooldown, limit, requirements and
     * rewards are carried over unchanged.
     */
    @Contract("_ -> new")
    public static @NotNull Quest getFriendlyQuest(@NotNull Quest quest) {
        String name = RDQController.replaceColorCodes(quest.title());
        List<String> lore = new ArrayList<>();
        quest.lore().forEach(s -> lore.add(Utils.stripColors(s)));
        return new Quest(quest.id(), name, quest.material(), lore, quest.coolDown(), quest.limit(), quest.requirements(), quest.rewards());
    }
}
