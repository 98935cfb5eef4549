package com.garnorel.rdq.Passives;

/**
 * Crystallize: unlocks the recipe that turns an amethyst block back into shards. Loaded from the
 * Crystallize section of passives.yml (Amount).
 */
public class Crystallize extends RPassive implements Cloneable {
    private int amount;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public Crystallize clone() {
        Crystallize cloned = (Crystallize) super.clone();
        cloned.amount = this.amount;
        return cloned;
    }

    /**
     * @param amount number of shards one block gives
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * @return number of shards one block gives
     */
    public int getAmount() {
        return amount;
    }
}
