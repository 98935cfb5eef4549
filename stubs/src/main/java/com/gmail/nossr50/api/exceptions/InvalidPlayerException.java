// Stand-in for the mcMMO API (com.gmail.nossr50.api.exceptions.InvalidPlayerException): no mcMMO profile for an offline lookup.
package com.gmail.nossr50.api.exceptions;

/** Thrown when no profile exists for a player. */
public class InvalidPlayerException extends RuntimeException {
    public InvalidPlayerException() {
        super("That player does not exist in the database.");
    }
}
