package com.garnorel.rdq.Passives;

/**
 * Split Mending: by chance, passes a mending repair on to another damaged item that has Mending.
 * Loaded from the sMending section of passives.yml (Percent, Amount).
 */
public class SplitMending extends RPassive implements Cloneable {
    private double percent;
    private double amount;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public SplitMending clone() {
        SplitMending cloned = (SplitMending) super.clone();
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
