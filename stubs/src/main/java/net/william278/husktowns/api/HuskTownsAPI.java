// Stand-in for the HuskTowns API (net.william278.husktowns.api.HuskTownsAPI): users and their towns, kept by host.plugins.HuskTownsPlugin.
package net.william278.husktowns.api;

import host.plugins.HuskTownsPlugin;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.william278.husktowns.town.Member;
import net.william278.husktowns.user.User;

/** HuskTowns lookups. */
public final class HuskTownsAPI {
    private static final HuskTownsAPI INSTANCE = new HuskTownsAPI();

    private HuskTownsAPI() {
    }

    public static HuskTownsAPI getInstance() {
        HuskTownsPlugin.get();
        return INSTANCE;
    }

    /** The user with that UUID, if known (completed at once). */
    public CompletableFuture<Optional<User>> getUser(UUID uuid) {
        return CompletableFuture.completedFuture(Optional.ofNullable(HuskTownsPlugin.get().users().get(uuid)));
    }

    /** The user's town membership, if any. */
    public Optional<Member> getUserTown(User user) {
        return HuskTownsPlugin.get().membership(user);
    }
}
