/*
 * JPA entity for the rstorage table: one storage row keyed by uuid, holding its owning player, a
 * custom name, two bank balances, a toggle flag, a set of party member names, an item stored as
 * text with an amount, and an eagerly loaded location. The balances, amount, toggle, party and
 * location are read and written under a per-instance lock, so concurrent add and subtract calls do
 * not lose updates. The trust-party and trust-town methods keep no state at all.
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
import java.util.HashSet;
import java.util.Set;

@Entity
@Table(name = "rstorage")
public class RStorage implements Serializable, RInterface, RBankInterface, RMachine {

    @Transient
    private static final Object LOCK = new Object[0];
    @Transient
    private final Object lock = new Object[0];

    /**
     * Primary key, also used as the join column of the party member table below.
     */
    @Id
    @Column(name = "uuid")
    private String uuid;

    @Column(name = "player")
    private String player;

    @Column(name = "customname")
    private String customName;

    /**
     * Changed through the add and subtract methods, which do no bounds check: subtractVault(5.0)
     * on a balance of 3.0 leaves -2.0.
     */
    @Column(name = "bankvault")
    private double bankVault;

    @Column(name = "bankcustom")
    private double bankCustom;

    @Column(name = "toggle")
    private boolean toggle;

    /**
     * Members are stored as rows of qstorage_party_members, joined on this storage's uuid (collectors
     * keep theirs in party_members; one table for both would break the foreign key of each).
     */
    @ElementCollection(targetClass = String.class)
    @CollectionTable(name = "qstorage_party_members", joinColumns = @JoinColumn(name = "uuid"))
    @Column(name = "party_members")
    private Set<String> party;

    /**
     * Mapped as TEXT so long item strings fit; the main constructor starts it as an empty string,
     * not null.
     */
    @Column(name = "item", columnDefinition = "TEXT")
    private String item;

    /**
     * Plain int arithmetic, so addAmount past Integer.MAX_VALUE wraps to a negative number.
     */
    @Column(name = "amount")
    private int amount;

    /**
     * EAGER loads the location with the storage, and CascadeType.ALL carries persist, merge and
     * remove through, so deleting a storage also deletes its location row.
     */
    @ManyToOne(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @JoinColumn(name = "rlocation_uuid") // This is the foreign key column
    private RLocation rLocation;

    // Constructor
    public RStorage(String uuid, String player, RLocation rLocation) {
        this.uuid = uuid;
        this.player = player;
        this.rLocation = rLocation;
        this.item = "";
        this.amount = 0;
        this.toggle = false;
        // A fresh mutable set, so callers can add members through getParty right away.
        this.party = new HashSet<>();
    }

    /**
     * The read-modify-write runs under the lock: two threads each subtracting 3 from 10 end at 4,
     * not 7.
     */
    public void subtractAmount(int amount){
        synchronized (lock){
            this.amount -= amount;
        }
    }

    public void subtractCustom(double custom){
        synchronized (lock){
            this.bankCustom -= custom;
        }
    }

    public void subtractVault(double vault){
        synchronized (lock){
            this.bankVault -= vault;
        }
    }

    public void addAmount(int amount){
        synchronized (lock){
            this.amount += amount;
        }
    }

    public void addCustom(double custom){
        synchronized (lock){
            this.bankCustom += custom;
        }
    }

    public void addVault(double vault){
        synchronized (lock){
            this.bankVault += vault;
        }
    }

    /**
     * Trust flags are not stored: both getters always return false and both setters ignore their
     * argument.
     */
    @Override
    public boolean isTrustParty() {
        return false;
    }

    @Override
    public void setTrustParty(boolean party) {

    }

    @Override
    public boolean isTrustTown() {
        return false;
    }

    @Override
    public void setTrustTown(boolean town) {

    }

    /**
     * Required by JPA. All fields keep Java defaults (party and item null) until the provider
     * fills them.
     */
    public RStorage() {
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

    /**
     * Reading under the same lock as the writers makes a value set by another thread visible here.
     */
    @Override
    public double getBankVault() {
        synchronized (lock){
            return this.bankVault;
        }
    }

    @Override
    public void setBankVault(double bankVault) {
        synchronized (lock){
            this.bankVault = bankVault;
        }

    }

    @Override
    public double getBankCustom() {
        synchronized (lock){
            return this.bankCustom;
        }

    }

    @Override
    public void setBankCustom(double bankCustom) {
        synchronized (lock){
            this.bankCustom = bankCustom;
        }
    }

    @Override
    public boolean isToggle() {
        synchronized (lock){
            return this.toggle;
        }

    }

    @Override
    public void setToggle(boolean toggle) {
        synchronized (lock){
            this.toggle = toggle;
        }
    }

    @Override
    public Set<String> getParty() {
        // Returns the live set, not a copy, so changes made through it happen outside the lock.
        synchronized (lock){
            return this.party;
        }
    }

    public void setParty(Set<String> party) {
        synchronized (lock){
            this.party = party;
        }
    }

    /**
     * Item and custom name are not guarded by the lock, unlike amount.
     */
    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getAmount() {
        synchronized (lock){
            return this.amount;
        }

    }

    @Override
    public void setAmount(int amount) {
        synchronized (lock){
            this.amount = amount;
        }
    }

    @Override
    public RLocation getRLocation() {
        synchronized (lock){
            return this.rLocation;
        }
    }

    public void setRLocation(RLocation rLocation) {
        synchronized (lock){
            this.rLocation = rLocation;
        }
    }
}
