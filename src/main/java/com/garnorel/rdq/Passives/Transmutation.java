/*
 * Holds three integer settings (golden apple, golden carrot and enchanted golden apple) for an
 * RPassive subtype, read and written through plain accessors. clone() duplicates a configured
 * instance by copying these counts onto the object the parent's clone returns.
 */
package com.garnorel.rdq.Passives;

public class Transmutation extends RPassive implements Cloneable {

    private int goldenApple;
    private int goldenCarrot;
    private int enchantedGoldenApple;

    // Used to create a new Transmutation object from an old one
    @Override
    public Transmutation clone() {
        // The cast relies on the parent's clone returning an object of this runtime class.
        Transmutation transmutation = (Transmutation) super.clone();
        // Each count is copied explicitly onto the clone after the parent's copy step.
        transmutation.goldenApple = this.goldenApple;
        transmutation.goldenCarrot = this.goldenCarrot;
        transmutation.enchantedGoldenApple = this.enchantedGoldenApple;
        return transmutation;
    }

    // Setters
    public void setGoldenApple(int goldenApple){
        this.goldenApple = goldenApple;
    }

    public void setGoldenCarrot(int goldenCarrot){
        this.goldenCarrot = goldenCarrot;
    }

    public void setEnchantedGoldenApple(int enchantedGoldenApple){
        this.enchantedGoldenApple = enchantedGoldenApple;
    }

    // Getters
    public int getGoldenApple(){
        return this.goldenApple;
    }

    public int getGoldenCarrot(){
        return this.goldenCarrot;
    }

    public int getEnchantedGoldenApple(){
        return this.enchantedGoldenApple;
    }
}
