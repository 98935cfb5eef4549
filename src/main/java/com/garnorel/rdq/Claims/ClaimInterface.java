package com.garnorel.rdq.Claims;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RCollectorInventory;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * An interface that defines methods for checking ownership and players within a claim,
 * retrieving town and nation information, and processing player and claim data.
 *
 */
@SuppressWarnings("unused")
public interface ClaimInterface {
    /**
     * Checks if a player is the RAutoCraftInventory's owner, belongs to the same claim and/or nation as RAutoCraftInventory owner.
     *
     * @param player        the player to check
     * @param inventoryBlock the RAutoCraftBlock to check against
     * @return true if the player is the inventory block's owner, belongs to the same claim and/or nation as the inventory block owner, otherwise false
     */
    boolean checkForTown(Player player, @NotNull RAutoCraftInventory inventoryBlock);

    /**
     * Checks if a player is the RCollectorInventory owner or belongs to the same claim and/or nation as RCollectorInventory owner.
     *
     * @param player          the player to check
     * @param collectorBlock the RCollectorInventory to check against
     * @return true if the player is the owner or belongs to the same claim as the block owner, otherwise false
     */
    boolean checkForTown(Player player, @NotNull RCollectorInventory collectorBlock);
    /**
     * Checks if a player is part of the given UUIS town, nation, or is the owner or belongs to the same claim as the block owner.
     *
     * @param player      the player to check
     * @param trustTown   true if the player is trusted in the town, false otherwise
     * @param ownerUUID   the owner of the town or the block owner
     * @return true if the player is the owner or belongs to the same claim as the block owner, otherwise false
     */
    boolean checkForTown(Player player, boolean trustTown, String ownerUUID);

    /**
     * Gets the date a player joined a town.
     *
     * @param player the player
     * @return the date the player joined the town
     */
    long getJoinTownDate(@NotNull Player player);

    /**
     * Gets the date a player joined a nation.
     *
     * @param player the player
     * @return the date the player joined the nation
     */
    long getJoinNationDate(@NotNull Player player);

    /**
     * Checks if a player is the mayor of a town.
     *
     * @param player the player
     * @return true if the player is the mayor, otherwise false
     */
    boolean checkMayor(@NotNull Player player);

    /**
     * Checks if a player is the king of a nation.
     *
     * @param player the player
     * @return true if the player is the king, otherwise false
     */
    boolean checkKing(@NotNull Player player);

    /**
     * Gets the name of a player's king.
     *
     * @param player the player
     * @return the name of the king
     */
    String getKingName(@NotNull Player player);

    /**
     * Gets the name of a player's mayor.
     *
     * @param player the player
     * @return the name of the mayor
     */
    String getMayorName(@NotNull Player player);

    /**
     * Gets the name of a player's town.
     *
     * @param player the player
     * @return the name of the town
     */
    String getTownName(@NotNull Player player);

    /**
     * Gets the name of a player's nation.
     *
     * @param player the player
     * @return the name of the nation
     */
    String getNationName(@NotNull Player player);

    /**
     * Checks if a player is within a town plot.
     *
     * @param player the player
     * @return true if the player is within a town plot, otherwise false
     */
    boolean checkIfPlayerIsInTown(Player player);

    /**
     * Gets a placeholder string from an offline player, array of string parameters, and a placeholder value.
     *
     * @param player             the player to get the placeholder from
     * @param params             the array of string parameters
     * @param placeholderDefault the placeholder default value
     * @return the placeholder string, or the default value if not found
     */
    @NotNull
    String getPlaceholder(@NotNull OfflinePlayer player, String @NotNull [] params, String placeholderDefault);
}
