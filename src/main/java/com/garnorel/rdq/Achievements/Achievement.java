package com.garnorel.rdq.Achievements;

import java.util.List;

/**
 * The Achievement record. This holds each achievement.
 */
public record Achievement (
        String uuid,
        String title,
        String material,
        List<String> lore,
        String prefix,
        String suffix,
        int tier,
        List<ARequirement> aRequirements
) {}
