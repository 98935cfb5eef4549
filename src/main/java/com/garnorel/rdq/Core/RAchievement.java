/*
 * JPA entity for one achievement record, stored in table rachievement and keyed by id, with a
 * separate uuid column that it returns through RInterface. Values are set once through the full
 * constructor and are only read back through getters. The no-argument constructor lets JPA build
 * an instance before filling its fields from a row.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;

@Entity
@Table(name = "rachievement")
public class RAchievement implements Serializable, RInterface {
    /**
     * Primary key; id has no getter, so callers reading an instance only see uuid through
     * RInterface, not this key.
     */
    @Id
    @Column(name = "achieve_id")
    private String id;
    @Column(name = "achieve_uuid")
    private String uuid;
    @Transient
    static final private Object LOCK = new Object[0];
    @Transient
    final private Object lock = new Object[0];
    @Column(name = "name")
    private String name;
    @Column(name = "material")
    private String material;
    @Column(name = "prefix")
    private String prefix;
    @Column(name = "suffix")
    private String suffix;
    @Column(name = "achieve_date")
    private long date;
    @Column(name = "chainrequirement")
    private String chainRequirement;
    @Column(name = "chainpath")
    private String chainPath;

    /**
     * Assigns each argument to the field of the same name without checks, so null or empty strings
     * are stored exactly as given.
     */
    public RAchievement(String id, String uuid, String name, String material, String prefix, String suffix, long date, String chainRequirement, String chainPath) {
        this.id = id;
        this.uuid = uuid;
        this.material = material;
        this.name = name;
        this.prefix = prefix;
        this.suffix = suffix;
        this.date = date;
        this.chainRequirement = chainRequirement;
        this.chainPath = chainPath;
    }

    public RAchievement() {
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getMaterial() {
        return material;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getDate() {
        return date;
    }

    public String getChainRequirement() {
        return chainRequirement;
    }

    public String getChainPath() {
        return chainPath;
    }

}
