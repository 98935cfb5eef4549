// Stand-in for the HuskTowns API (net.william278.husktowns.user.User): a known player.
package net.william278.husktowns.user;

import java.util.UUID;

/** A HuskTowns user. */
public class User {
    private final UUID uuid;
    private final String username;

    public User(UUID uuid, String username) {
        this.uuid = uuid;
        this.username = username;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }
}
