/*
 * Base of a single-table hierarchy of player statistics, where each row carries an id, a uuid and
 * a type string and subclasses add the value column. Equality and hashing use only the uuid,
 * ignoring case, so hash sets treat statistics with equal uuids as one.
 */
package com.garnorel.rdq.Core;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Locale;

@Entity
// Statistics go from node to master as JSON: the subclasses' "kind" tells the master which one to read.
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "kind")
@JsonSubTypes({@JsonSubTypes.Type(value = RStatisticDouble.class, name = "double"), @JsonSubTypes.Type(value = RStatisticDate.class, name = "date")})
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@Table(name = "rstatistic")
public class RStatistic implements Serializable, RInterface {
    @Id
    @Column(name = "stat_id")
    private String id;
    @Column(name = "stat_uuid")
    private String uuid;
    @Column(name = "stat_type")
    private String type;
    @Transient
    private static final Object CLASS_LOCK = new Object[0];
    @Transient
    private final Object lock = new Object[0];
    public RStatistic(String id, String uuid, String type) {
        this.id = id;
        this.type = type;
        this.uuid = uuid;
    }

    public RStatistic() {
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Needs a non-null uuid on this object; a null uuid on the other side yields false through
        // equalsIgnoreCase. For example, uuids "AB-1" and "ab-1" are equal.
        if (o == null) return false;
        if (o == this) return true;
        if (o instanceof RStatistic stat) {
            return getUuid().equalsIgnoreCase(stat.getUuid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT keeps the hash consistent with equals, so "AB-1" and "ab-1"
        // hash alike; a null uuid hashes to 0.
        return uuid == null ? 0 : uuid.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
            return "ID: " + id + " | UUID: " + uuid + " | Type: " + type;
    }
}
