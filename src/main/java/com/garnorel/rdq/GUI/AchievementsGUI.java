/*
 * Builds scrollable inventory windows of achievements. One window shows the player's own
 * achievements. It is assembled off the main thread and opened on the main thread. The other
 * window lists every configured achievement. Both stop with a message when PlaceholderAPI is
 * absent. For each owned achievement, the player view takes lore from the configured achievement
 * map, follows chain requirement links to collect parent titles, and asks isFinal whether the
 * requirements mark it as final. Both windows share the same six-row layout of content slots,
 * scroll buttons, a MainItem and an InfoItem.
 */
package com.garnorel.rdq.GUI;

import co.aikar.taskchain.TaskChain;

import com.garnorel.rdq.Core.RAchievement;
import com.garnorel.rdq.GUI.Items.AchievementItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollDownItem;
import com.garnorel.rdq.GUI.Items.Control.ScrollUpItem;
import com.garnorel.rdq.GUI.Items.InfoItem;
import com.garnorel.rdq.GUI.Items.MainItem;
import com.garnorel.rdq.Handlers.AchievementHandler;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.gui.ScrollGui;
import xyz.xenondevs.invui.gui.structure.Markers;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

public class AchievementsGUI {
    public void createAchievementsGUI(@NotNull Player player) {
        // Pre Checks for Placeholder API
        if (!Depends.isPlaceHolderAPI()) {
            RDQ.getInstance().sendLoggerFinest("PlaceholderAPI not found. Cancelling GUI...");
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PAPIMissing"));
            return;
        }

        // Pre Triggers
        Utils.preTriggerMessage(player, "Achievements");
        // This runs on the calling thread before the chain starts. Any change it makes to the
        // player's achievements is therefore in place before the async copy below reads them.
        AchievementHandler.runAchievements(player, false);

        // The async step builds the window and stores it as task data. The following sync step
        // reads it back and opens it on the server's main thread.
        TaskChain<?> chain = PluginManager.newChain();

        chain.async(() -> {
            List<AchievementItem> achievementItems = new ArrayList<>();
            // Both lists are copies of the player's stored achievements. The loop and the
            // predicate checks therefore work on a snapshot. The second copy is passed, copied
            // again, to getChildAchievements for each item.
            List<RAchievement> achievements = new ArrayList<>(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getAchievements());
            // Second list used for Predicates
            List<RAchievement> predicates = new ArrayList<>(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getAchievements());

            achievements.forEach(rAchievement -> {
                // When hiding is enabled, skip achievements whose chain path points to another chained achievement of the player.
                if (RDQ.getInstance().getSettings().isHideAchievements() && predicates.stream().filter(Objects::nonNull)
                        .filter(rAchievement1 -> rAchievement1.getChainPath() != null)
                        .filter(rAchievement1 -> !rAchievement1.getChainPath().isEmpty())
                        .anyMatch(rAchievement1 -> rAchievement1.getUuid().equalsIgnoreCase(rAchievement.getChainPath())))
                {
                    // Example: if A has chain path "b", and an owned achievement with uuid "B" has
                    // a non-empty chain path of its own, A is skipped. The match ignores case.
                    return;
                }
                List<String> lore = new ArrayList<>();
                // Lore is looked up by the exact uuid key. An achievement with no configured entry
                // gets an empty lore list.
                if (RDQ.getInstance().getSettings().getAchievements().get(rAchievement.getUuid()) != null) {
                    lore.addAll(RDQ.getInstance().getSettings().getAchievements().get(rAchievement.getUuid()).lore());
                }
                // The child list walks the chain requirements from this achievement. The final
                // flag comes from the configured requirements, not from the player's record.
                achievementItems.add(new AchievementItem(
                                rAchievement.getName(),
                                rAchievement.getMaterial(),
                                lore,
                                getChildAchievements(rAchievement.getUuid(), new ArrayList<>(predicates)),
                                isFinal(rAchievement.getUuid()),
                                rAchievement.getPrefix(),
                                rAchievement.getSuffix(),
                                rAchievement.getDate()
                        )
                );
            });

            // Eight columns by five rows give 40 content slots per view, filled left to right.
            // Items beyond that are reached with the 'u' and 'd' scroll items.
            Gui gui = ScrollGui.items()
                    .setStructure(
                            "x x x x x x x x #",
                            "x x x x x x x x u",
                            "x x x x x x x x #",
                            "x x x x x x x x #",
                            "x x x x x x x x d",
                            "r # # # i # # # #"
                    )
                    .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                    .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                    .addIngredient('u', new ScrollUpItem())
                    .addIngredient('d', new ScrollDownItem())
                    .addIngredient('r', new MainItem())
                    .addIngredient('i', new InfoItem(player))
                    .setContent(new ArrayList<>(achievementItems)).build();

            Window window = Window.single()
                    .setViewer(player)
                    .setTitle(LanguageLoader.getTranslationMap().get("GUI.Achievements"))
                    .setGui(gui)
                    .build();

            // Only the stored task data carries the window across the thread switch to the sync
            // step.
            chain.setTaskData("window", window);

        }).sync(task -> {
            // If no window was stored, nothing opens. The finishing trigger message is still sent.
            Object object = chain.getTaskData("window");
            if (object instanceof Window window) {
                window.open();
            }
            // Post Triggers
            Utils.preTriggerMessage(player, "AchievementsFinished");
            // The value returned here is the task's output. No later step in this chain reads it.
            return 0;
        }).execute();
    }


