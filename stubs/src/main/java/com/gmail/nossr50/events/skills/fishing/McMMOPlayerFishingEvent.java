// Stand-in for the mcMMO API (com.gmail.nossr50.events.skills.fishing.McMMOPlayerFishingEvent): a player fished with mcMMO.
package com.gmail.nossr50.events.skills.fishing;

import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired when a player fishes. */
public class McMMOPlayerFishingEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;

    public McMMOPlayerFishingEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public PrimarySkillType getSkill() {
        return PrimarySkillType.FISHING;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
