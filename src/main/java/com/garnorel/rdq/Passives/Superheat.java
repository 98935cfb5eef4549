package com.garnorel.rdq.Passives;

/**
 * Superheat: unlocks the recipes that smelt ores into stacks of ingots at the crafting table.
 * Loaded from the Superheat section of passives.yml (Cost.Iron, Cost.Gold, Cost.Copper).
 */
public class Superheat extends RPassive implements Cloneable {
    private int iron;
    private int gold;
    private int copper;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public Superheat clone() {
        Superheat cloned = (Superheat) super.clone();
        cloned.iron = this.iron;
        cloned.gold = this.gold;
        cloned.copper = this.copper;
        return cloned;
    }

    /**
     * @param iron number of iron ores the iron recipes take
     */
    public void setIron(int iron) {
        this.iron = iron;
    }

    /**
     * @param gold number of gold ores the gold recipes take
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * @param copper number of copper ores the copper recipes take
     */
    public void setCopper(int copper) {
        this.copper = copper;
    }

    /**
     * @return number of iron ores the iron recipes take
     */
    public int getIron() {
        return iron;
    }

    /**
     * @return number of gold ores the gold recipes take
     */
    public int getGold() {
        return gold;
    }

    /**
     * @return number of copper ores the copper recipes take
     */
    public int getCopper() {
        return copper;
    }
}
