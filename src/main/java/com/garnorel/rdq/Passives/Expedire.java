package com.garnorel.rdq.Passives;

/**
 * Expedire: unlocks the recipe that crafts wheat from seeds. Loaded from the Expedire section of
 * passives.yml (Cost.Seeds).
 */
public class Expedire extends RPassive implements Cloneable {
    private int seeds;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public Expedire clone() {
        Expedire cloned = (Expedire) super.clone();
        cloned.seeds = this.seeds;
        return cloned;
    }

    /**
     * @param seeds number of wheat seeds the recipe takes (at most nine)
     */
    public void setSeeds(int seeds) {
        this.seeds = seeds;
    }

    /**
     * @return number of wheat seeds the recipe takes
     */
    public int getSeeds() {
        return seeds;
    }
}
