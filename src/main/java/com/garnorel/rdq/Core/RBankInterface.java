/*
 * Contract for machines with an owner, a toggle, vault and custom bank balances, a location and a
 * settable count. Its fields are implicitly static constants, not per-instance state.
 */
package com.garnorel.rdq.Core;

public interface RBankInterface {
    public String uuid = "";
    public String player = "";
    public boolean toggle = false;
    public RLocation rLocation = new RLocation();
    public int amount = 0;

    public String getUuid();

    public String getPlayer();

    public void setPlayer(String player);

    public boolean isToggle();

    public void setToggle(boolean toggle);

    public double getBankVault();

    public void setBankVault(double bankVault);

    public double getBankCustom();

    public void setBankCustom(double bankCustom);

    public RLocation getRLocation();

    public void setAmount(int amount);
}
