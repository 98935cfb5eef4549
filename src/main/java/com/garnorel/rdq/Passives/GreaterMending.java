package com.garnorel.rdq.Passives;

/**
 * Greater Mending: by chance, raises a mending repair by a share of itself.
 * Loaded from the gMending section of passives.yml (Percent, Amount).
 */
public class GreaterMending extends RPassive implements Cloneable {
    private double percent;
    private double amount;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public GreaterMending clone() {
        GreaterMending cloned = (GreaterMending) super.clone();
        cloned.percent = this.percent;
        cloned.amount = this.amount;
        return cloned;
    }

    /**
     * @param percent chance from 0 to 1 that a mending repair is raised.
     */
    public void setPercent(double percent) {
        this.percent = percent;
    }

    /**
     * @param amount share of the repair added on top, e.g. 1 doubles it.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * @return chance from 0 to 1 that a mending repair is raised.
     */
    public double getPercent() {
        return percent;
    }

    /**
     * @return share of the repair added on top, e.g. 1 doubles it.
     */
    public double getAmount() {
        return amount;
    }
}
