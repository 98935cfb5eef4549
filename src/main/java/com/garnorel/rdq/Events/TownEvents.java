/*
 * Tracks which residents set plots in their town to the stronghold type, in a static map shared by
 * every instance of this listener. Each key is a town UUID and each value is a list of resident
 * UUIDs. A change to the stronghold type adds the acting resident to that town's list, creating
 * the list if needed. A change to any other type removes them. getStrongholdPlayers hands out the
 * live map itself.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Handlers.TownyHandler;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.palmergames.bukkit.towny.event.PlotPreChangeTypeEvent;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TownEvents implements Listener {
    private static final Map<UUID, List<UUID>> strongholdPlayers = new HashMap<>();

    @EventHandler
    public void plotChange(PlotPreChangeTypeEvent event) {
        if (Depends.isTowny()) {
            try {
                // The stronghold type comes from TownyHandler.registerStrongholdPlot, so that must
                // run before plot changes are handled.
                if (!event.getNewType().equals(TownyHandler.getStrongholdPlot())) {
                    if (strongholdPlayers.containsKey(event.getTownBlock().getTown().getUUID())) {
                        strongholdPlayers.get(event.getTownBlock().getTown().getUUID()).remove(event.getResident().getUUID());
                    }
                } else {
                    if (strongholdPlayers.containsKey(event.getTownBlock().getTown().getUUID())) {
                        strongholdPlayers.get(event.getTownBlock().getTown().getUUID()).add(event.getResident().getUUID());
                    } else {
                        // The first stronghold change in a town creates its list already holding
                        // the acting resident.
                        strongholdPlayers.put(event.getTownBlock().getTown().getUUID(), new ArrayList<>() {{
                            add(event.getResident().getUUID());
                        }});
                    }
                }
            } catch (NotRegisteredException e) {
                // getTown throws when the plot belongs to no town; the change is then only logged
                // at finest level and the map is left untouched.
                RDQ.getInstance().sendLoggerFinest("Town not registered: " + e.getMessage());
            }

        }
    }

    public static Map<UUID, List<UUID>> getStrongholdPlayers() {
        return strongholdPlayers;
    }
}
