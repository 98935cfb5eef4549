// Stand-in for the mcMMO plugin: per-player skill levels and XP, parties, and the level-up/fishing/brew events.
package host.plugins;

import com.gmail.nossr50.datatypes.skills.PrimarySkillType;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;
import com.gmail.nossr50.events.skills.alchemy.McMMOPlayerBrewEvent;
import com.gmail.nossr50.events.skills.fishing.McMMOPlayerFishingEvent;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.BrewingStand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** mcMMO: profiles (levels, XP) and parties, behind com.gmail.nossr50.api. */
public class McMMOPlugin extends JavaPlugin {
    private static volatile McMMOPlugin instance;
    private final Map<UUID, Profile> profiles = new ConcurrentHashMap<>();
    private final Map<String, LinkedHashMap<UUID, String>> parties = new ConcurrentHashMap<>();
    private volatile int powerLevelCap = Integer.MAX_VALUE;

    /** One player's levels and XP. */
    public static final class Profile {
        private final Map<PrimarySkillType, Integer> levels = new EnumMap<>(PrimarySkillType.class);
        private final Map<PrimarySkillType, Integer> xp = new EnumMap<>(PrimarySkillType.class);

        public synchronized int level(PrimarySkillType skill) {
            return levels.getOrDefault(skill, 0);
        }

        public synchronized void setLevel(PrimarySkillType skill, int level) {
            levels.put(skill, Math.max(0, level));
        }

        public synchronized int xp(PrimarySkillType skill) {
            return xp.getOrDefault(skill, 0);
        }

        /** Sum of the levels of the non-child skills. */
        public synchronized int powerLevel() {
            int sum = 0;
            for (Map.Entry<PrimarySkillType, Integer> e : levels.entrySet()) {
                sum += e.getKey().isChildSkill() ? 0 : e.getValue();
            }
            return sum;
        }

        /** Adds XP and returns the levels gained. */
        synchronized int addXp(PrimarySkillType skill, int amount) {
            int have = xp(skill) + amount;
            int level = level(skill);
            int gained = 0;
            while (have >= xpForLevel(level)) {
                have -= xpForLevel(level);
                level++;
                gained++;
            }
            xp.put(skill, have);
            levels.put(skill, level);
            return gained;
        }
    }

    @Override
    public void onEnable() {
        instance = this;
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    /** The enabled mcMMO stand-in. */
    public static McMMOPlugin get() {
        McMMOPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("mcMMO is not enabled");
        }
        return p;
    }

    /** XP needed to go from a level to the next (linear curve). */
    public static int xpForLevel(int level) {
        return 1020 + 20 * level;
    }

    /** An online player's profile, created on first use. */
    public Profile profile(Player player) {
        return profiles.computeIfAbsent(player.getUniqueId(), u -> new Profile());
    }

    /** A stored profile, or null. */
    public Profile profile(UUID uuid) {
        return profiles.get(uuid);
    }

    public int powerLevelCap() {
        return powerLevelCap;
    }

    /** 1 + the number of profiles with a higher level in the skill. */
    public int rank(UUID uuid, PrimarySkillType skill) {
        int mine = profiles.get(uuid).level(skill);
        return 1 + (int) profiles.values().stream().filter(p -> p.level(skill) > mine).count();
    }

    /** Adds XP; each level gained fires McMMOPlayerLevelUpEvent. */
    public void addXp(Player player, PrimarySkillType skill, int amount) {
        int gained = profile(player).addXp(skill, amount);
        for (int i = 0; i < gained; i++) {
            StandIns.fire(this, new McMMOPlayerLevelUpEvent(player, skill, 1));
        }
    }

    /** Name of the party holding a player, or null. */
    public String partyOf(UUID uuid) {
        for (Map.Entry<String, LinkedHashMap<UUID, String>> e : parties.entrySet()) {
            if (e.getValue().containsKey(uuid)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Members of a party (UUID to name). */
    public Map<UUID, String> members(String party) {
        return parties.getOrDefault(party, new LinkedHashMap<>());
    }

    // ---- helpers for tests and host verbs ----

    /** Sets a player's level in a skill (name any case). */
    public static void setLevel(Player player, String skill, int level) {
        get().profile(player).setLevel(PrimarySkillType.valueOf(skill.toUpperCase()), level);
    }

    /** Adds levels to a skill and fires McMMOPlayerLevelUpEvent once per level. */
    public static void levelUp(Player player, String skill, int levels) {
        PrimarySkillType s = PrimarySkillType.valueOf(skill.toUpperCase());
        Profile p = get().profile(player);
        p.setLevel(s, p.level(s) + levels);
        for (int i = 0; i < levels; i++) {
            StandIns.fire(get(), new McMMOPlayerLevelUpEvent(player, s, 1));
        }
    }

    /** Gives fishing XP and fires McMMOPlayerFishingEvent. */
    public static void fish(Player player, int xp) {
        get().addXp(player, PrimarySkillType.FISHING, xp);
        StandIns.fire(get(), new McMMOPlayerFishingEvent(player));
    }

    /** Fires McMMOPlayerBrewEvent for a brewing stand. */
    public static void brew(Player player, BrewingStand stand) {
        StandIns.fire(get(), new McMMOPlayerBrewEvent(player, stand));
    }

    /** Puts a player in a party (leaving any other). */
    public static void joinParty(Player player, String party) {
        McMMOPlugin p = get();
        p.parties.values().forEach(m -> m.remove(player.getUniqueId()));
        p.parties.computeIfAbsent(party, k -> new LinkedHashMap<>()).put(player.getUniqueId(), player.getName());
    }
}
