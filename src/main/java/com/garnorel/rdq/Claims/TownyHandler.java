package com.garnorel.rdq.Claims;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.exceptions.TownyException;
import com.palmergames.bukkit.towny.object.Resident;

import java.util.Objects;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * A claim interface for Towny.
 */
@SuppressWarnings("unused")
public class TownyHandler implements ClaimInterface {

    /**
     * This checks if a player belongs to the same town and/or nation as a RAutoCraftInventory.
     *
     * @param player         the player to check
     * @param inventoryBlock the RAutoCraftInventory to check against
     * @return true if the player belongs to the same town and/or nation as the RAutoCraftInventory, false otherwise
     */
    @Override
    @Deprecated
    public boolean checkForTown (Player player, @NotNull RAutoCraftInventory inventoryBlock) {
        // This delegates with the block's trust flag and owner id. The RCollectorInventory
        // overload below does the same.
        return checkForTown(player, inventoryBlock.isTrustTown(), inventoryBlock.getPlayer());
    }

    /**
     * This checks if a player belongs to the same town and/or nation as a RCollectorInventory.
     *
     * @param player          the player to check
     * @param inventoryBlock the block to check against
     * @return true if the player belongs to the same town and/or nation as RCollectorInventory, false otherwise
     */
    @Override
    @Deprecated
    public boolean checkForTown (Player player, @NotNull RCollectorInventory inventoryBlock) {
        return checkForTown(player, inventoryBlock.isTrustTown(), inventoryBlock.getPlayer());
    }

