package com.garnorel.rdq.Handlers;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Ranks.Rank;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.NodeType;
import net.luckperms.api.node.types.ChatMetaNode;
import net.luckperms.api.node.types.InheritanceNode;
import net.luckperms.api.node.types.PermissionNode;
import net.luckperms.api.node.types.PrefixNode;
import net.luckperms.api.node.types.SuffixNode;
import net.luckperms.api.node.types.WeightNode;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The plugin's use of LuckPerms: one group per rank (named by the rank's LuckPermsGroup, or its id),
 * rank groups given to and taken from players, and title prefixes and suffixes kept as the user's
 * own prefix and suffix nodes at a set weight (priority). Group names are compared ignoring case.
 */
public class LuckPermsHandler {

    /**
     * Adds a permission node to a group, creating the group if it does not exist, and saves it.
     */
    public static void assignPermission(String group, String permission) {
        Group lpGroup = loadGroup(group);
        if (lpGroup == null) return;
        lpGroup.data().add(PermissionNode.builder(permission).build());
        lp().getGroupManager().saveGroup(lpGroup);
    }

    /**
     * Creates (or loads) the group of every rank and gives it the rank's weight when above 0.
     */
    public void createGroups(Map<String, Rank> ranks) {
        ranks.values().stream().filter(Objects::nonNull).filter(rank -> rank.id() != null).forEach(rank -> {
            Group group = loadGroup(groupName(rank));
            if (group == null) return;
            if (rank.weight() > 0) {
                group.data().clear(node -> node instanceof WeightNode);
                group.data().add(WeightNode.builder(rank.weight()).build());
            }
            lp().getGroupManager().saveGroup(group);
            RDQ.getInstance().sendLoggerFinest("LuckPerms group ready: " + group.getName());
        });
    }

    /**
     * True when the group of every rank exists in LuckPerms.
     */
    public boolean checkGroups(Map<String, Rank> ranks) {
        return ranks.values().stream().filter(Objects::nonNull).filter(rank -> rank.id() != null)
                .allMatch(rank -> lp().getGroupManager().getGroup(groupName(rank)) != null);
    }

    /**
     * True when the player's LuckPerms user holds the group.
     */
    public boolean checkPlayerHasGroup(Player player, String groupId) {
        return getPlayerGroupsCollection(player).stream().anyMatch(group -> group.equalsIgnoreCase(groupId));
    }

    /**
     * The names of the groups the player's LuckPerms user holds.
     */
    public Collection<String> getPlayerGroupsCollection(Player player) {
        User user = getUser(player.getUniqueId());
        if (user == null) return Set.of();
        return user.getNodes(NodeType.INHERITANCE).stream().map(InheritanceNode::getGroupName).collect(Collectors.toSet());
    }

    /**
     * Gives the player the rank's group.
     */
    public void applyRank(UUID uuid, Rank rank) {
        if (rank == null) return;
        modify(uuid, user -> user.data().add(InheritanceNode.builder(groupName(rank)).build()));
    }

    /**
     * Takes the rank's group from the player.
     */
    public void removeRank(UUID uuid, Rank rank) {
        if (rank == null) return;
        modify(uuid, user -> user.data().remove(InheritanceNode.builder(groupName(rank)).build()));
    }

    /**
     * Sets the player's prefix at the weight.
     */
    public void setPlayerPrefix(Player player, String prefix, int weight) {
        modify(player.getUniqueId(), user -> user.data().add(PrefixNode.builder(prefix, weight).build()));
    }

    /**
     * Sets the player's suffix at the weight.
     */
    public void setPlayerSuffix(Player player, String suffix, int weight) {
        modify(player.getUniqueId(), user -> user.data().add(SuffixNode.builder(suffix, weight).build()));
    }

    /**
     * Removes the player's prefixes of that weight.
     */
    public void removePlayerPrefix(Player player, int weight) {
        modify(player.getUniqueId(), user -> user.data().clear(node -> node instanceof PrefixNode prefix && prefix.getPriority() == weight));
    }

    /**
     * Removes the player's suffixes of that weight.
     */
    public void removePlayerSuffix(Player player, int weight) {
        modify(player.getUniqueId(), user -> user.data().clear(node -> node instanceof SuffixNode suffix && suffix.getPriority() == weight));
    }

    /**
     * The player's prefix of the highest weight, or "" when there is none.
     */
    public String getPrefix(UUID uuid) {
        User user = getUser(uuid);
        return user == null ? "" : highest(user.getNodes(NodeType.PREFIX));
    }

    /**
     * The player's suffix of the highest weight, or "" when there is none.
     */
    public String getSuffix(UUID uuid) {
        User user = getUser(uuid);
        return user == null ? "" : highest(user.getNodes(NodeType.SUFFIX));
    }

    @NotNull
    private static String highest(Collection<? extends ChatMetaNode<?, ?>> nodes) {
        return nodes.stream().max(Comparator.comparingInt(ChatMetaNode::getPriority)).map(ChatMetaNode::getMetaValue).orElse("");
    }

    @NotNull
    private static String groupName(@NotNull Rank rank) {
        String name = rank.luckPermsGroup() == null || rank.luckPermsGroup().isBlank() ? rank.id() : rank.luckPermsGroup();
        return name.toLowerCase();
    }

    @NotNull
    private static LuckPerms lp() {
        return LuckPermsProvider.get();
    }

    @Nullable
    private static Group loadGroup(String name) {
        Group group = lp().getGroupManager().getGroup(name);
        if (group != null) return group;
        try {
            return lp().getGroupManager().createAndLoadGroup(name.toLowerCase()).join();
        } catch (RuntimeException e) {
            RDQ.getInstance().sendLoggerWarning("Failed to create LuckPerms group " + name + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The loaded user (online players), or the user loaded from LuckPerms' storage.
     */
    @Nullable
    private static User getUser(UUID uuid) {
        User user = lp().getUserManager().getUser(uuid);
        if (user != null) return user;
        try {
            return lp().getUserManager().loadUser(uuid).join();
        } catch (RuntimeException e) {
            RDQ.getInstance().sendLoggerFinest("Failed to load LuckPerms user " + uuid + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Changes the user's nodes and saves the user, in the calling thread's order.
     */
    private static void modify(UUID uuid, Consumer<User> change) {
        User user = getUser(uuid);
        if (user == null) return;
        change.accept(user);
        lp().getUserManager().saveUser(user);
    }
}
