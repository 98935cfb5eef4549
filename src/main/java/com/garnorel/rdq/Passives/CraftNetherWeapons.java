/*
 * Keeps one bonus item name as a string for a passive and copies it onto the result of RPassive's
 * clone when that result is a CraftNetherWeapons.
 */
package com.garnorel.rdq.Passives;

public class CraftNetherWeapons extends RPassive {
    private String bonusItem;
    @Override
    public RPassive clone() {
        RPassive rPassive = super.clone();
        // The copy is skipped if the parent clone returns a different RPassive type.
        if(rPassive instanceof CraftNetherWeapons){
            CraftNetherWeapons p = (CraftNetherWeapons) rPassive;
            p.bonusItem = this.bonusItem;
        }
        return rPassive;
    }

    public String getBonusItem() {
        return bonusItem;
    }

    public void setBonusItem(String bonusItem) {
        this.bonusItem = bonusItem;
    }
}
