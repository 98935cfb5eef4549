/*
 * Holds a list of item names, a playerDamaged integer and an in-town flag as settings for an
 * RPassive subtype, with an accessor pair for each. clone() yields a copy whose item list is
 * separate from this one.
 */
package com.garnorel.rdq.Passives;

import java.util.ArrayList;
import java.util.List;

public class Walker extends RPassive implements Cloneable {

    private List<String> items;
    private int playerDamaged;
    private boolean inTownRequired;

    // Used to create a new Walker object from an old one
    @Override
    public Walker clone() {
        Walker walker = (Walker) super.clone();
        // Only items is rebuilt here; a null items list makes the copy constructor throw
        // NullPointerException.
        walker.items = new ArrayList<String>(this.items);
        return walker;
    }

    // Getters
    public List<String> getItems() {
        return this.items;
    }

    public int getPlayerDamaged() {
        return this.playerDamaged;
    }

    public boolean isInTownRequired() {
        return this.inTownRequired;
    }

    // Setters
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setPlayerDamaged(int playerDamaged) {
        this.playerDamaged = playerDamaged;
    }

    public void setInTownRequired(boolean inTownRequired) {
        this.inTownRequired = inTownRequired;
    }
}
