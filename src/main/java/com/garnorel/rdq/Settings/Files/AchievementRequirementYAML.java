/*
 * Immutable record that groups the six string fields of one achievement requirement.
 */
package com.garnorel.rdq.Settings.Files;

public record AchievementRequirementYAML(String id, String type, String condition, String path, String argument, String result) {
}
