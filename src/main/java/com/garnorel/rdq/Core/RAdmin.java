/*
 * JPA entity, keyed by uuid, that keeps running totals per key in two maps, custom and vault, each
 * loaded eagerly from its own collection table. addCustom and addVault accumulate into the maps,
 * and getTotalCustom and getTotalVault sum them. checkAndRunReset clears both maps once more than
 * a day has passed since the stored reset time.
 */
package com.garnorel.rdq.Core;

import com.google.common.util.concurrent.AtomicDouble;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.MapKeyColumn;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Embeddable
@Entity
@Table(name = "radmin")
public class RAdmin implements Serializable, RInterface {
    @Id
    @Column(name = "radmin_id")
    private String uuid;
    @Transient
    static final private Object LOCK = new Object[0];
    @Transient
    final private Object lock = new Object[0];
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(
            name="radmincustom",
            joinColumns = @JoinColumn(name = "uuid")
    )
    @MapKeyColumn(name = "radmincustomid")
    @Column(name = "radmin")
    private Map<String, Double> customGaines;

    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(
            name="radminvault",
            joinColumns = @JoinColumn(name = "uuid")
    )
    @MapKeyColumn(name = "radminvaultid")
    @Column(name = "radmin")
    private Map<String, Double> vaultGaines;
    @Column(name = "lastreset")
    private long reset;


    // Reset Daily!!!
    public RAdmin(String uuid) {
        this.uuid = uuid;
        this.customGaines = new HashMap<>();
        this.vaultGaines = new HashMap<>();
    }

    /**
     * Adds amount to the running total for the key and creates the entry on first use; for
     * example, 5 then 3 for the same key leaves 8.
     */
    public void addCustom(String uuid, double amount) {
        if (customGaines.get(uuid) == null) {
            customGaines.put(uuid, amount);
        } else {
            double temp = customGaines.get(uuid);
            customGaines.put(uuid, amount + temp);
        }
    }

    public void addVault(String uuid, double amount) {
        if (vaultGaines.get(uuid) == null) {
            vaultGaines.put(uuid, amount);
        } else {
            double temp = vaultGaines.get(uuid);
            vaultGaines.put(uuid, amount + temp);
        }
    }

    /**
     * Sums every value in the custom map; an empty map gives 0.
     */
    public double getTotalCustom() {
        AtomicDouble temp = new AtomicDouble(0);
        customGaines.forEach((s, aDouble) -> temp.addAndGet(aDouble));
        return temp.get();
    }

    public double getTotalVault() {
        AtomicDouble temp = new AtomicDouble(0);
        vaultGaines.forEach((s, aDouble) -> temp.addAndGet(aDouble));
        return temp.get();
    }

    public void reset() {
        this.customGaines.clear();
        this.vaultGaines.clear();
    }

    public void checkAndRunReset() {
        // 86400000 ms is 24 hours. With reset still at its default of 0, the first call always
        // clears both maps and records the current time.
        long temp = System.currentTimeMillis() - 86400000;
        if (reset < temp) {
            reset = System.currentTimeMillis();
            reset();
        }
    }

    public RAdmin() {

    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public Map<String, Double> getCustomGaines() {
        // The lock only guards reading the reference. The returned map is the live one, so changes
        // made through it alter the state that gets persisted.
        synchronized (lock) {
            return customGaines;
        }
    }

    public Map<String, Double> getVaultGaines() {
        synchronized (lock) {
            return vaultGaines;
        }
    }

    public long getReset() {
        return reset;
    }

    public void setReset(long reset) {
        synchronized (lock) {
            this.reset = reset;
        }
    }
}
