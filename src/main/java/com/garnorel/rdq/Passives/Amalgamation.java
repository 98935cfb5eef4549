/*
 * Holds one speed value for a passive, set and read through plain accessors, and carries it onto
 * copies made by clone.
 */
package com.garnorel.rdq.Passives;

public class Amalgamation extends RPassive {
    private double speed;
    @Override
    public RPassive clone() {
        RPassive rPassive = super.clone();
        // The cast runs only when RPassive's clone returns an Amalgamation, so the speed is copied
        // just in that case.
        if(rPassive instanceof Amalgamation){
            Amalgamation p = (Amalgamation) rPassive;
            p.speed = this.speed;
        }
        return rPassive;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getSpeed() {
        return speed;
    }


}
