/*
 * Immutable record of ten string components; cooldown and limit are strings, not numbers.
 */
package com.garnorel.rdq.Javalin.Data;

public record QuestAdminData(String id, String title, String material, String coolDown, String limit, String discord,
							 String logger, String broadcast, String player, String completedMessage)
{
}
