/*
 * JPA entity that links a block identifier and a player identifier to a location, stored in rblock
 * and keyed by uuid. The location loads eagerly and receives every cascaded operation. After
 * construction only the location can change, and that change happens under the instance lock.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;

@Entity
@Table(name = "rblock")
public class RBlock implements Serializable, RInterface {
    @Id
    @Column(name = "uuid")
    private String uuid;
    @Transient
    static final private Object LOCK = new Object[0];
    @Transient
    final private Object lock = new Object[0];
    @Column(name = "blockid")
    private String blockID;
    @Column(name = "playerid")
    private String playerID;
    @ManyToOne(fetch = FetchType.EAGER,
            cascade = CascadeType.ALL)
    @JoinColumn(name = "rlocation_uuid")
    private RLocation rLocation;

    /**
     * Stores the arguments as given; uuid is the row key, and rLocation is shared by reference.
     */
    public RBlock(String uuid, String blockID, String playerID, RLocation rLocation) {
        this.uuid = uuid;
        this.playerID = playerID;
        this.blockID = blockID;
        this.rLocation = rLocation;
    }

    @Override
    public String toString() {
        // Requires rLocation to be set. An instance built by the no-argument constructor without a
        // loaded location throws NullPointerException here.
        return "Block: " + blockID + " - " + rLocation.toString();
    }

    public RBlock() {

    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getBlockID() {
        return blockID;
    }

    public String getPlayerID() {
        return playerID;
    }

    public RLocation getRLocation() {
        return rLocation;
    }

    public void setRLocation(RLocation rLocation) {
        synchronized (lock) {
            this.rLocation = rLocation;
        }
    }
}
