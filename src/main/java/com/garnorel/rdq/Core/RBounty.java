package com.garnorel.rdq.Core;

import com.garnorel.rdq.RDQ;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.MapKeyColumn;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A bounty on a target player. It holds economy and raindrops amounts, item text and a time-keyed
 * deposit history. It is not Serializable and does not implement RInterface.
 */
@Entity
@Table(name = "rbounty")
public class RBounty {
    @Id
    @Column(name = "uuid")
    private String uuid;
    @Transient
    static final private Object LOCK = new Object[0];
    @Transient
    final private Object lock = new Object[0];
    @Column(name = "economy")
    private double economy;
    @Column(name = "raindrops")
    private double raindrops;
    @Column(name = "target")
    private String target;
    /**
     * History keys are millisecond timestamps. Two entries written in the same millisecond share
     * one key, and the later text replaces the earlier.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(
            name="history_map",
            joinColumns = @JoinColumn(name = "uuid")
    )
    @MapKeyColumn(name = "historyid")
    @Column(name = "history")
    private Map<Long, String> history;
    @Column(name = "created")
    private long created;
    @Column(name = "creator")
    private String creator;
    @Column(name = "inventory", columnDefinition = "TEXT")
    private String items;

    /**
     * Defining a bounty
     * @param player The player creating the bounty
     * @param target The player the bounty is placed on
     * @param economy The economy amount placed on the bounty
     * @param raindrops The raindrops amount placed on the bounty
     * @param created The time the bounty was created
     */
    public RBounty(String player, String target, double economy, double raindrops, long created, String items) {
        // Logs before any field is set, using only the arguments.
        RDQ.getInstance().sendLoggerFinest("Bounty Created: " + target + " | " + economy + " | " + raindrops);
        // Each call makes a fresh random key, so building the same bounty twice gives two distinct
        // rows.
        this.uuid = UUID.randomUUID().toString();
        this.target = target;
        this.economy = economy;
        this.raindrops = raindrops;
        this.items = items;
        this.created = created;
        this.creator = player;
        this.history = new HashMap<>();
        // Only positive starting amounts get a history entry. Zero or negative amounts are still
        // stored in the fields.
        long now = System.currentTimeMillis();
        if (economy > 0) {
            history.put(now, player + " deposited economy: " + economy);
        }
        if (raindrops > 0) {
            history.put(history.containsKey(now) ? now + 1 : now, player + " deposited raindrops: " + raindrops);
        }
    }


    /**
     * Add economy to the bounty
     * @param player The player adding the economy
     * @param value The amount of economy to add
     */
    public void addEconomyBounty(String player, double value) {
        // Any value is added and logged, including zero or negative ones.
        this.economy += value;
        history.put(System.currentTimeMillis(), player + " deposited economy: " + value);
    }

    /**
     * Add raindrops to the bounty
     * @param player The player adding the raindrops
     * @param raindrops The amount of raindrops to add
     */
    public void addRaindropsBounty(String player, double raindrops) {
        this.raindrops += raindrops;
        history.put(System.currentTimeMillis(), player + " deposited raindrops: " + raindrops);
    }

    @Override
    public String toString() {
        return uuid + " | " + creator + " | " + target + " | " + economy + " | " + raindrops + " | " + created + " | " + history;
    }

    /**
     * Required by JPA. History stays null until the provider loads it, so the add methods need a
     * loaded or fully constructed instance.
     */
    public RBounty() {

    }

    public String getUuid() {
        synchronized (lock) {
            return uuid;
        }
    }

    public double getEconomy() {
        return economy;
    }

    public void setEconomy(double economy) {
        this.economy = economy;
    }

    public double getRaindrops() {
        return raindrops;
    }

    public void setRaindrops(double raindrops) {
        this.raindrops = raindrops;
    }

    public String getTarget() {
        return target;
    }

    public void setHistory(Map<Long, String> history) {
        this.history = history;
    }

    public Map<Long, String> getHistory() {
        return history;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getItems() {
        synchronized (lock) {
            return items;
        }
    }

    public void setItems(String items) {
        synchronized (lock) {
            this.items = items;
        }
    }
}
