package com.garnorel.rdq.Passives;

/**
 * Captis: shortens the lure time of a cast fishing hook. Loaded from the Captis section of
 * passives.yml (Rate).
 */
public class Captis extends RPassive implements Cloneable {
    private double rate;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public Captis clone() {
        Captis cloned = (Captis) super.clone();
        cloned.rate = this.rate;
        return cloned;
    }

    /**
     * @param rate factor applied to the hook's lure time, e.g. 0.5 halves it
     */
    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * @return factor applied to the hook's lure time
     */
    public double getRate() {
        return rate;
    }
}
