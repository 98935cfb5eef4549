/*
 * JPA entity for a placed collector machine, stored in rcollectorinventory and keyed by uuid,
 * implementing RInterface, RMachine and RBankInterface. It holds the owner, an on/off toggle,
 * party members, vault and custom bank balances, a location and a collected count. It has the same
 * bank and toggle shape as RAutoCraftInventory but no item sets or serialized text. Toggle, trust,
 * party, bank, location and count accessors go through the per-instance lock, while uuid, player
 * and custom name are read and written directly.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Set;

@Entity
@Table(name = "rcollectorinventory")
public class RCollectorInventory implements Serializable, RInterface, RMachine, RBankInterface {
    @Transient
    static final private Object LOCK = new Object[0];
    @Transient
    final private Object lock = new Object[0];
    @Id
    @Column(name = "uuid")
    private String uuid;
    @Column(name = "player")
    private String player;
    @Column(name = "customname")
    private String customName;
    @Column(name = "toggle")
    private boolean toggle;
    /**
     * These deprecated flags are still persisted and can still be reached through their overriding
     * accessors.
     */
    @Deprecated
    @Column(name = "trust_party")
    private boolean trustParty;
    @Deprecated
    @Column(name = "trust_town")
    private boolean trustTown;
    /**
     * Member identifiers are stored in table party_members, joined on this uuid. The element
     * collection uses JPA's default lazy fetch, unlike the eager location.
     */
    @ElementCollection(targetClass = String.class)
    @CollectionTable(
            name = "party_members",
            joinColumns = @JoinColumn(name = "uuid")
    )
    @Column(name = "party_members")
    private Set<String> party;
    @Column(name = "bankvault")
    private double bankVault;
    @Column(name = "bankcustom")
    private double bankCustom;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * the lock. The ALL cascade carries persist and remove through to the location row.
     */
    @ManyToOne(fetch = FetchType.EAGER,
            cascade = CascadeType.ALL)
    @JoinColumn(name = "rlocation_uuid")
    RLocation rLocation;
    /**
     * Column collected; it starts at 0 from the full constructor and changes only through
     * setAmount.
     */
    @Column(name = "collected")
    private int amount;

    /**
     * Balances are taken as double directly. customName starts empty, and party and location are
     * stored by reference.
     */
    public RCollectorInventory(String uuid, String player, boolean toggle, boolean trustParty, boolean trustTown, Set<String> party, double bankVault, double bankCustom, RLocation rLocation) {
        this.uuid = uuid;
        this.player = player;
        this.toggle = toggle;
        this.trustParty = trustParty;
        this.trustTown = trustTown;
        this.party = party;
        this.bankVault = bankVault;
        this.bankCustom = bankCustom;
        this.rLocation = rLocation;
        this.amount = 0;
        this.customName = "";
    }

    public RCollectorInventory() {

    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getPlayer() {
        return player;
    }

    @Override
    public void setPlayer(String player) {
        this.player = player;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public boolean isToggle() {
        synchronized (lock) {
            return toggle;
        }
    }

    @Override
    public void setToggle(boolean toggle) {
        synchronized (lock) {
            this.toggle = toggle;
        }
    }

    @Override
    @Deprecated
    public boolean isTrustParty() {
        synchronized (lock) {
            return trustParty;
        }
    }

    @Override
    @Deprecated
    public void setTrustParty(boolean trustParty) {
        synchronized (lock) {
            this.trustParty = trustParty;
        }
    }

    @Override
    @Deprecated
    public boolean isTrustTown() {
        synchronized (lock) {
            return trustTown;
        }
    }

    @Override
    @Deprecated
    public void setTrustTown(boolean trustTown) {
        synchronized (lock) {
            this.trustTown = trustTown;
        }
    }

    /**
     * Returns the live set; the lock covers only reading the reference, not later iteration or
     * edits.
     */
    @Override
    public Set<String> getParty() {
        synchronized (lock) {
            return party;
        }
    }

    public void setParty(Set<String> party) {
        synchronized (lock) {
            this.party = party;
        }
    }

    @Override
    public double getBankVault() {
        synchronized (lock) {
            return bankVault;
        }
    }

    @Override
    public void setBankVault(double bankVault) {
        synchronized (lock) {
            this.bankVault = bankVault;
        }
    }

    @Override
    public double getBankCustom() {
        synchronized (lock) {
            return bankCustom;
        }
    }

    @Override
    public void setBankCustom(double bankCustom) {
        synchronized (lock) {
            this.bankCustom = bankCustom;
        }
    }

    @Override
    public RLocation getRLocation() {
        synchronized (lock) {
            return rLocation;
        }
    }

    public void setRLocation(RLocation rLocation) {
        synchronized (lock) {
            this.rLocation = rLocation;
        }
    }

    /**
     * Read under the same lock that setAmount uses, so a value written on another thread is seen
     * here.
     */
    public int getAmount() {
        synchronized (lock) {
            return amount;
        }
    }

    @Override
    public void setAmount(int amount) {
        synchronized (lock) {
            this.amount = amount;
        }
    }
}
