/*
 * Connects the plugin to Towny. It registers a custom "stronghold" plot type, counts and lists a
 * player's stronghold plots, and checks whether a player shares a town with a container's owner.
 * It also reads town and nation ranks, names and dates, and answers plot-count placeholders. The
 * static stronghold type is set by registerStrongholdPlot and read by the counting methods and by
 * TownEvents, so registration must come first. Most methods query TownyAPI again on each call
 * instead of keeping the resident or town.
 */
package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.exceptions.TownyException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownBlockData;
import com.palmergames.bukkit.towny.object.TownBlockType;
import com.palmergames.bukkit.towny.object.TownBlockTypeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class TownyHandler {

    /**
     * The same name is used both to find an already registered type and to register a new one.
     */
    private static final String STRONGHOLD_PLOT_NAME = "stronghold";
    /**
     * Stays null until registerStrongholdPlot runs with Towny present; every stronghold comparison
     * in the plugin uses this value.
     */
    private static TownBlockType strongholdPlot;

    /**
     * If a type with this name already exists, strongholdPlot is set to that registered type and
     * this returns without registering a new one.
     */
    public static void registerStrongholdPlot() {
        // Without Towny nothing is registered and strongholdPlot keeps its previous value.
        if (Depends.isTowny()) {
            if (TownBlockTypeHandler.exists(STRONGHOLD_PLOT_NAME)) {
                strongholdPlot = TownBlockTypeHandler.getType(STRONGHOLD_PLOT_NAME);
                return;
            }
            // The map key "R" is the character Towny shows for these plots on its map, and getCost
            // returns 100 as the price of setting a plot to this type.
            strongholdPlot = new TownBlockType(STRONGHOLD_PLOT_NAME, new TownBlockData() {
                @Override
                public String getMapKey() {
                    return "R";
                }

                @Override
                public double getCost() {
                    return 100;
                }
            });
            try {
                // A failed registration is only logged; strongholdPlot still holds the new type,
                // so later comparisons use it anyway.
                TownBlockTypeHandler.registerType(strongholdPlot);
            } catch (TownyException e) {
                RDQ.getInstance().sendLoggerInfoColorized(e.getMessage());
            }
        }
    }

    // Strongholds section...
    public int strongholdPlotCount(Player player) {
        // getTown returns null for a player without a town, giving 0; otherwise, for a town of 10
        // blocks with 3 strongholds, the filter counts 3.
        if (TownyAPI.getInstance().getTown(player) != null) {
            return (int) Objects.requireNonNull(TownyAPI.getInstance().getTown(player)).getTownBlocks().stream().filter(townBlock -> townBlock.getType().equals(strongholdPlot)).count();
        }
        return 0;
    }

    /**
     * Counts every town block regardless of type, the same value getTownBlockSize returns.
     */
    public int totalPlotCount(Player player) {
        if (TownyAPI.getInstance().getTown(player) != null) {
            return Objects.requireNonNull(TownyAPI.getInstance().getTown(player)).getNumTownBlocks();
        }
        return 0;
    }

    /**
     * Always returns a new list, which is empty when the player has no town.
     */
    public List<TownBlock> getStrongholds(Player player) {
        List<TownBlock> strongholdPlots = new ArrayList<>();
        if (TownyAPI.getInstance().getTown(player) != null) {
            Objects.requireNonNull(TownyAPI.getInstance().getTown(player)).getTownBlocks().forEach(townBlock -> {
                if (townBlock.getType().equals(strongholdPlot)) {
                    strongholdPlots.add(townBlock);
                }
            });
        }
        return strongholdPlots;
    }

    /**
     * Both inventory overloads pass the inventory's trust flag and its owner's UUID string to the
     * general check.
     */
    public boolean checkForTown(Player player, @NotNull RAutoCraftInventory rAutoCraftInventory) {
        return checkForTown(player, rAutoCraftInventory.isTrustTown(), rAutoCraftInventory.getPlayer());
    }

    public boolean checkForTown(Player player, @NotNull RCollectorInventory rCollectorInventory) {
        return checkForTown(player, rCollectorInventory.isTrustTown(), rCollectorInventory.getPlayer());
    }

    /**
     * True only when Towny is present, isTowny is set, the owner's resident has a town, and player
     * is one of that town's residents. ownerUUID must be a valid UUID string, since
     * UUID.fromString throws otherwise. A missing owner resident makes requireNonNull throw before
     * the try is reached.
     */
    public boolean checkForTown(Player player, boolean isTowny, String ownerUUID) {
        if (Depends.isTowny()) {
            if (isTowny) {
                if (Objects.requireNonNull(TownyAPI.getInstance().getResident(UUID.fromString(ownerUUID))).hasTown()) {
                    try {
                        Resident resident = TownyAPI.getInstance().getResident(UUID.fromString(ownerUUID));
                        if (resident != null) {
                            for (Resident residents : resident.getTown().getResidents()) {
                                if (residents.getUUID().equals(player.getUniqueId())) {
                                    return true;
                                }
                            }
                        }
                    } catch (NotRegisteredException e) {
                        // Reached when getTown throws; the method then falls through to false.
                        RDQ.getInstance().sendLoggerFinest("Player not in town!");
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first entry of the resident's town rank list that hasTownRank confirms, or "" if
     * none does. The assert only runs with assertions enabled, so an unregistered player otherwise
     * fails with a NullPointerException on the next line.
     */
    public String getTownRank(@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        String rank = "";

        for (String townRank : resident.getTownRanks()) {
            if (resident.hasTownRank(townRank)) {
                rank = townRank;
                break;
            }
        }
        return rank;
    }

    /**
     * Passes on Towny's stored join time for the resident's current town unchanged.
     */
    public long getJoinTownDate(@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        return resident.getJoinedTownAt();
    }

    /**
     * Returns the registration time of the resident's nation, not a per-resident join time; a
     * resident without a nation makes getNation throw, giving 0.
     */
    public long getJoinNationDate(@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        try {
            return resident.getNation().getRegistered();
        } catch (TownyException e) {
            return 0;
        }
    }

    /**
     * Same first-confirmed-rank rule as getTownRank, applied to nation ranks.
     */
    public String getNationRank(@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        String rank = "";

        for (String nationRanks : resident.getNationRanks()) {
            if (resident.hasNationRank(nationRanks)) {
                rank = nationRanks;
                break;
            }
        }
        return rank;
    }

    /**
     * Like the other single-resident lookups, an unregistered player fails on the resident access.
     */
    public boolean checkMayor(@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        return resident.isMayor();
    }

    public boolean checkKing(@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        return resident.isKing();
    }

    /**
     * Returns the king's name prefix, not the name, trimmed so a trailing space is dropped; ""
     * when the resident has no nation or the lookup throws.
     */
    public String getKingName(@NotNull Player player) {
        String name = "";
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasNation()) {
            return name;
        }
        try {
            name = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getNation().getKing().getNamePrefix();
        } catch (TownyException e) {
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        return name.trim();
    }

    /**
     * Same shape as getKingName, using the town's mayor and giving "" without a town.
     */
    public String getMayorName(@NotNull Player player) {
        String name = "";

        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasTown()) {
            return name;
        }
        try {
            name = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getTown().getMayor().getNamePrefix();
        } catch (NotRegisteredException e) {
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        return name.trim();
    }


    /**
     * The town name, or "" without a town or on lookup failure.
     */
    public String getTownName(@NotNull Player player) {
        String name = "";
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasTown()) {
            return name;
        }
        try {
            name = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getTown().getName();
        } catch (NotRegisteredException e) {
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        return name.trim();
    }

    /**
     * The nation name, or "" without a nation or on lookup failure.
     */
    public String getNationName(@NotNull Player player) {
        String name = "";
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasNation()) {
            return name;
        }
        try {
            name = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getNation().getName();
        } catch (TownyException e) {
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        return name.trim();
    }


    /**
     * True only when the player stands inside their own town; standing in another town gives
     * false.
     */
    public boolean checkIfPlayerIsInTown(Player player) {
        if (TownyAPI.getInstance().getTown(player) == null) {
            return false;
        }
        return Objects.requireNonNull(TownyAPI.getInstance().getTown(player)).isInsideTown(player.getLocation());
    }

    /**
     * 0 for a player without a town.
     */
    public int getTownBlockSize(Player player) {
        if (TownyAPI.getInstance().getTown(player) == null) {
            return 0;
        }
        return Objects.requireNonNull(TownyAPI.getInstance().getTown(player)).getNumTownBlocks();
    }


    /**
     * Expects params such as {"t", "plots", "greaterthan", "5"}; for an online player whose town
     * has 8 blocks that returns "true". params needs at least two elements, because params[1] is
     * read outside the try; missing third or fourth elements are caught and give placeholder. The
     * count comes from the plugin's shared handler, not from this instance.
     */
    @Contract(pure = true)
    public @NotNull String getPlaceholder(@NotNull OfflinePlayer offlinePlayer, String @NotNull [] params, String placeholder) {
        if (params[0].equalsIgnoreCase("town") || params[0].equalsIgnoreCase("t") || params[0].equalsIgnoreCase("towny")) {
            if (params[1].equalsIgnoreCase("plot") || params[1].equalsIgnoreCase("p") || params[1].equalsIgnoreCase("plots")) {
                if (offlinePlayer.isOnline()) {
                    try {
                        // The number is parsed before the switch, so a non-numeric fourth element
                        // returns placeholder whatever the comparison word is.
                        int amount = Integer.parseInt(params[3]);
                        // Any word other than "greaterthan" or "lessthan" leaves the switch and
                        // reaches the final return of placeholder.
                        switch (params[2].toLowerCase()) {
                            case "greaterthan" -> {
                                return String.valueOf(RDQ.getInstance().getSettings().getTownyHandler().getTownBlockSize(offlinePlayer.getPlayer()) > amount);
                            }
                            case "lessthan" -> {
                                return String.valueOf(RDQ.getInstance().getSettings().getTownyHandler().getTownBlockSize(offlinePlayer.getPlayer()) < amount);
                            }
                        }
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        return placeholder;
                    }
                }
            }
        }
        return placeholder;
    }

    /**
     * Returns null until registerStrongholdPlot has run with Towny present.
     */
    public static TownBlockType getStrongholdPlot() {
        return strongholdPlot;
    }
}
