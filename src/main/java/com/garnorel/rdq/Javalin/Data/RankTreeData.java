/*
 * Immutable record of an int tier and a list reference stored as passed.
 */
package com.garnorel.rdq.Javalin.Data;

import java.util.List;

public record RankTreeData(int tier, List<String> ranks)
{
}
