package com.garnorel.rdq.Passives;

/**
 * Exotic Mending: by chance, passes a mending repair on to a damaged item without Mending.
 * Loaded from the eMending section of passives.yml (Percent, Amount).
 */
public class ExoticMending extends RPassive implements Cloneable {
    private double percent;
    private double amount;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public ExoticMending clone() {
        ExoticMending cloned = (ExoticMending) super.clone();
        cloned.percent = this.percent;
        cloned.amount = this.amount;
        return cloned;
    }

    /**
     * @param percent chance from 0 to 1 that a mending repair is shared.
     */
    public void setPercent(double percent) {
        this.percent = percent;
    }

    /**
     * @param amount share of the repair given to the other item.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * @return chance from 0 to 1 that a mending repair is shared.
     */
    public double getPercent() {
        return percent;
    }

    /**
     * @return share of the repair given to the other item.
     */
    public double getAmount() {
        return amount;
    }
}
