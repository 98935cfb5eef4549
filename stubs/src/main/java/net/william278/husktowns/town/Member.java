// Stand-in for the HuskTowns API (net.william278.husktowns.town.Member): a user's membership of a town with a role.
package net.william278.husktowns.town;

import net.william278.husktowns.user.User;

/** A town membership. */
public record Member(User user, Town town, Role role) {
}
