/*
 * Immutable message entry: broadcast and player flags, plus text fields.
 */
package com.garnorel.rdq.Settings;

public record Messages(
        String id,
        boolean broadcast,
        boolean player,
        String logger,
        String discord,
        String message
) {
}
