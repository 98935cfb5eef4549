/*
 * Holds a percent, an amount and a list of potion names as settings for an RPassive subtype.
 * clone() duplicates an instance, copying both doubles and giving the copy its own potion list.
 */
package com.garnorel.rdq.Passives;

import java.util.ArrayList;
import java.util.List;

public class Twinbrew extends RPassive implements Cloneable {

    private double percent;
    private double amount;
    private List<String> potions;

    // Used to create a new Twinbrew object from an old one
    @Override
    public Twinbrew clone() {
        Twinbrew twinbrew = (Twinbrew) super.clone();
        twinbrew.percent = this.percent;
        twinbrew.amount = this.amount;
        // Potions must be set before cloning, since ArrayList's copy constructor throws
        // NullPointerException on null; the new list shares only the strings.
        twinbrew.potions = new ArrayList<String>(this.potions);
        return twinbrew;
    }

    // Setters
    public void setPercent(double percent){
        this.percent = percent;
    }

    public void setAmount(double amount){
        this.amount = amount;
    }

    public void setPotions(List<String> potions){
        // Keeps the caller's list itself, so the caller's later edits show through getPotions().
        this.potions = potions;
    }

    // Getters
    public double getPercent(){
        return this.percent;
    }

    public double getAmount(){
        return this.amount;
    }

    public List<String> getPotions(){
        return this.potions;
    }
}
