/*
 * Stores a world position as a row, with a string key, the world as text and x, y, z coordinates,
 * and rebuilds a Bukkit Location from them on demand. The world and coordinate setters take a
 * per-instance lock, while the getters read the fields directly. The no-argument constructor
 * serves the persistence provider when loading rows.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

@Embeddable
@Entity
@Table(name = "rlocation")
/**
 * This is the class currently used to serialize locations to the database
 */
public class RLocation implements Serializable, RInterface {
    @Id
    @Column(name = "loc_uuid")
    private String uuid;
    @Transient
    private static final Object CLASS_LOCK = new Object[0];
    @Transient
    private final Object lock = new Object[0];
    @Column(name = "world")
    private String world;
    @Column(name = "location_x")
    private double x;
    @Column(name = "location_y")
    private double y;
    @Column(name = "location_z")
    private double z;

    public RLocation(String uuid, String world, double x, double y, double z) {
        this.uuid = uuid;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The world field must hold a UUID string, because UUID.fromString throws
     * IllegalArgumentException on other text. Bukkit.getWorld gives null when no loaded world has
     * that UUID, which leaves the Location's world null.
     */
    public Location getLocation() {
        return new Location(Bukkit.getWorld(UUID.fromString(world)), x, y, z);
    }

    @Override
    public String toString() {
        // The z label has no space after its colon, so for x 1.5 and z 2.0 the text shows "x: 1.5"
        // but "z:2.0".
        return "RLocation:\nID: " + uuid + "\nWorld: " + world + "\nx: " + x + "\ny: " + y + "\nz:" + z;
    }

    public RLocation() {
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getWorld() {
        return world;
    }

    public void setWorld(String name) {
        synchronized (lock) {
            this.world = name;
        }
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        synchronized (lock) {
            this.x = x;
        }
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        synchronized (lock) {
            this.y = y;
        }
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        synchronized (lock) {
            this.z = z;
        }
    }
}
