package com.garnorel.rdq.Core;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Transient;

@Entity
/*
 * This class is used to store doubles in the database for statistics
 */
public class RStatisticDouble extends RStatistic {
    @Transient
    private static final Object CLASS_LOCK = new Object[0];
    @Transient
    private final Object lock = new Object[0];
    @Column(name = "stat_value")
    private double value;

    public RStatisticDouble(String id, String uuid, String type, double value) {
        super(id, uuid, type);
        this.value = value;
    }

    /**
     * Sets uuid to "Not found" and type to "STICK". Every statistic built this way shares that
     * uuid, so equals treats them all as equal to one another.
     */
    public RStatisticDouble(String id, double value) {
        super(id, "Not found", "STICK");
        this.value = value;
    }

    public RStatisticDouble() {
    }

    public double getValue() {
        synchronized (lock) {
            return value;
        }
    }

    public void setValue(double value) {
        synchronized (lock) {
            this.value = value;
        }
    }

    /** The JSON type name the master reads node statistics by (see RStatistic). */
    public String getKind() {
        return "double";
    }
}
