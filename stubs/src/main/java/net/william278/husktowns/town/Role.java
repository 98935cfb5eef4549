// Stand-in for the HuskTowns API (net.william278.husktowns.town.Role): a town role; the highest weight is the mayor.
package net.william278.husktowns.town;

/** A town role. */
public class Role {
    private final int weight;
    private final String name;

    public Role(int weight, String name) {
        this.weight = weight;
        this.name = name;
    }

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }
}
