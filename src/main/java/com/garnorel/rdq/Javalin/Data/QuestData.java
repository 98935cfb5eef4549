/*
 * Immutable record holding only an id and a title string.
 */
package com.garnorel.rdq.Javalin.Data;

public record QuestData(String id, String title)
{
}
