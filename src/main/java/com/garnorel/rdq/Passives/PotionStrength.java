/*
 * Holds a percent, a double amount and a list of potion names as strings for a passive. clone
 * builds on RPassive's clone and copies all three fields when the result is a PotionStrength.
 */
package com.garnorel.rdq.Passives;

import java.util.List;

public class PotionStrength extends RPassive {
    private double percent;
    private double amount;
    private List<String> potions;
    @Override
    public RPassive clone() {
        RPassive rPassive = super.clone();
        if(rPassive instanceof PotionStrength){
            PotionStrength p = (PotionStrength) rPassive;
            p.percent = this.percent;
            p.amount = this.amount;
            // The potions list is copied by reference, so the original and the clone share one
            // list.
            p.potions = this.potions;
        }
        return rPassive;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setPotions(List<String> potions) {
        this.potions = potions;
    }

    public double getPercent() {
        return percent;
    }

    public double getAmount() {
        return amount;
    }

    public List<String> getPotions() {
        return potions;
    }
}
