/*
 * Immutable database connection settings; every field, port and flags included, stays an unparsed
 * String.
 */
package com.garnorel.rdq.Settings;

public record Database(
        String type,
        String connectionLimit,
        String address,
        String port,
        String database,
        String username,
        String password,
        String useSSL,
        String allowPublicKeyRetrieval,
        String showStats) {
}
