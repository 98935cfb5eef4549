/*
 * Holds one saved inventory as a row: a string id and the inventory contents serialized into one
 * text value. Reads and writes of the contents go through a per-instance lock, and the no-argument
 * constructor serves the persistence provider.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;

@Entity
@Table(name = "rinventory")
/**
 * This is the class currently used to serialize inventories to the database
 */
public class RQuestInventory implements Serializable {
    @Id
    @Column(name = "inventory_id")
    private String uuid;
    @Transient
    private static final Object CLASS_LOCK = new Object[0];
    @Transient
    private final Object lock = new Object[0];
    /**
     * TEXT avoids the default string column length for large serialized inventories.
     */
    @Column(name = "inventory", columnDefinition = "TEXT")
    private String inventory;

    public RQuestInventory(String uuid, String inventory) {
        this.uuid = uuid;
        this.inventory = inventory;
    }

    public RQuestInventory() {
    }

    public String getUuid() {
        return uuid;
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
}
