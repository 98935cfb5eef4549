package com.garnorel.rdq.Passives;

/**
 * Storage Sage: shows particles above the chests that hold a searched item. Loaded from the sage
 * section of passives.yml (xOffset, yOffset, zOffset, WaitLast, Duration, Height).
 */
public class StorageSage extends RPassive implements Cloneable {
    private double xOffset;
    private double yOffset;
    private double zOffset;
    private boolean waitLast;
    private int duration;
    private int height;

    /**
     * @return a copy of this passive with its own base lists
     */
    @Override
    public StorageSage clone() {
        StorageSage cloned = (StorageSage) super.clone();
        cloned.xOffset = this.xOffset;
        cloned.yOffset = this.yOffset;
        cloned.zOffset = this.zOffset;
        cloned.waitLast = this.waitLast;
        cloned.duration = this.duration;
        cloned.height = this.height;
        return cloned;
    }

    /**
     * @param xOffset x offset of the particles from the chest corner
     */
    public void setXOffset(double xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * @param yOffset y offset of the particles from the chest
     */
    public void setYOffset(double yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * @param zOffset z offset of the particles from the chest corner
     */
    public void setZOffset(double zOffset) {
        this.zOffset = zOffset;
    }

    /**
     * @param waitLast true to let a running search finish before a new one starts
     */
    public void setWaitLast(boolean waitLast) {
        this.waitLast = waitLast;
    }

    /**
     * @param duration seconds the particles stay
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @param height vertical search range in blocks
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * @return x offset of the particles from the chest corner
     */
    public double getXOffset() {
        return xOffset;
    }

    /**
     * @return y offset of the particles from the chest
     */
    public double getYOffset() {
        return yOffset;
    }

    /**
     * @return z offset of the particles from the chest corner
     */
    public double getZOffset() {
        return zOffset;
    }

    /**
     * @return true to let a running search finish before a new one starts
     */
    public boolean isWaitLast() {
        return waitLast;
    }

    /**
     * @return seconds the particles stay
     */
    public int getDuration() {
        return duration;
    }

    /**
     * @return vertical search range in blocks
     */
    public int getHeight() {
        return height;
    }
}
