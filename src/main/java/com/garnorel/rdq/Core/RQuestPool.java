/*
 * Stores a pool of quest ids with an on/off status and a last-run value, one row per pool plus one
 * child row per quest. The status and lastRun setters take a per-instance lock. getQuestPool hands
 * back the live set, so callers add and remove quests by editing it directly.
 */
package com.garnorel.rdq.Core;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Set;

@Entity
@Table(name = "rquestpool")
/**
 * This is used for the pool of quest in available to players
 */
public class RQuestPool implements Serializable, RInterface {
    @Id
    @Column(name = "uuid")
    private String uuid;
    @Transient
    private static final Object CLASS_LOCK = new Object[0];
    @Transient
    private final Object lock = new Object[0];
    @Column(name = "pool_status")
    private boolean status;
    @Column(name = "last_run")
    private long lastRun;
    /**
     * With no fetch type given, this collection loads lazily: the set is read from the child table
     * on first access, which needs an open persistence context.
     */
    @ElementCollection(targetClass = String.class)
    @CollectionTable(name = "quest_pool", joinColumns = @JoinColumn(name = "uuid"))
    @Column(name = "quests")
    private Set<String> questPool;

    /**
     * Keeps the passed set itself, not a copy; passing null leaves the pool null.
     */
    public RQuestPool(String uuid, boolean status, long lastRun, Set<String> questPool) {
        this.uuid = uuid;
        this.status = status;
        this.lastRun = lastRun;
        this.questPool = questPool;
    }

    public RQuestPool() {
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        synchronized (lock) {
            this.status = status;
        }
    }

    public long getLastRun() {
        return lastRun;
    }

    public void setLastRun(long lastRun) {
        synchronized (lock) {
            this.lastRun = lastRun;
        }
    }

    public Set<String> getQuestPool() {
        synchronized (lock) {
            return questPool;
        }
    }
}
