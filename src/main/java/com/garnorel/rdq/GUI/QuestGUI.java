/*
 * Builds and opens a scrollable quest list for a player. createQuestGUI calls getGUI, which calls
 * setupItems to collect QuestItem entries, and nothing opens when setupItems returns null. In
 * random mode, setupItems draws candidates from quest pool 0 plus the non-pooled quests; otherwise
 * it draws from every configured quest. Any quest whose EVENT requirement does not match today's
 * calendar is dropped. Each remaining quest becomes a QuestItem, which carries its stored timer
 * value when the timer check fails, and the list is sorted by QuestItem's natural order before it
 * fills the scroll GUI.
 */
package com.garnorel.rdq.GUI;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RQuestPool;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.GUI.Items.QuestItem;
import com.garnorel.rdq.Quests.QRequirement;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class QuestGUI {

    /**
     * Nothing opens when getGUI returns null; in those cases setupItems has already sent the
     * player an error.
     */
    public static void createQuestGUI(@NotNull Player player)
    {
        Gui gui = getGUI(player);

        if(gui != null) {
            Window window = Window.single()
                    .setViewer(player)
                    .setTitle(LanguageLoader.getTranslationMap().get("GUI.Quest"))
                    .setGui(gui)
                    .build();
            window.open();
        }
    }

    @Nullable
    public static List<QuestItem> setupItems(@NotNull Player player)
    {
        if(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) == null)
        {Utils.sendMessage(player, "<red>Cannot find RPlayer in RDQ. Try re-logging...");
            return null;}
        // Timer entries are keyed by the lowercase quest id, and every lookup below uses it.
        Map<String, Long> playerTimer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getQuestDates();
        List<QuestItem> questItems = new ArrayList<>();

        // Random mode reads only pool entry 0, and no other pool entry is consulted here.
        if(RDQ.getInstance().getSettings().isRandomQuestMode())
        {
            if(RDQ.getInstance().getSettings().getRQuestPool() == null)
            {
                Utils.sendMessage(player, "<red>Failed to open quest GUI! Contact Admin.");
                return null;
            }
            // Ensure pool index 0 exists. If it does not, then cancel out the GUI. Server is improperly setup.
            if(RDQ.getInstance().getSettings().getRQuestPool().isEmpty())
            {
                Utils.sendMessage(player, "<red>Failed to open quest GUI! Contact Admin.");
                return null;
            }
            if(RDQ.getInstance().getSettings().getRQuestPool().get(0) == null)
            {
                Utils.sendMessage(player, "<red>Failed to open quest GUI! Contact Admin.");
                return null;
            }
            if(RDQ.getInstance().getSettings().getRQuestPool().get(0).getQuestPool() == null)
            {
                Utils.sendMessage(player, "<red>Failed to open quest GUI! Contact Admin.");
                return null;
            }
            // Pool entries are quest ids. Null ids are skipped, and each id is lowercased before
            // the quest map lookup.
            RDQ.getInstance().getSettings().getRQuestPool().get(0).getQuestPool().forEach(questID -> {
                if(questID == null)
                    return;

                // Check for event requirement.
                if (RDQ.getInstance().getSettings().getQuests().get(questID.toLowerCase()).requirements().stream().anyMatch(qRequirement -> {
                    if (qRequirement.type().equalsIgnoreCase("EVENT")) {
                        switch (qRequirement.id().toLowerCase()) {
                            case "month":
                                try {
                                    // Calendar.MONTH counts from 0, so a requirement value of 11
                                    // keeps the quest only in December.
                                    int current = Calendar.getInstance().get(Calendar.MONTH);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "date":
                                try {
                                    // DATE is the day of the month, so a value of 15 keeps the
                                    // quest only on the 15th.
                                    int current = Calendar.getInstance().get(Calendar.DATE);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "day":
                                try {
                                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a
                                    // value of 2 keeps the quest only on Mondays.
                                    int current = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "year":
                                try {
                                    // The "year" id is compared with DAY_OF_YEAR, so a value of 1
                                    // keeps the quest only on the first day of the year.
                                    int current = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                        }
                    }
                    return false;
                })) {
                    return;
                }

                // In pool mode, the quest item carries the stored time only when a timer entry
                // exists and checkTimerQuest returns false. Each such case also logs at info level.
                if (playerTimer.get(questID.toLowerCase()) != null && !Utils.checkTimerQuest(questID.toLowerCase(), playerTimer.get(questID.toLowerCase()))) {
                    RDQ.getInstance().sendLoggerInfoColorized("Check timer quest not passed");
                    questItems.add(new QuestItem( RDQ.getInstance().getSettings().getQuests().get(questID.toLowerCase()), playerTimer.get(questID.toLowerCase())));
                } else {
                    questItems.add( new QuestItem( RDQ.getInstance().getSettings().getQuests().get(questID.toLowerCase())));
                }
            });
            // Non-pooled quests are always added in random mode after the same event filter.
            RDQ.getInstance().getSettings().getNonPooledQuests().forEach(quest -> {
                // The requirements are read from the quest map entry for the lowercased id, not
                // from the iterated quest object itself.
                if (RDQ.getInstance().getSettings().getQuests().get(quest.id().toLowerCase()).requirements().stream().anyMatch(qRequirement -> {
                    if (qRequirement.type().equalsIgnoreCase("EVENT")) {
                        switch (qRequirement.id().toLowerCase()) {
                            case "month":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.MONTH);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "date":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.DATE);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "day":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "year":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                        }
                    }
                    return false;
                })) {
                    return;
                }
                // getQuest applies the same timer rule as the pool branch and also skips quests
                // with no id.
                getQuest(quest, playerTimer, questItems);
            });
        }
        else {
            // Outside random mode, every configured quest is a candidate and goes through the same
            // event filter as above.
            RDQ.getInstance().getSettings().getQuests().values().forEach(quest -> {
                if (RDQ.getInstance().getSettings().getQuests().get(quest.id().toLowerCase()).requirements().stream().anyMatch(qRequirement -> {
                    if (qRequirement.type().equalsIgnoreCase("EVENT")) {
                        switch (qRequirement.id().toLowerCase()) {
                            case "month":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.MONTH);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "date":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.DATE);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "day":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                            case "year":
                                try {
                                    int current = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                    if (current != Integer.parseInt(qRequirement.value())) {
                                        return true;
                                    }
                                } catch (NumberFormatException e) {
                                    RDQ.getInstance().sendLoggerFinest("Number value not found in event requirement!");
                                }
                                break;
                        }
                    }
                    return false;
                })) {
                    return;
                }
                getQuest(quest, playerTimer, questItems);
            });
        }
        // naturalOrder compiles only because QuestItem is Comparable, so the display order is
        // whatever its compareTo defines.
        Comparator<QuestItem> questItemComparator = Comparator.naturalOrder();
        questItems.sort(questItemComparator);
        return questItems;
    }

    @Nullable
    public static Gui getGUI(@NotNull Player player)
    {
        // A null here means setupItems has already messaged the player, so the caller opens no
        // window.
        List<QuestItem> questItems = setupItems(player);
        if(questItems == null)
            return null;
        // The GUI has six rows. The left eight columns of the first five rows give 40 content
        // slots, filled horizontally. The right column holds the scroll-up and scroll-down
        // buttons, and the bottom row holds the return and info items.
        return ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r # # # i # # s #")
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('r', new MainItem())
                .addIngredient('i', new InfoItem(player))
                .setContent(new ArrayList<>(questItems))
                .build();
    }

    /**
     * Adds one QuestItem for the quest and skips quests with no id. If a timer entry exists and
     * its check fails, the item carries the stored time. If the check passes, the item is built
     * from the quest map entry for the lowercased id. With no timer entry, it wraps the given
     * quest object directly.
     */
    private static void getQuest(@NotNull Quest quest, Map<String, Long> playerTimer, List<QuestItem> questItems)
    {

        if(quest.id() == null)
            return;
        if(playerTimer.get(quest.id().toLowerCase()) != null)
        {
            if(!Utils.checkTimerQuest(quest.id().toLowerCase(), playerTimer.get(quest.id().toLowerCase())))
            {
                questItems.add(new QuestItem( RDQ.getInstance().getSettings().getQuests().get(quest.id().toLowerCase()), playerTimer.get(quest.id().toLowerCase())));
            }
            else
            {
                questItems.add(new QuestItem( RDQ.getInstance().getSettings().getQuests().get(quest.id().toLowerCase())));
            }
        }
        else
        {
            questItems.add(new QuestItem( quest));
        }

    }
}
