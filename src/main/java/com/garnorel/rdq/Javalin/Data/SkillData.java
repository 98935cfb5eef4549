/*
 * Immutable record of a skill label, a float percent and a color string.
 */
package com.garnorel.rdq.Javalin.Data;

public record SkillData(String skillName, float percent, String skillColor) {}
