/*
 * Declares the state and accessors a machine type exposes: owner, on/off toggle, party members,
 * two bank balances, a location and an amount. Fields in an interface are implicitly public static
 * final constants shared by every implementer, not per-machine state, so each implementation keeps
 * its own fields behind these methods.
 */
package com.garnorel.rdq.Core;

import java.util.HashSet;
import java.util.Set;

public interface RMachine {

    String uuid = "";
    String player = "";
    boolean toggle = false;
    @Deprecated
    boolean trustParty = false;
    @Deprecated
    boolean trustTown = false;
    Set<String> party = new HashSet<>();
    double bankVault = 0;
    double bankCustom = 0;
    RLocation rLocation = new RLocation();
    int amount = 0;

    String getUuid();
    String getPlayer();
    void setPlayer(String player);
    boolean isToggle();
    void setToggle(boolean toggle);
    @Deprecated
    boolean isTrustParty();
    @Deprecated
    void setTrustParty(boolean trustParty);
    @Deprecated
    boolean isTrustTown();
    @Deprecated
    void setTrustTown(boolean trustTown);
    Set<String> getParty();
    double getBankVault();
    void setBankVault(double bankVault);
    double getBankCustom();
    void setBankCustom(double bankCustom);
    RLocation getRLocation();
    void setAmount(int amount);
}