    /**
     * Lists every configured achievement, whether owned or not, and runs entirely on the calling
     * thread. Each item has no child list, is never final and has a date of 0.
     */
    public void createAchievementsView(@NotNull Player player) {

        if (!Depends.isPlaceHolderAPI()) {
            RDQ.getInstance().sendLoggerFinest("PlaceholderAPI not found. Cancelling GUI...");
            Utils.sendMessage(player, "<red>" + LanguageLoader.getTranslationMap().get("PluginMessages.PAPIMissing"));
            return;
        }

        List<AchievementItem> achievementItems = new ArrayList<>();
        RDQ.getInstance().getSettings().getAchievements().forEach((s, achievement) -> {
            List<String> lore = new ArrayList<>();
            // Lore is looked up by the achievement's own uuid rather than by the map key s. If
            // that uuid is not a key, the lore stays empty.
            if (RDQ.getInstance().getSettings().getAchievements().get(achievement.uuid()) != null) {
                lore.addAll(RDQ.getInstance().getSettings().getAchievements().get(achievement.uuid()).lore());
            }
            achievementItems.add(new AchievementItem(achievement.title(), achievement.material(), lore, null, false, achievement.prefix(), achievement.suffix(), 0L));
        });

        Gui gui = ScrollGui.items()
                .setStructure(
                        "x x x x x x x x #",
                        "x x x x x x x x u",
                        "x x x x x x x x #",
                        "x x x x x x x x #",
                        "x x x x x x x x d",
                        "r # # # i # # # #"
                )
                .addIngredient('x', Markers.CONTENT_LIST_SLOT_HORIZONTAL)
                .addIngredient('#', new SimpleItem(new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE)))
                .addIngredient('u', new ScrollUpItem())
                .addIngredient('d', new ScrollDownItem())
                .addIngredient('r', new MainItem())
                .addIngredient('i', new InfoItem(player))
                .setContent(new ArrayList<>(achievementItems)).build();

        Window window = Window.single()
                .setViewer(player)
                .setTitle(LanguageLoader.getTranslationMap().get("GUI.Achievements"))
                .setGui(gui)
                .build();

        window.open();
    }

    /**
     * Follows chain requirement links upward from achievementID. At each step it adds the
     * configured title of the required achievement, prefixed with underline and italic tags.
     * Example: A requires "B" and B requires "C", with A and B owned and C not. The result is the
     * titles of B and C, then the walk stops at C.
     */
    @NotNull
    private List<String> getChildAchievements(String achievementID, List<RAchievement> achievements) {
        ArrayList<String> list = new ArrayList<>();
        boolean loop = true;

        String currentID = achievementID;
        while (loop) {
            if (!currentID.isBlank() && !currentID.isEmpty()) {
                String finalCurrentID = currentID;
                Optional<RAchievement> options = achievements.stream()
                                .filter(rAchievement -> rAchievement.getUuid().equalsIgnoreCase(finalCurrentID)).findFirst();
                if (options.isPresent()) {
                    // The requirement is lowercased before the lookup. The walk ends at the first
                    // requirement that has no configured entry.
                    if (RDQ.getInstance().getSettings().getAchievements().get(options.get().getChainRequirement().toLowerCase()) != null) {
                        list.add("<underlined><italic>" + RDQ.getInstance().getSettings().getAchievements().get(options.get().getChainRequirement().toLowerCase()).title());
                        // The next step searches the owned list with the requirement's original
                        // casing. That search is case-insensitive.
                        currentID = options.get().getChainRequirement();
                    } else {
                        loop = false;
                    }
                } else {
                    loop = false;
                }
            } else {
                loop = false;
            }
        }
        return list;

    }

    /**
     * An unconfigured achievementID is not final. Returns true when any requirement is of type "Achievement"
     * with a blank path, or when a requirement, its type or its path is null.
     */
    private boolean isFinal(String achievementID) {
        if (RDQ.getInstance().getSettings().getAchievements().get(achievementID) == null) {return false;}
        // anyMatch on an empty requirement list returns false, so a configured achievement with no
        // requirements is not final.
        return RDQ.getInstance().getSettings().getAchievements().get(achievementID).aRequirements().stream().anyMatch(aRequirement -> {
            //potential nullpointer checks
            if (aRequirement == null) {return true;}
            if (aRequirement.type() == null) {return true;}
            if (aRequirement.path() == null) {return true;}
            return aRequirement.type().equalsIgnoreCase("Achievement") && (aRequirement.path().isEmpty() || aRequirement.path().isBlank());
        });
    }
}
