// Stand-in for the mcMMO API (com.gmail.nossr50.config.experience.ExperienceConfig): the experience bar colour per skill.
package com.gmail.nossr50.config.experience;

import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.boss.BarColor;

/** Experience settings; bar colours default by skill group and can be set. */
public final class ExperienceConfig {
    private static final ExperienceConfig INSTANCE = new ExperienceConfig();
    private final Map<PrimarySkillType, BarColor> colors = new EnumMap<>(PrimarySkillType.class);

    /**
     * The bar colours here are fixed defaults by skill group and change only through the setter;
     * mcMMO's own class reads each skill's bar colour from its experience configuration file.
     */
    private ExperienceConfig() {
        for (PrimarySkillType t : PrimarySkillType.values()) {
            colors.put(t, switch (t) {
                case AXES, SWORDS, ARCHERY, UNARMED, TAMING -> BarColor.RED;
                case MINING, EXCAVATION, WOODCUTTING, HERBALISM -> BarColor.GREEN;
                case FISHING, ACROBATICS -> BarColor.BLUE;
                case ALCHEMY -> BarColor.PURPLE;
                default -> BarColor.YELLOW;
            });
        }
    }

    public static ExperienceConfig getInstance() {
        return INSTANCE;
    }

    public BarColor getExperienceBarColor(PrimarySkillType skill) {
        return colors.get(skill);
    }

    public void setExperienceBarColor(PrimarySkillType skill, BarColor color) {
        colors.put(skill, color);
    }
}
