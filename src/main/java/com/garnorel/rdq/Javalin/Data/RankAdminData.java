/*
 * Immutable record of ten strings; weight and tier are kept as text, not numbers.
 */
package com.garnorel.rdq.Javalin.Data;

public record RankAdminData(String id, String title, String showRequirementsInGame, String luckPermsGroup,
							String prefix, String suffix, String weight, String tier, String requirements,
							String costs)
{
}
