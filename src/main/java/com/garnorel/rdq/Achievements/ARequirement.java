package com.garnorel.rdq.Achievements;

/**
 * A requirement for an achievement.
 */
public record ARequirement (String type, String condition, String path, String argument, String result) {
}
