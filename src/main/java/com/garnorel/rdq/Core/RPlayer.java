/*
 * Maps one player row and its child tables, keyed by the player UUID string: balances, quest and
 * title times, owned and toggled passives, statistics, achievements, ranks and saved quest
 * inventories. The two-argument constructor builds a new player with zeroed numbers, empty
 * collections and non-null defaults, while the no-argument one leaves fields for the persistence
 * provider to fill. addPassive consults plugin settings to decide whether buying a passive also
 * switches it on. Most accessors take a per-instance lock, but the collection getters hand back
 * the live collections.
 */
package com.garnorel.rdq.Core;

import com.garnorel.rdq.RDQ;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.MapKeyColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.hibernate.annotations.NamedQuery;

/**
 * Looks a player up by the uuid parameter; that string is also the entity id, so at most one row
 * matches.
 */
@NamedQuery(name = "RPlayer.findByUUID", query = "SELECT RP FROM RPlayer RP WHERE RP.uuid = :uuid")
@Entity
@Table(name = "rplayer")
/**
 * This is the class currently used to serialize players to the database
 */
public class RPlayer implements Serializable, RInterface {
    @Id
    @Column(name = "uuid")
    private String uuid;
    @Transient
    private static final Object CLASS_LOCK = new Object[0];
    /**
     * One monitor per player, so locking one player never blocks another; it is transient and
     * recreated whenever the provider instantiates the entity.
     */
    @Transient
    private final Object lock = new Object[0];
    @Column(name = "player_name")
    private String playerName;

    @Column(name = "raindrops", nullable = false)
    private double raindrops;

