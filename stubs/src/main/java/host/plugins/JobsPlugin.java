// Stand-in for the Jobs Reborn plugin: jobs, players' level and experience per job, payments (through the Vault economy) and level-up events.
package host.plugins;

import com.gamingmesh.jobs.api.JobsLevelUpEvent;
import com.gamingmesh.jobs.api.JobsPrePaymentEvent;
import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobProgression;
import com.gamingmesh.jobs.container.JobsPlayer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/** Jobs Reborn ("Jobs"): the jobs (Jobs' twelve default ones at start) and players behind com.gamingmesh.jobs. */
public class JobsPlugin extends JavaPlugin {
    private static volatile JobsPlugin instance;
    private final Map<String, Job> jobs = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<UUID, JobsPlayer> players = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        instance = this;
        Object[][] defaults = {{"Brewer", Material.BREWING_STAND}, {"Builder", Material.BRICKS}, {"Crafter", Material.CRAFTING_TABLE},
            {"Digger", Material.IRON_SHOVEL}, {"Enchanter", Material.ENCHANTING_TABLE}, {"Explorer", Material.LEATHER_BOOTS},
            {"Farmer", Material.WHEAT}, {"Fisherman", Material.FISHING_ROD}, {"Hunter", Material.BOW},
            {"Miner", Material.IRON_PICKAXE}, {"Weaponsmith", Material.IRON_SWORD}, {"Woodcutter", Material.IRON_AXE}};
        for (Object[] d : defaults) {
            addJob((String) d[0], "&e" + d[0], 200, (Material) d[1]);
        }
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled Jobs stand-in. */
    public static JobsPlugin get() {
        JobsPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("Jobs is not enabled");
        }
        return p;
    }

    /** Jobs by lower-case name, in the order added. */
    public Map<String, Job> jobs() {
        return jobs;
    }

    /** The Jobs player for a UUID, registered on first use. */
    public JobsPlayer player(UUID uuid, String name) {
        return players.computeIfAbsent(uuid, u -> new JobsPlayer(u, name));
    }

    // ---- helpers for tests and host verbs ----

    /** Defines a job. */
    public static Job addJob(String name, String displayName, int maxLevel, Material icon) {
        Job job = new Job(name, displayName, maxLevel, new ItemStack(icon));
        get().jobs.put(name.toLowerCase(), job);
        return job;
    }

    /** The player joins a job (restoring archived progress). */
    public static boolean join(Player player, String job) {
        return get().player(player.getUniqueId(), player.getName()).joinJob(get().jobs.get(job.toLowerCase()));
    }

    /** The player leaves a job (its progress is archived). */
    public static boolean leave(Player player, String job) {
        return get().player(player.getUniqueId(), player.getName()).leaveJob(get().jobs.get(job.toLowerCase()));
    }

    /** A job action pays the player: JobsPrePaymentEvent, Vault deposit, experience, one JobsLevelUpEvent per level gained. */
    public static void work(Player player, String jobName, double money, double experience) {
        JobsPlugin p = get();
        Job job = p.jobs.get(jobName.toLowerCase());
        JobsPlayer jp = p.player(player.getUniqueId(), player.getName());
        JobProgression prog = jp.getJobProgression(job);
        if (prog == null) {
            return;
        }
        JobsPrePaymentEvent pay = new JobsPrePaymentEvent(player, job, money);
        Bukkit.getPluginManager().callEvent(pay);
        if (pay.isCancelled()) {
            return;
        }
        RegisteredServiceProvider<Economy> eco = Bukkit.getServicesManager().getRegistration(Economy.class);
        if (eco != null && pay.getAmount() > 0) {
            eco.getProvider().depositPlayer(player, pay.getAmount());
        }
        int before = prog.getLevel();
        prog.addExperience(experience);
        for (int level = before + 1; level <= prog.getLevel(); level++) {
            StandIns.fire(p, new JobsLevelUpEvent(jp, job, level));
        }
    }
}
