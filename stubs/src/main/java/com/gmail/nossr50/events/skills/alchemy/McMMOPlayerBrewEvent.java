// Stand-in for the mcMMO API (com.gmail.nossr50.events.skills.alchemy.McMMOPlayerBrewEvent): a player's brewing stand finished brewing.
package com.gmail.nossr50.events.skills.alchemy;

import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import org.bukkit.block.BrewingStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired when mcMMO credits a brew to a player. */
public class McMMOPlayerBrewEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;
    private final BrewingStand brewingStand;

    public McMMOPlayerBrewEvent(Player player, BrewingStand brewingStand) {
        this.player = player;
        this.brewingStand = brewingStand;
    }

    public Player getPlayer() {
        return player;
    }

    public BrewingStand getBrewingStand() {
        return brewingStand;
    }

    public PrimarySkillType getSkill() {
        return PrimarySkillType.ALCHEMY;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
