/*
 * Immutable record of three strings: uuid, type and value.
 */
package com.garnorel.rdq.Javalin.Data;

public record RStatDateWeb(String uuid, String type, String value)
{
}
