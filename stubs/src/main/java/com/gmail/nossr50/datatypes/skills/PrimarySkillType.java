// Stand-in for the mcMMO API (com.gmail.nossr50.datatypes.skills.PrimarySkillType): the skills; SALVAGE and SMELTING are child skills.
package com.gmail.nossr50.datatypes.skills;

import java.util.Locale;

/** mcMMO skills. */
public enum PrimarySkillType {
    ACROBATICS, ALCHEMY, ARCHERY, AXES, EXCAVATION, FISHING, HERBALISM, MINING, REPAIR,
    SALVAGE(true), SMELTING(true), SWORDS, TAMING, UNARMED, WOODCUTTING;

    private final boolean child;

    PrimarySkillType() {
        this(false);
    }

    PrimarySkillType(boolean child) {
        this.child = child;
    }

    public boolean isChildSkill() {
        return child;
    }

    /** The skill named (any case), or null. */
    public static PrimarySkillType getSkill(String name) {
        if (name == null) {
            return null;
        }
        for (PrimarySkillType t : values()) {
            if (t.name().equals(name.toUpperCase(Locale.ROOT))) {
                return t;
            }
        }
        return null;
    }
}
