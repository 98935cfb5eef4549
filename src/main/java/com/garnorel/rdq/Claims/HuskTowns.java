/*
 * Answers the town questions of ClaimInterface by asking the HuskTowns API, which returns futures.
 * Each lookup fetches the user record by UUID, maps it to that user's town membership, then blocks
 * the calling thread with join() until the result is in. The lambdas write their answer into
 * atomic holders, since they can only capture effectively final locals. If the user or membership
 * is missing, the starting value is returned unchanged. Several methods return constant values
 * without calling the API.
 */
package com.garnorel.rdq.Claims;

import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RCollectorInventory;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.william278.husktowns.api.HuskTownsAPI;
import net.william278.husktowns.town.Member;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class HuskTowns implements ClaimInterface{
    @Override
    @Deprecated
    public boolean checkForTown (Player player, @NotNull RAutoCraftInventory inventoryBlock) {
        // Unpacks the block's trust flag and owner string and hands them to the three-argument
        // check, so both overloads share one rule.
        return checkForTown(player, inventoryBlock.isTrustTown(), inventoryBlock.getPlayer());
    }

    @Override
    @Deprecated
    public boolean checkForTown (Player player, @NotNull RCollectorInventory inventoryBlock) {
        return checkForTown(player, inventoryBlock.isTrustTown(), inventoryBlock.getPlayer());
    }

    @Override
    public boolean checkForTown (Player player, boolean trustTown, String ownerUUID) {
        AtomicBoolean found = new AtomicBoolean(false);
        String playerTown = getTownName(player);
        // UUID.fromString throws IllegalArgumentException if ownerUUID is not in UUID form, so a
        // malformed owner string fails here instead of returning false.
        HuskTownsAPI.getInstance().getUser(UUID.fromString(ownerUUID)).thenAccept(data -> {
            // The result is true only when trustTown is set and the owner's town name equals the
            // player's town name, which was looked up first. An owner with no user record or no
            // town leaves it false.
            data.flatMap(user -> HuskTownsAPI.getInstance().getUserTown(user)).ifPresent((Member m) -> found.set(trustTown && m.town().getName().equals(playerTown)));
        }).join();
        return found.get();
    }

    @Override
    public long getJoinTownDate (@NotNull Player player) {
        return 0;
    }

    @Override
    public long getJoinNationDate (@NotNull Player player) {
        return 0;
    }

    @Override
    public boolean checkMayor (@NotNull Player player) {
        AtomicBoolean mayor = new AtomicBoolean(false);
        HuskTownsAPI.getInstance().getUser(player.getUniqueId()).thenAccept(data -> {
            data.flatMap(user -> HuskTownsAPI.getInstance().getUserTown(user)).ifPresent((Member m) -> {
                // Compares the player's UUID with the mayor UUID stored on the player's own town.
                mayor.set(player.getUniqueId().equals(m.town().getMayor()));
            });
        }).join();
        return mayor.get();
    }

    @Override
    public boolean checkKing (@NotNull Player player) {
        return false;
    }

    @Override
    public String getKingName (@NotNull Player player) {
        return "";
    }

    @Override
    public String getMayorName (@NotNull Player player) {
        // Starts as an empty string, which is what callers get when the player has no user record
        // or no town; otherwise it becomes the name of the player's member role.
        AtomicReference<String> name = new AtomicReference<>("");
        HuskTownsAPI.getInstance().getUser(player.getUniqueId()).thenAccept(data -> {
            data.flatMap(user -> HuskTownsAPI.getInstance().getUserTown(user)).ifPresent((Member member) -> {
                name.set(member.role().getName());
            });
        }).join();
        return name.get();
    }

    @Override
    public String getTownName (@NotNull Player player) {
        AtomicReference<String> name = new AtomicReference<>("");
        // A player with no town keeps the empty string, so checkForTown compares the owner's town
        // name against "".
        HuskTownsAPI.getInstance().getUser(player.getUniqueId()).thenAccept(data -> {
            data.flatMap(user -> HuskTownsAPI.getInstance().getUserTown(user)).ifPresent((Member member) -> {
                name.set(member.town().getName());
            });
        }).join();
        return name.get();
    }

    @Override
    public String getNationName (@NotNull Player player) {
        return "";
    }

    @Override
    public boolean checkIfPlayerIsInTown (Player player) {
        return false;
    }

    @Override
    public @NotNull String getPlaceholder (@NotNull OfflinePlayer player, String @NotNull [] params, String placeholderDefault) {
        return "Not yet supported";
    }
}
