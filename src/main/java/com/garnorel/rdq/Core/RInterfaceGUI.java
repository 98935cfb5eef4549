/*
 * Declares per-player accessors for identity, a toggle, party and town trust, party members, two
 * bank balances, a location and an amount, which implementing classes back with their own state.
 */
package com.garnorel.rdq.Core;

import java.util.HashSet;
import java.util.Set;

public interface RInterfaceGUI {
    /**
     * Interface fields are implicitly static and final, so these are shared constants rather than
     * per-instance state.
     */
    public String uuid= "";
    public String player = "";
    public boolean toggle = false;
    public boolean trustParty = false;
    public boolean trustTown = false;
    /**
     * This single static HashSet is shared by every implementer; its reference is final, but its
     * contents can still change.
     */
    public Set<String> party = new HashSet<String>();
    public double bankVault = 0;
    public double bankCustom = 0;
    public RLocation rLocation = new RLocation();
    public int amount = 0;

    String getUuid();
    String getPlayer();
    void setPlayer(String player);
    boolean isToggle();
    void setToggle(boolean toggle);
    boolean isTrustParty();
    void setTrustParty(boolean trustParty);
    boolean isTrustTown();
    void setTrustTown(boolean trustTown);
    Set<String> getParty();
    double getBankVault();
    void setBankVault(double bankVault);
    double getBankCustom();
    void setBankCustom(double bankCustom);
    RLocation getRLocation();
    void setAmount(int amount);
}
