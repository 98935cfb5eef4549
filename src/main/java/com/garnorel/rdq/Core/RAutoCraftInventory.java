/*
 * JPA entity for a placed auto-crafting machine, stored in rautocraftinventory and keyed by uuid,
 * that acts as RInterface, RMachine and RBankInterface. It records the owner, an on/off toggle,
 * trusted party members, vault and custom bank balances, a location, stored and required item
 * sets, serialized inventory and result text, and a crafted count. The location and both item sets
 * load eagerly and receive every persistence operation applied to this entity. Most accessors read
 * or write under the per-instance lock, but the sets they return are the live collections, so the
 * lock does not cover changes made through them.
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
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Set;

@Entity
@Table(name = "rautocraftinventory")
public class RAutoCraftInventory implements Serializable, RInterface, RMachine, RBankInterface {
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
    @Deprecated
    @Column(name = "trust_party")
    private boolean trustParty;
    @Column(name = "trust_town")
    @Deprecated
    private boolean trustTown;
    /**
     * Trusted party member identifiers, one row each in trusted_party, joined on this uuid;
     * because it is a Set, duplicates collapse.
     */
    @ElementCollection(targetClass = String.class)
    @CollectionTable(
            name = "trusted_party",
            joinColumns = @JoinColumn(name = "uuid")
    )
    @Column(name = "trusted_party")
    private Set<String> party;
    /**
     * Two separate balances, vault and custom, exposed through RBankInterface; this class only
     * replaces them through setters and never adjusts them itself.
     */
    @Column(name = "bankvault")
    private double bankVault;
    @Column(name = "bankcustom")
    private double bankCustom;
    /**
     * Many machines may reference one location row. CascadeType.ALL means that saving or deleting
     * this entity applies the same operation to the location.
     */
    @ManyToOne(fetch = FetchType.EAGER,
            cascade = CascadeType.ALL)
    @JoinColumn(name = "rlocation_uuid")
    private RLocation rLocation;
    /**
     * The foreign key stored_key lives on the item rows and points back to this uuid. With
     * orphanRemoval, an item taken out of this set is deleted when the change is flushed.
     */
    @OneToMany(fetch = FetchType.EAGER,
            cascade = CascadeType.ALL,
            orphanRemoval = true
    )
    @JoinColumn(
            name = "stored_key",
            referencedColumnName = "uuid")
    private Set<RItem> storedMaterials;
    /**
     * Same mapping shape as storedMaterials but linked through the required_key column, which
     * keeps the two sets apart in the item table.
     */
    @OneToMany(fetch = FetchType.EAGER,
            cascade = CascadeType.ALL,
            orphanRemoval = true
    )
    @JoinColumn(
            name = "required_key",
            referencedColumnName = "uuid")
    private Set<RItem> requiredMaterials;
    /**
     * Held as free-form TEXT so that a serialized form of any length fits; this class neither
     * builds nor parses it.
     */
    @Column(name = "inventory", columnDefinition = "TEXT")
    private String inventory;
    @Column(name = "result", columnDefinition = "TEXT")
    private String result;
    /**
     * Count kept in column crafted and set to 0 by the full constructor; it changes only through
     * setAmount.
     */
    @Column(name = "crafted")
    private int amount;

    /**
     * bankVault and bankCustom arrive as int and widen to double. customName starts empty and the
     * count starts at 0, while the sets and the location are kept by reference, not copied.
     */
    public RAutoCraftInventory(String uuid, String player, boolean toggle, boolean trustParty, boolean trustTown, Set<String> party, int bankVault, int bankCustom, RLocation rLocation, Set<RItem> storedMaterials, Set<RItem> requiredMaterials, String inventory, String result) {
        this.uuid = uuid;
        this.player = player;
        this.toggle = toggle;
        this.trustParty = trustParty;
        this.trustTown = trustTown;
        this.party = party;
        this.bankVault = bankVault;
        this.bankCustom = bankCustom;
        this.rLocation = rLocation;
        this.storedMaterials = storedMaterials;
        this.requiredMaterials = requiredMaterials;
        this.inventory = inventory;
        this.result = result;
        this.amount = 0;
        this.customName = "";
    }

    public RAutoCraftInventory() {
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
     * Returns the live set under the lock; callers that iterate or edit it from another thread
     * need their own coordination.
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

    public Set<RItem> getStoredMaterials() {
        synchronized (lock) {
            return storedMaterials;
        }
    }

    public Set<RItem> getRequiredMaterials() {
        synchronized (lock) {
            return requiredMaterials;
        }
    }

    public String getInventory() {
        synchronized (lock) {
            return inventory;
        }
    }

    public void setInventory(String inventory) {
        synchronized (lock) {
            this.inventory = inventory;
        }
    }

    public String getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public void setResult(String result) {
        synchronized (lock) {
            this.result = result;
        }
    }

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
