// Stand-in for the mcMMO API (com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent): a player gained levels in a skill.
package com.gmail.nossr50.events.experience;

import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired when a player levels up in a skill. */
public class McMMOPlayerLevelUpEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;
    private final PrimarySkillType skill;
    private final int levelsGained;

    public McMMOPlayerLevelUpEvent(Player player, PrimarySkillType skill, int levelsGained) {
        this.player = player;
        this.skill = skill;
        this.levelsGained = levelsGained;
    }

    public Player getPlayer() {
        return player;
    }

    public PrimarySkillType getSkill() {
        return skill;
    }

    public int getLevelsGained() {
        return levelsGained;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
