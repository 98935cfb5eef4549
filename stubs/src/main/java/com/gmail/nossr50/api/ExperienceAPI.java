// Stand-in for the mcMMO API (com.gmail.nossr50.api.ExperienceAPI): skill levels and XP per player, kept by host.plugins.McMMOPlugin.
package com.gmail.nossr50.api;

import com.gmail.nossr50.api.exceptions.InvalidPlayerException;
import com.gmail.nossr50.api.exceptions.McMMOPlayerNotFoundException;
import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import host.plugins.McMMOPlugin;
import host.plugins.McMMOPlugin.Profile;

import java.util.UUID;

import org.bukkit.entity.Player;

/** Levels and experience. */
public final class ExperienceAPI {
    private ExperienceAPI() {
    }

    public static boolean isValidSkillType(String skillType) {
        return PrimarySkillType.getSkill(skillType) != null;
    }

    public static int getLevel(Player player, PrimarySkillType skill) {
        return profile(player).level(check(skill));
    }

    public static int getLevelOffline(UUID uuid, String skillType) {
        Profile p = McMMOPlugin.get().profile(uuid);
        if (p == null) {
            throw new InvalidPlayerException();
        }
        return p.level(skill(skillType));
    }

    public static int getPowerLevel(Player player) {
        return profile(player).powerLevel();
    }

    public static int getPowerLevelCap() {
        return McMMOPlugin.get().powerLevelCap();
    }

    public static int getXP(Player player, String skillType) {
        return profile(player).xp(skill(skillType));
    }

    /** XP needed in total for the next level of the skill. */
    public static int getXPToNextLevel(Player player, String skillType) {
        return McMMOPlugin.xpForLevel(profile(player).level(skill(skillType)));
    }

    /** 1-based position of the player among all profiles by level in the skill. */
    public static int getPlayerRankSkill(UUID uuid, String skillType) {
        Profile p = McMMOPlugin.get().profile(uuid);
        if (p == null) {
            throw new InvalidPlayerException();
        }
        return McMMOPlugin.get().rank(uuid, skill(skillType));
    }

    public static void setLevel(Player player, String skillType, int level) {
        profile(player).setLevel(skill(skillType), level);
    }

    public static void addLevel(Player player, String skillType, int levels) {
        Profile p = profile(player);
        PrimarySkillType s = skill(skillType);
        p.setLevel(s, p.level(s) + levels);
    }

    /**
     * The gain reason and the unshared flag are ignored here. mcMMO reads the reason, and unless
     * the gain is unshared it lets party members share the XP.
     */
    public static void addXP(Player player, String skillType, int xp, String xpGainReason, boolean isUnshared) {
        McMMOPlugin.get().addXp(player, skill(skillType), xp);
    }

    private static Profile profile(Player player) {
        if (player == null) {
            throw new McMMOPlayerNotFoundException(null);
        }
        return McMMOPlugin.get().profile(player);
    }

    private static PrimarySkillType skill(String name) {
        return check(PrimarySkillType.getSkill(name));
    }

    private static PrimarySkillType check(PrimarySkillType skill) {
        if (skill == null) {
            // An unknown skill name gives IllegalArgumentException in this stub, where mcMMO
            // throws its InvalidSkillException.
            throw new IllegalArgumentException("Invalid skill type");
        }
        return skill;
    }
}
