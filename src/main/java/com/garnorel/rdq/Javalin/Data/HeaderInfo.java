/*
 * Immutable record of six strings plus a double raindrops amount.
 */
package com.garnorel.rdq.Javalin.Data;

public record HeaderInfo(String mcUser, String status, String raindropName, double raindrops, String economySymbol,
						 String economy, String lastSeen) {
}