    /**
     * Checks if a player is in the same town as the owner of the block.
     *
     * @param player      the player to check.
     * @param trustTown   whether town members are trusted.
     * @param ownerUUID   the UUID of the block's owner.
     * @return true if the player is in the same town as the owner, false otherwise.
     */
    @Override
    public boolean checkForTown (Player player, boolean trustTown, String ownerUUID) {
        // This returns before any Towny call when Towny is not loaded or town trust is off, so the
        // Towny API is never touched in those cases.
        if (!Depends.isTowny() || !trustTown) return false;
        // A malformed owner id throws IllegalArgumentException, and an owner with no resident
        // record throws NullPointerException. Neither is caught here.
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(UUID.fromString(ownerUUID))).hasTown())
            return false;
        else {
            try {
                Resident resident = TownyAPI.getInstance().getResident(UUID.fromString(ownerUUID));
                if (resident == null)
                    return false;

                // This is a linear scan over the owner's town, comparing UUIDs. The owner is a
                // resident of their own town, so the owner's own player also gets true.
                for (Resident residents : resident.getTown().getResidents()) {
                    if (residents.getUUID().equals(player.getUniqueId()))
                        return true;
                }
            } catch (NotRegisteredException ignored) {
                RDQ.getInstance().sendLoggerFinest("Player not in town!");
                return false;
            }
        }
        return false;
    }

    /**
     * Gets the time which the player joined the town they are currently in.
     *
     * @param player the player to get the join town date of
     * @return the time which the player joined the town they are currently in
     */
    @Override
    public long getJoinTownDate (@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        // Assertions run only with -ea. Without it, a missing resident fails with
        // NullPointerException on the next line instead. The same applies to the asserts below.
        assert resident != null;
        return resident.getJoinedTownAt();
    }

    /**
     * Gets the time which the player's nation was registered.
     *
     * @param player the player to get the join nation date of
     * @return the registration time of the player's nation, or 0 if it can't be found
     */
    @Override
    public long getJoinNationDate (@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        try {
            // Any TownyException from the nation lookup yields 0 rather than propagating.
            return resident.getNation().getRegistered();
        } catch (TownyException e) {
            return 0;
        }
    }

    /**
     * Checks if a Player is the Mayor of their town.
     *
     * @param player The Player to check.
     * @return true if the Player is the Mayor of their town, false if not.
     */
    @Override
    public boolean checkMayor (@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        return resident.isMayor();
    }

    /**
     * Checks if the given player is the king of the nation they are part of.
     *
     * @param player The player to check.
     * @return True if the player is the king of the nation, false if not.
     */
    @Override
    public boolean checkKing (@NotNull Player player) {
        Resident resident = TownyAPI.getInstance().getResident(player.getUniqueId());
        assert resident != null;
        return resident.isKing();
    }

    /**
     * This returns the King's name of a player's nation
     *
     * @param player The player who's nation's king name is being requested
     * @return The King's name in form of a string
     */
    @Override
    public String getKingName (@NotNull Player player) {
        String s = "";
        // A player with no nation gets "". A player with no resident record throws
        // NullPointerException from requireNonNull. The other name getters follow the same
        // pattern.
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasNation())
            return s;
        try {
            s = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getNation().getKing().getNamePrefix();
        } catch (TownyException e) {
            // After an exception s is still "", so callers get the empty string whether the lookup
            // is skipped or fails.
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        // The prefix is trimmed so that surrounding spaces in the name prefix do not reach
        // placeholders.
        return s.trim();
    }

    /**
     * This returns a player's town mayor's name.
     * It takes in a player object as a parameter and returns
     * the mayor's name as a String.
     *
     * @param player the player to get the mayor's name of
     * @return the mayor's name
     */
    @Override
    public String getMayorName (@NotNull Player player) {
        String s = "";
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasTown())
            return s;
        try {
            s = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getTown().getMayor().getNamePrefix();
        } catch (NotRegisteredException e) {
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        return s.trim();
    }

    /**
     * Gets the name of the town associated with the given player.
     *
     * @param player The player whose town name is to be retrieved.
     * @return The name of the town associated with the given player.
     */
    @Override
    public String getTownName (@NotNull Player player) {
        String s = "";
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasTown())
            return s;
        try {
            s = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getTown().getName();
        } catch (NotRegisteredException e) {
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        return s.trim();
    }

    /**
     * Gets the name of the nation a player belongs to.
     *
     * @param player The player to check.
     * @return The name of the nation the player belongs to, or an empty string if they don't belong to any nation.
     */
    @Override
    public String getNationName (@NotNull Player player) {
        String s = "";
        if (!Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).hasNation())
            return s;
        try {
            s = Objects.requireNonNull(TownyAPI.getInstance().getResident(player.getUniqueId())).getNation().getName();
        } catch (TownyException e) {
            RDQ.getInstance().sendLoggerWarning(e.toString());
        }
        return s.trim();
    }

    /**
     * Checks if a player is inside a town's boundaries.
     *
     * @param player The player to check if inside the town's boundaries.
     * @return True if the player is inside the town's boundaries, false otherwise.
     */
    @Override
    public boolean checkIfPlayerIsInTown (Player player) {
        // The town is fetched twice. A null result from the first call returns false, and
        // isInsideTown then decides by the player's current location.
        if (TownyAPI.getInstance().getTown(player) == null)
            return false;
        return Objects.requireNonNull(TownyAPI.getInstance().getTown(player)).isInsideTown(player.getLocation());
    }

    /**
     * Returns the total size of the town that the given player is in.
     *
     * @param player the player to check the town of
     * @return the total size of the town, in terms of number of town blocks, or 0 if the player is not in a town
     */
    public int getTownBlockSize (Player player) {
        // A player with no town counts as 0 town blocks. This keeps the greaterthan/lessthan
        // comparisons in getPlaceholder defined for townless players.
        if (TownyAPI.getInstance().getTown(player) == null)
            return 0;
        return Objects.requireNonNull(TownyAPI.getInstance().getTown(player)).getNumTownBlocks();

    }

    /**
     * Gets the placeholder value for the given player and parameters.
     *
     * @param player             The OfflinePlayer for the placeholder.
     * @param params             The array of parameters for the placeholder.
     * @param placeholderDefault The default placeholder value.
     * @return The placeholder value.
     */
    @Contract(pure = true)
    @Override
    public @NotNull String getPlaceholder (@NotNull OfflinePlayer player, String @NotNull [] params, String placeholderDefault) {
        // && binds tighter than ||. The default is returned unless params[0] is one of
        // town/t/towny AND params[1] is one of plot/p/plots, case-insensitively. An array shorter
        // than 2 throws ArrayIndexOutOfBoundsException.
        if (!params[0].equalsIgnoreCase("town") && !params[0].equalsIgnoreCase("t") && !params[0].equalsIgnoreCase("towny") ||
                !params[1].equalsIgnoreCase("plot") && !params[1].equalsIgnoreCase("p") && !params[1].equalsIgnoreCase("plots"))
            return placeholderDefault;
        int plots;

        // Offline players always get the default. Online players with fewer than 4 params also
        // get the default.
        if (player.isOnline()) {
            try {
                // The number is parsed before the comparator is checked, so non-numeric input
                // returns the default even for an unknown comparator.
                plots = Integer.parseInt(params[3]);
                // For example, ["t","p","greaterThan","10"] with 12 town blocks gives "true", and
                // "lessThan" gives "false". Any other comparator falls through to the default.
                switch (params[2].toLowerCase()) {
                    case "greaterthan" -> {
                        return String.valueOf(getTownBlockSize(player.getPlayer()) > plots);
                    }
                    case "lessthan" -> {
                        return String.valueOf(getTownBlockSize(player.getPlayer()) < plots);
                    }
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return placeholderDefault;
            }

        }
        return placeholderDefault;
    }
}
