/*
 * Immutable record of an id and a title string, the same shape as QuestData.
 */
package com.garnorel.rdq.Javalin.Data;

public record RankListData(String id, String title)
{
}
