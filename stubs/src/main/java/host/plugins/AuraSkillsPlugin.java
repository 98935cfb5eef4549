// Stand-in for the AuraSkills plugin: skill levels and XP per user behind the served AuraSkills API (AuraSkillsApi/SkillsUser as Proxies), with its XP-gain and level-up events.
package host.plugins;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.AuraSkillsProvider;
import dev.aurelium.auraskills.api.event.skill.SkillLevelUpEvent;
import dev.aurelium.auraskills.api.event.skill.XpGainEvent;
import dev.aurelium.auraskills.api.skill.Skill;
import dev.aurelium.auraskills.api.skill.Skills;
import dev.aurelium.auraskills.api.source.XpSource;
import dev.aurelium.auraskills.api.user.SkillsUser;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** AuraSkills: users' levels and XP, registered with AuraSkillsProvider. */
public class AuraSkillsPlugin extends JavaPlugin {
    private static volatile AuraSkillsPlugin instance;
    private final Map<UUID, Data> users = new ConcurrentHashMap<>();

    /** One user's levels and XP by skill name (levels start at 1). */
    static final class Data {
        final Map<String, Integer> levels = new ConcurrentHashMap<>();
        final Map<String, Double> xp = new ConcurrentHashMap<>();

        int level(Skill s) {
            return levels.getOrDefault(s.name(), 1);
        }
    }

    @Override
    public void onEnable() {
        instance = this;
        Map<String, Proxies.Body> b = Proxies.bodies();
        b.put("getUser", a -> user((UUID) a[0]));
        Proxies.registerProvider(AuraSkillsProvider.class, AuraSkillsApi.class, Proxies.of(AuraSkillsApi.class, "AuraSkills", b));
    }

    @Override
    public void onDisable() {
        Proxies.registerProvider(AuraSkillsProvider.class, AuraSkillsApi.class, null);
        instance = null;
    }

    /** The enabled AuraSkills stand-in. */
    public static AuraSkillsPlugin get() {
        AuraSkillsPlugin p = instance;
        if (p == null) {
            throw new IllegalStateException("AuraSkills is not enabled");
        }
        return p;
    }

    /** XP needed to go from a level to the next. */
    public static double xpForLevel(int level) {
        return 100.0 * level;
    }

    /** A SkillsUser proxy over the user's data. */
    SkillsUser user(UUID uuid) {
        Data d = users.computeIfAbsent(uuid, u -> new Data());
        Map<String, Proxies.Body> b = Proxies.bodies();
        b.put("getSkillLevel", a -> d.level((Skill) a[0]));
        b.put("setSkillLevel", a -> d.levels.put(((Skill) a[0]).name(), Math.max(1, (Integer) a[1])));
        b.put("getPowerLevel", a -> Arrays.stream(Skills.values()).mapToInt(d::level).sum());
        SkillsUser[] self = new SkillsUser[1];
        b.put("addSkillXp", a -> {
            addXp(uuid, d, self[0], (Skill) a[0], (Double) a[1], null);
            return null;
        });
        self[0] = Proxies.of(SkillsUser.class, d, b);
        return self[0];
    }

    /** XpGainEvent (cancellable, amount changeable) if online, then the gain; source null for XP given through the API. */
    private void addXp(UUID uuid, Data d, SkillsUser user, Skill skill, double amount, XpSource source) {
        Player player = Bukkit.getPlayer(uuid);
        if (player != null) {
            XpGainEvent event = new XpGainEvent(player, user, skill, source, amount);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                return;
            }
            amount = event.getAmount();
        }
        gain(player, d, user, skill, amount);
    }

    /** Adds XP, levelling up with SkillLevelUpEvent per level while online. */
    private void gain(Player player, Data d, SkillsUser user, Skill skill, double amount) {
        double have = d.xp.getOrDefault(skill.name(), 0.0) + amount;
        int level = d.level(skill);
        while (have >= xpForLevel(level)) {
            have -= xpForLevel(level);
            level++;
            d.levels.put(skill.name(), level);
            if (player != null) {
                StandIns.fire(this, new SkillLevelUpEvent(player, user, skill, level));
            }
        }
        d.xp.put(skill.name(), have);
    }

    // ---- helpers for tests and host verbs ----

    /** Sets a user's level in a skill (name of a Skills constant, any case). */
    public static void setLevel(UUID uuid, String skill, int level) {
        get().user(uuid).setSkillLevel(Skills.valueOf(skill.toUpperCase()), level);
    }

    /** A user's level in a skill. */
    public static int level(UUID uuid, String skill) {
        return get().user(uuid).getSkillLevel(Skills.valueOf(skill.toUpperCase()));
    }

    /** Gives XP as an action would: XpGainEvent, then SkillLevelUpEvent per level gained. */
    public static void addXp(Player player, String skill, double xp) {
        AuraSkillsPlugin p = get();
        Data d = p.users.computeIfAbsent(player.getUniqueId(), u -> new Data());
        Map<String, Proxies.Body> b = Proxies.bodies();
        b.put("name", a -> skill.toUpperCase());
        p.addXp(player.getUniqueId(), d, p.user(player.getUniqueId()), Skills.valueOf(skill.toUpperCase()), xp, Proxies.of(XpSource.class, skill, b));
    }
}
