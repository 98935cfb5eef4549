// Stand-in for the mcMMO API (com.gmail.nossr50.api.SkillAPI): skill name lists.
package com.gmail.nossr50.api;

import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import java.util.ArrayList;
import java.util.List;

/** Skill lists. */
public final class SkillAPI {
    private SkillAPI() {
    }

    /** Names of the skills that are not child skills. */
    public static List<String> getNonChildSkills() {
        List<String> names = new ArrayList<>();
        for (PrimarySkillType t : PrimarySkillType.values()) {
            if (!t.isChildSkill()) {
                names.add(t.name());
            }
        }
        return names;
    }
}
