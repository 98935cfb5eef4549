// Stand-in for the mcMMO API (com.gmail.nossr50.api.PartyAPI): party membership, kept by host.plugins.McMMOPlugin.
package com.gmail.nossr50.api;

import com.gmail.nossr50.api.exceptions.McMMOPlayerNotFoundException;

import host.plugins.McMMOPlugin;

import java.util.LinkedHashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

/** Parties. */
public final class PartyAPI {
    private PartyAPI() {
    }

    public static boolean inParty(Player player) {
        return getPartyName(player) != null;
    }

    /** The player's party name, or null. */
    public static String getPartyName(Player player) {
        if (player == null) {
            throw new McMMOPlayerNotFoundException(null);
        }
        return McMMOPlugin.get().partyOf(player.getUniqueId());
    }

    /** Members (UUID to name) of the player's party; empty when in none. */
    public static LinkedHashMap<UUID, String> getMembersMap(Player player) {
        String party = getPartyName(player);
        return party == null ? new LinkedHashMap<>() : new LinkedHashMap<>(McMMOPlugin.get().members(party));
    }
}
