// Stand-in for the Towny API (com.palmergames.bukkit.towny.exceptions.TownyException): a Towny operation failed.
package com.palmergames.bukkit.towny.exceptions;

/** A Towny failure. */
public class TownyException extends Exception {
    public TownyException(String message) {
        super(message);
    }
}
