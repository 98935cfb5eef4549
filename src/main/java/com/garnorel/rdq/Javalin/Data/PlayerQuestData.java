/*
 * Immutable record pairing a date string with two integer quest counts.
 */
package com.garnorel.rdq.Javalin.Data;

public record PlayerQuestData(String date, int totalQuestRelevant, int totalQuests)
{
}
