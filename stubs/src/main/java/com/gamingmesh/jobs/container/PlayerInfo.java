// Stand-in for the Jobs Reborn API (com.gamingmesh.jobs.container.PlayerInfo): stored info of a player, leading to its JobsPlayer.
package com.gamingmesh.jobs.container;

/** Info of a known player. */
public class PlayerInfo {
    private final JobsPlayer jobsPlayer;

    public PlayerInfo(JobsPlayer jobsPlayer) {
        this.jobsPlayer = jobsPlayer;
    }

    public JobsPlayer getJobsPlayer() {
        return jobsPlayer;
    }

    public String getName() {
        return jobsPlayer.getName();
    }
}
