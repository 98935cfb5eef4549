package com.garnorel.rdq.Javalin.Data;

/**
 * d.type, d.uuid, d.value
 */
public record StatData(String type, String uuid, String value)
{
}
