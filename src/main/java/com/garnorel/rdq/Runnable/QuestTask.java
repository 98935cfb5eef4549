/*
 * Rolls and loads the random quest pool. On the master server a successful roll announces the new
 * quest titles to everyone, then saves and reloads the pool; other servers only reload the stored
 * pool. startup loads the pool once and rolls on the master only when no pool exists yet. Both
 * public entries return at once unless random quest mode is on.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Core.RQuestPool;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This task is used to roll quests for the Random Quests mode.
 */

public class QuestTask {

    private void runRoll() {
        boolean success = Utils.rollQuests(false);
        if (success) {
            // Roll successful, broadcast in chat
            if (RDQ.getInstance().getSettings().getRQuestPool() != null && RDQ.getInstance().getSettings().getRQuestPool().get(0) != null && RDQ.getInstance().getSettings().getRQuestPool().get(0).getQuestPool() != null) {
                List<String> questNames = new ArrayList<>();
                RDQ.getInstance().getSettings().getRQuestPool().get(0).getQuestPool().forEach(quest ->  {
                    // Titles are looked up by lowercased quest name; for a pool of two quests
                    // titled A and B, the brackets are stripped and the message reads "New quests
                    // available: A, B".
                    questNames.add(RDQ.getInstance().getSettings().getQuests().get(quest.toLowerCase()).title());
                });
                RDQ.getInstance().getServer().broadcast(Utils.translateText("<red>New quests available: " + questNames.toString().replace("[", "").replace("]", "")));
            }
            // The new roll is saved and then read back, so the pool in memory matches what was
            // written.
            Utils.savePoolData();
            Utils.loadPoolData();
        }
    }

    public void execute() {
        if (!RDQ.getInstance().getSettings().isRandomQuestMode()) return;

        if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            runRoll();
        } else {
            Utils.loadPoolData();
        }
    }

    public void startup() {
        if (!RDQ.getInstance().getSettings().isRandomQuestMode()) return;

        Utils.loadPoolData(); // Load the pool on startup

        if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            // A null list, an empty list, a null first pool or a null quest list each count as
            // having no pool.
            if (RDQ.getInstance().getSettings().getRQuestPool() == null || RDQ.getInstance().getSettings().getRQuestPool().isEmpty() || RDQ.getInstance().getSettings().getRQuestPool().get(0) == null || RDQ.getInstance().getSettings().getRQuestPool().get(0).getQuestPool() == null) {
                runRoll();
            }
        }
    }


}
