// Stand-in for the HuskTowns API (net.william278.husktowns.town.Town): a town with members (UUID to role weight), a mayor and claimed chunks.
package net.william278.husktowns.town;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** A town. */
public class Town {
    private final String name;
    private final Map<UUID, Integer> members = new LinkedHashMap<>();
    private final Set<String> claims = new LinkedHashSet<>();

    public Town(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Member UUID to role weight. */
    public Map<UUID, Integer> getMembers() {
        return members;
    }

    /** The member with the highest role weight. */
    public UUID getMayor() {
        return members.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    /** Claimed chunks as "world:x:z". */
    public Set<String> getClaims() {
        return claims;
    }

    public int getClaimCount() {
        return claims.size();
    }
}
