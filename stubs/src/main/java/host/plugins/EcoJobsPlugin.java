// Stand-in for the EcoJobs plugin: jobs, players' active jobs, level and experience per job, and level-up events.
package host.plugins;

import com.willfp.ecojobs.api.event.PlayerJobLevelUpEvent;
import com.willfp.ecojobs.jobs.Job;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** EcoJobs: the jobs (five at start) and progress behind com.willfp.ecojobs. */
public class EcoJobsPlugin extends JavaPlugin {
    private static volatile EcoJobsPlugin instance;
    private final Map<String, Job> jobs = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<UUID, Map<Job, int[]>> progress = new ConcurrentHashMap<>();
    private final Map<UUID, Set<Job>> active = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        instance = this;
        addJob("miner", "Miner", Material.IRON_PICKAXE);
        addJob("digger", "Digger", Material.IRON_SHOVEL);
        addJob("farmer", "Farmer", Material.WHEAT);
        addJob("fisherman", "Fisherman", Material.FISHING_ROD);
        addJob("lumberjack", "Lumberjack", Material.IRON_AXE);
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled EcoJobs stand-in. */
    public static EcoJobsPlugin get() {
        EcoJobsPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("EcoJobs is not enabled");
        }
        return p;
    }

    /** Jobs by lower-case id, in the order added. */
    public Map<String, Job> jobs() {
        return jobs;
    }

    /** {level, xp} of a player in a job (level 1, 0 xp at first). */
    public int[] progress(UUID uuid, Job job) {
        return progress.computeIfAbsent(uuid, u -> new ConcurrentHashMap<>()).computeIfAbsent(job, j -> new int[]{1, 0});
    }

    /** A player's active jobs. */
    public Set<Job> active(UUID uuid) {
        return active.computeIfAbsent(uuid, u -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    // ---- helpers for tests and host verbs ----

    /** Defines a job. */
    public static Job addJob(String id, String name, Material icon) {
        Job job = new Job(id, name, icon);
        get().jobs.put(id.toLowerCase(), job);
        return job;
    }

    /** The player joins a job. */
    public static void join(Player player, String id) {
        get().active(player.getUniqueId()).add(get().jobs.get(id.toLowerCase()));
    }

    /** Gives job experience (100 x level per level); fires PlayerJobLevelUpEvent per level gained. */
    public static void giveExperience(Player player, String id, int xp) {
        EcoJobsPlugin p = get();
        Job job = p.jobs.get(id.toLowerCase());
        int[] prog = p.progress(player.getUniqueId(), job);
        prog[1] += xp;
        while (prog[1] >= 100 * prog[0]) {
            prog[1] -= 100 * prog[0];
            prog[0]++;
            StandIns.fire(p, new PlayerJobLevelUpEvent(player, job, prog[0]));
        }
    }
}
