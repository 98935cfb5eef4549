/*
 * Maps one stored item row to an object: a string key, the item in serialized text form, and a
 * count. Setters and getAmount take a per-instance lock, and the no-argument constructor lets the
 * persistence provider build an instance before filling its fields from a row.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;

@Entity
@Table(name = "ritem")
/**
 * This is the class currently used to serialize items to the database
 */
public class RItem implements Serializable, RInterface {
    @Id
    @Column(name = "mats_uuid")
    private String uuid;
    @Transient
    private static final Object CLASS_LOCK = new Object[0];
    /**
     * Each instance has its own monitor, so locking one item never blocks another.
     */
    @Transient
    private final Object lock = new Object[0];
    /**
     * Declared as TEXT so a long serialized item is not held to the default string column length.
     */
    @Column(name = "mats_item", columnDefinition = "TEXT")
    private String serializedItem;
    @Column(name = "mats_amount")
    private int amount;

    public RItem(String uuid, String serializedItem, int amount) {
        this.uuid = uuid;
        this.serializedItem = serializedItem;
        this.amount = amount;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getSerializedItem() {
        return serializedItem;
    }

    public void setSerializedItem(String serializedItem) {
        synchronized (lock) {
            this.serializedItem = serializedItem;
        }
    }

    public int getAmount() {
        synchronized (lock) {
            return amount;
        }
    }

    public void setAmount(int amount) {
        synchronized (lock) {
            this.amount = amount;
        }
    }

    public RItem() {
    }
}
