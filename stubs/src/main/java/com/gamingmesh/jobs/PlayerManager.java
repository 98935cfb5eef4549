// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.PlayerManager): players known to Jobs, kept by host.plugins.JobsPlugin.
package com.gamingmesh.jobs;

import com.gamingmesh.jobs.container.JobsPlayer;
import com.gamingmesh.jobs.container.PlayerInfo;

import host.plugins.JobsPlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/** Jobs players by UUID (registered on first lookup). */
public class PlayerManager {
    public PlayerInfo getPlayerInfo(UUID uuid) {
        return new PlayerInfo(getJobsPlayer(uuid));
    }

    public JobsPlayer getJobsPlayer(OfflinePlayer player) {
        return JobsPlugin.get().player(player.getUniqueId(), player.getName());
    }

    public JobsPlayer getJobsPlayer(UUID uuid) {
        return JobsPlugin.get().player(uuid, Bukkit.getOfflinePlayer(uuid).getName());
    }
}
