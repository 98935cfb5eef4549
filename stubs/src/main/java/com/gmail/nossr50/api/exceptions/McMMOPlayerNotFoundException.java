// Stand-in for the mcMMO API (com.gmail.nossr50.api.exceptions.McMMOPlayerNotFoundException): an online player without a loaded profile.
package com.gmail.nossr50.api.exceptions;

/** Thrown when a player's profile is not loaded. */
public class McMMOPlayerNotFoundException extends RuntimeException {
    public McMMOPlayerNotFoundException(Object player) {
        super("McMMOPlayer object was not found for [" + player + "]");
    }
}
