package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RStatisticDate;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.hibernate.Session;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads and writes the statistics of players.
 * <p>
 * A statistic is an {@link RStatistic} in the player's statistics set, named by its uuid field
 * (the stat id, compared ignoring case): an {@link RStatisticDouble} for counts and an
 * {@link RStatisticDate} for dates. The player is looked up in the online map, then in the temp
 * (offline) map, then in the database; a player loaded from the database is kept in the temp map,
 * so the usual save paths write the change. The material argument of the writers has no column to
 * go to and is not stored: the stats GUI takes its materials from stats.yml and the type.
 * <p>
 * On a node server every changed statistic is also put in the stat queue, which StatsScheduler
 * posts to the master. The queue holds the statistics themselves, so it carries their current
 * values, and the master sets its own copies to them ({@link #loadStatsFromNode(Map)}).
 */
public class RStatisticsController {
    private static final Object MASTER_LOCK = new Object();

    /**
     * Adds the value to the player's double statistic, creating it with the value when absent.
     */
    public static void incrementOrNewStatistic(UUID player, String statId, String type, String material, double value) {
        writeDouble(player, statId, type, value, Mode.ADD);
    }

    /**
     * Keeps the larger of the stored value and the given one, creating the statistic when absent.
     * Its callers record highest values (longest fall, largest balance).
     */
    public static void replaceOrAddStatistic(UUID player, String statId, String type, String material, double value) {
        writeDouble(player, statId, type, value, Mode.MAX);
    }

    /**
     * Sets the player's double statistic to the value, creating it when absent.
     */
    public static void newStatistic(UUID player, String statId, String type, String material, double value) {
        writeDouble(player, statId, type, value, Mode.SET);
    }

    /**
     * Sets the player's date statistic to the date (milliseconds), creating it when absent.
     */
    public static void newStatistic(UUID player, String statId, String type, String material, long value) {
        writeDate(findPlayer(player, false), player, statId, type, value, false);
    }

    /**
     * Records the date (milliseconds) only if the player has no statistic of that id yet.
     */
    public static void addOnlyNew(UUID player, String statId, String type, String material, long value) {
        writeDate(findPlayer(player, false), player, statId, type, value, true);
    }

    /**
     * As {@link #addOnlyNew}, for a player who is offline: the temp map is looked at first.
     */
    public static void addOnlyNewOffline(UUID player, String statId, String type, String material, long value) {
        writeDate(findPlayer(player, true), player, statId, type, value, true);
    }

    /**
     * The value of a double statistic (a date statistic gives its milliseconds); 0 when the player
     * or the statistic is not found.
     */
    public static double getPlayerStatValue(UUID player, String statId) {
        RStatistic stat = find(findPlayer(player, false), statId);
        if (stat instanceof RStatisticDouble d) return d.getValue();
        if (stat instanceof RStatisticDate d) return d.getValue();
        return 0;
    }

    /**
     * The milliseconds of a date statistic; 0 when the player or the statistic is not found.
     */
    public static long getPlayerDateValue(UUID player, String statId) {
        RStatistic stat = find(findPlayer(player, false), statId);
        if (stat instanceof RStatisticDate d) return d.getValue();
        if (stat instanceof RStatisticDouble d) return (long) d.getValue();
        return 0;
    }

    /**
     * True when the player owns every configured passive.
     */
    public static boolean hasAllPassives(UUID player) {
        return ownsAllPassives(findPlayer(player, false));
    }

    /**
     * As {@link #hasAllPassives}, for a player who is offline: the temp map is looked at first.
     */
    public static boolean hasAllPassivesOffline(UUID player) {
        return ownsAllPassives(findPlayer(player, true));
    }

    /**
     * True when the player holds every configured rank that has a title (the untitled "default"
     * entry is the starting point, not a rank to obtain).
     */
    public static boolean hasAllRanks(UUID player) {
        RPlayer rPlayer = findPlayer(player, false);
        if (rPlayer == null) return false;
        Set<String> owned = rPlayer.getRanks();
        synchronized (owned) {
            return RDQ.getInstance().getSettings().getRanks().values().stream()
                    .filter(rank -> rank != null && rank.id() != null && rank.title() != null)
                    .allMatch(rank -> owned.stream().anyMatch(id -> id.equalsIgnoreCase(rank.id())));
        }
    }

    /**
     * Master side of the node sync: adds the received statistics to the stat queue and writes
     * them at once through {@link #saveMasterStatsQueue()}.
     */
    public static void loadStatsFromNode(Map<UUID, List<RStatistic>> stats) {
        if (stats == null || stats.isEmpty()) return;
        Map<UUID, List<RStatistic>> queue = RDQ.getInstance().getSettings().getStatQueue();
        synchronized (MASTER_LOCK) {
            stats.forEach((uuid, list) -> {
                if (uuid == null || list == null) return;
                queue.computeIfAbsent(uuid, k -> Collections.synchronizedList(new ArrayList<>())).addAll(list);
            });
        }
        saveMasterStatsQueue();
    }

    /**
     * Master side: sets each queued statistic on the player's copy (online, temp or database),
     * saves the player and empties the queue. Run on receipt and at shutdown.
     */
    public static void saveMasterStatsQueue() {
        Map<UUID, List<RStatistic>> queue = RDQ.getInstance().getSettings().getStatQueue();
        synchronized (MASTER_LOCK) {
            for (UUID uuid : new ArrayList<>(queue.keySet())) {
                List<RStatistic> list = queue.remove(uuid);
                RPlayer rPlayer = findPlayer(uuid, false);
                if (list == null || rPlayer == null) {
                    RDQ.getInstance().sendLoggerFinest("No RDQ player for node statistics of " + uuid);
                    continue;
                }
                for (RStatistic stat : new ArrayList<>(list)) {
                    if (stat == null || stat.getUuid() == null) continue;
                    if (stat instanceof RStatisticDouble d) {
                        writeDouble(rPlayer, uuid, stat.getUuid(), stat.getType(), d.getValue(), Mode.SET);
                    } else if (stat instanceof RStatisticDate d) {
                        writeDate(rPlayer, uuid, stat.getUuid(), stat.getType(), d.getValue(), false);
                    }
                }
                Utils.savePlayerData(rPlayer);
            }
        }
        RDQ.getInstance().sendLoggerFinest("Node statistics saved");
    }

    private enum Mode { ADD, MAX, SET }

    private static void writeDouble(UUID player, String statId, String type, double value, Mode mode) {
        writeDouble(findPlayer(player, false), player, statId, type, value, mode);
    }

    private static void writeDouble(@Nullable RPlayer rPlayer, UUID player, String statId, String type, double value, Mode mode) {
        if (rPlayer == null || statId == null) {
            RDQ.getInstance().sendLoggerFinest("No RDQ player " + player + " for statistic " + statId);
            return;
        }
        Set<RStatistic> stats = rPlayer.getStatistics();
        RStatistic changed;
        synchronized (stats) {
            RStatistic stat = find(rPlayer, statId);
            if (stat instanceof RStatisticDouble d) {
                switch (mode) {
                    case ADD -> d.setValue(d.getValue() + value);
                    case MAX -> d.setValue(Math.max(d.getValue(), value));
                    case SET -> d.setValue(value);
                }
                changed = d;
            } else {
                if (stat != null) stats.remove(stat);
                changed = new RStatisticDouble(UUID.randomUUID().toString(), statId, type, value);
                stats.add(changed);
            }
        }
        queueForMaster(player, changed);
    }

    private static void writeDate(@Nullable RPlayer rPlayer, UUID player, String statId, String type, long value, boolean onlyNew) {
        if (rPlayer == null || statId == null) {
            RDQ.getInstance().sendLoggerFinest("No RDQ player " + player + " for statistic " + statId);
            return;
        }
        Set<RStatistic> stats = rPlayer.getStatistics();
        RStatistic changed;
        synchronized (stats) {
            RStatistic stat = find(rPlayer, statId);
            if (stat != null && onlyNew) return;
            if (stat instanceof RStatisticDate d) {
                d.setValue(value);
                changed = d;
            } else {
                if (stat != null) stats.remove(stat);
                changed = new RStatisticDate(UUID.randomUUID().toString(), statId, type, value);
                stats.add(changed);
            }
        }
        queueForMaster(player, changed);
    }

    /**
     * On a node, puts the statistic in the stat queue once per player and id.
     */
    private static void queueForMaster(UUID player, RStatistic stat) {
        if (!RDQ.getInstance().getSettings().isNodeServerEnabled() || RDQ.getInstance().getSettings().isMasterServerEnabled()) return;
        List<RStatistic> list = RDQ.getInstance().getSettings().getStatQueue()
                .computeIfAbsent(player, k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            list.removeIf(queued -> queued.equals(stat));
            list.add(stat);
        }
    }

    /**
     * The statistic of that id (ignoring case), or null. RStatistic has equals without hashCode,
     * so the set is searched rather than asked.
     */
    private static @Nullable RStatistic find(@Nullable RPlayer rPlayer, String statId) {
        if (rPlayer == null || statId == null || rPlayer.getStatistics() == null) return null;
        Set<RStatistic> stats = rPlayer.getStatistics();
        synchronized (stats) {
            for (RStatistic stat : stats) {
                if (stat != null && statId.equalsIgnoreCase(stat.getUuid())) return stat;
            }
        }
        return null;
    }

    private static boolean ownsAllPassives(@Nullable RPlayer rPlayer) {
        if (rPlayer == null) return false;
        Set<String> owned = rPlayer.getPassivesOwned();
        synchronized (owned) {
            return RDQ.getInstance().getSettings().getPassivesMap().keySet().stream()
                    .allMatch(id -> owned.stream().anyMatch(o -> o.equalsIgnoreCase(id)));
        }
    }

    /**
     * The player's RPlayer: online map, temp map (first when offlineFirst) and then the database.
     * Null collections are filled; one found only in the database is kept in the temp map.
     */
    private static @Nullable RPlayer findPlayer(@NotNull UUID uuid, boolean offlineFirst) {
        Map<UUID, RPlayer> online = RDQ.getInstance().getSettings().getPlayers();
        Map<String, RPlayer> temp = RDQ.getInstance().getSettings().getTempPlayers();
        RPlayer rPlayer = offlineFirst ? temp.get(uuid.toString()) : online.get(uuid);
        if (rPlayer == null) rPlayer = offlineFirst ? online.get(uuid) : temp.get(uuid.toString());
        if (rPlayer != null) {
            Utils.checkEmpty(rPlayer);
            return rPlayer;
        }
        if (RDQ.getInstance().getSettings().getController() == null) return null;
        try {
            Session session = RDQ.getInstance().getSettings().getController().getCurrentSession();
            rPlayer = session.get(RPlayer.class, uuid.toString());
        } catch (RuntimeException e) {
            RDQ.getInstance().sendLoggerFine("Failed to load RDQ player " + uuid + ": " + e.getMessage());
            return null;
        }
        if (rPlayer == null) return null;
        Utils.checkEmpty(rPlayer);
        temp.put(uuid.toString(), rPlayer);
        return rPlayer;
    }
}