    /**
     * Every element collection here loads eagerly, so reading a player also reads all matching
     * rows of these child tables through the uuid join column.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "quest_dates", joinColumns = @JoinColumn(name = "uuid"))
    @MapKeyColumn(name = "questid")
    @Column(name = "date")
    private Map<String, Long> questDates;
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "passive_cooldowns", joinColumns = @JoinColumn(name = "uuid"))
    @MapKeyColumn(name = "passiveid")
    @Column(name = "date")
    private Map<String, Long> passivesCoolDowns;
    @ElementCollection(targetClass = String.class, fetch = FetchType.EAGER)
    @CollectionTable(name = "passives_owned", joinColumns = @JoinColumn(name = "uuid"))
    @Column(name = "status")
    private Set<String> passivesOwned;
    @ElementCollection(targetClass = String.class, fetch = FetchType.EAGER)
    @CollectionTable(name = "passives_toggled", joinColumns = @JoinColumn(name = "uuid"))
    @Column(name = "status")
    private Set<String> passivesToggled;
    /**
     * With cascade ALL and orphan removal, saving or deleting the player saves or deletes its
     * statistics, and a statistic taken out of this set is deleted on flush. RStatistic equality
     * is its uuid ignoring case, so two statistics with the same uuid count as one element.
     */
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
    @CollectionTable(name = "statistics", joinColumns = @JoinColumn(name = "id"))
    @Column(name = "enabled")
    private Set<RStatistic> statistics;
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
    @CollectionTable(name = "achievements", joinColumns = @JoinColumn(name = "uuid"))
    @Column(name = "achievements")
    private Set<RAchievement> achievements;
    @ElementCollection(targetClass = String.class, fetch = FetchType.EAGER)
    @CollectionTable(name = "ranks", joinColumns = @JoinColumn(name = "uuid"))
    @Column(name = "rankid")
    private Set<String> ranks;
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "titles", joinColumns = @JoinColumn(name = "uuid"))
    @MapKeyColumn(name = "titleid")
    @Column(name = "titledate")
    private Map<String, Long> titles;
    @Column(name = "prefix_date", nullable = false)
    private long prefixDate;
    @Column(name = "suffix_date", nullable = false)
    private long suffixDate;
    /**
     * Orphan removal applies here too: removing a map entry deletes that inventory row on flush.
     */
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
    @CollectionTable(name = "inventories", joinColumns = @JoinColumn(name = "uuid"))
    @MapKeyColumn(name = "inventory_id")
    @Column(name = "inventory")
    private Map<Integer, RQuestInventory> inventories;
    /**
     * These columns and the next three are declared not null, which is why the two-argument
     * constructor assigns false or a string instead of leaving them null.
     */
    @Column(name = "sage", nullable = false)
    private Boolean sageMode;
    @Column(name = "prefixs", nullable = false)
    private Boolean activePrefix;
    @Column(name = "actives", nullable = false)
    private Boolean activeSuffix;
    @Column(name = "cpid", nullable = false)
    private String currentPrefixID;
    @Column(name = "csid")
    private String currentSuffixID;


    /**
     * Gives every collection a fresh mutable instance, so calls such as addPassive work before the
     * first save.
     */
    public RPlayer(String uuid, String playerName) {
        this.uuid = uuid;
        this.playerName = playerName;
        this.raindrops = 0;
        this.prefixDate = 0;
        this.suffixDate = 0;
        this.questDates = new HashMap<>();
        this.passivesOwned = new HashSet<>();
        this.passivesToggled = new HashSet<>();
        this.statistics = new HashSet<>();
        this.achievements = new HashSet<>();
        this.passivesCoolDowns = new HashMap<>();
        this.inventories = new HashMap<>();
        this.ranks = new HashSet<>();
        this.titles = new HashMap<>();
        this.sageMode = false;
        this.activePrefix = false;
        this.activeSuffix = false;
        this.currentPrefixID = "";
        this.currentSuffixID = "";
    }

    /**
     * The id always joins the owned set, but joins the toggled set only when settings enable
     * toggle on purchase; with that setting off the player owns the passive but it stays off. Both
     * are sets, so buying the same id twice changes nothing. Runs without the lock and needs
     * initialized collections.
     */
    public void addPassive(String passiveID) {
        passivesOwned.add(passiveID);
        if (RDQ.getInstance().getSettings().isToggleOnPurchase()) {
            passivesToggled.add(passiveID);
        }
    }

    /**
     * Needed by JPA to instantiate loaded rows; the collections stay null until the provider fills
     * them.
     */
    public RPlayer() {
    }

    @Override
    public String getUuid() {
        synchronized (lock) {
            return uuid;
        }
    }

    public String getPlayerName() {
        synchronized (lock) {
        return playerName;
    }
    }

    public double getRaindrops() {
        synchronized (lock) {
            return raindrops;
        }
    }

    public void setRaindrops(double raindrops) {
        synchronized (lock) {
            this.raindrops = raindrops;
        }
    }

    /**
     * Returns the live map, not a copy, so a caller's edits change this player's persisted state;
     * the lock covers only reading the reference.
     */
    public Map<String, Long> getQuestDates() {
        synchronized (lock) {
            return questDates;
        }
    }

    public void setQuestDates(Map<String, Long> questDates) {
        this.questDates = questDates;
    }

    /**
     * Maps a passive id to a long kept in the date column; the live-reference rule above applies.
     */
    public Map<String, Long> getPassivesCoolDowns() {
        synchronized (lock) {
            return passivesCoolDowns;
        }
    }

    public void setPassivesCoolDowns(Map<String, Long> passivesCoolDowns) {
        this.passivesCoolDowns = passivesCoolDowns;
    }

    public Set<String> getPassivesOwned() {
        synchronized (lock) {
            return passivesOwned;
        }
    }

    public void setPassivesOwned(Set<String> passivesOwned) {
        this.passivesOwned = passivesOwned;
    }

    public Set<String> getPassivesToggled() {
        synchronized (lock) {
            return passivesToggled;
        }
    }

    public void setPassivesToggled(Set<String> passivesToggled) {
        this.passivesToggled = passivesToggled;
    }

    public Set<RStatistic> getStatistics() {
        synchronized (lock) {
            return statistics;
        }
    }

    public void setStatistics(Set<RStatistic> statistics) {
        this.statistics = statistics;
    }

    public Set<RAchievement> getAchievements() {
        synchronized (lock) {
            return achievements;
        }
    }

    public void setAchievements(Set<RAchievement> achievements) {
        this.achievements = achievements;
    }

    public Set<String> getRanks() {
        synchronized (lock) {
            return ranks;
        }
    }

    public void setRanks(Set<String> ranks) {
        this.ranks = ranks;
    }

    /**
     * Maps a title id to a long kept in titledate; live map, as with the other collection getters.
     */
    public Map<String, Long> getTitles() {
        synchronized (lock) {
            return titles;
        }
    }

    public void setTitles(Map<String, Long> titles) {
        this.titles = titles;
    }

    /**
     * Read under the lock because the Java memory model does not guarantee that an unsynchronized
     * read of a non-volatile long is atomic.
     */
    public long getPrefixDate() {
        synchronized (lock) {
            return prefixDate;
        }
    }

    public void setPrefixDate(long prefixDate) {
        synchronized (lock) {
            this.prefixDate = prefixDate;
        }
    }

    public long getSuffixDate() {
        synchronized (lock) {
            return suffixDate;
        }
    }

    public void setSuffixDate(long suffixDate) {
        synchronized (lock) {
            this.suffixDate = suffixDate;
        }
    }

    public Map<Integer, RQuestInventory> getInventories() {
        synchronized (lock) {
            return inventories;
        }
    }

    public void setInventories(Map<Integer, RQuestInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Returns the boxed value; on a player made by the no-argument constructor and not yet loaded
     * this is null, and unboxing it throws NullPointerException.
     */
    public Boolean getSageMode() {
        synchronized (lock) {
            return sageMode;
        }
    }

    public void setSageMode(Boolean sageMode) {
        synchronized (lock) {
            this.sageMode = sageMode;
        }
    }

    public Boolean getActivePrefix() {
        synchronized (lock) {
            return activePrefix;
        }
    }

    public void setActivePrefix(Boolean activePrefix) {
        synchronized (lock) {
            this.activePrefix = activePrefix;
        }
    }

    public Boolean getActiveSuffix() {
        synchronized (lock) {
            return activeSuffix;
        }
    }

    public void setActiveSuffix(Boolean activeSuffix) {
        synchronized (lock) {
            this.activeSuffix = activeSuffix;
        }
    }

    public String getCurrentPrefixID() {
        synchronized (lock) {
            return currentPrefixID;
        }
    }

    public void setCurrentPrefixID(String currentPrefixID) {
        synchronized (lock) {
            this.currentPrefixID = currentPrefixID;
        }
    }

    public String getCurrentSuffixID() {
        synchronized (lock) {
            return currentSuffixID;
        }
    }

    public void setCurrentSuffixID(String currentSuffixID) {
        synchronized (lock) {
            this.currentSuffixID = currentSuffixID;
        }
    }
}
