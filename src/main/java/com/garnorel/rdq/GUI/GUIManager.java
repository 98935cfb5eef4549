/*
 * Holds one instance of each of twelve GUI builder classes, all created in the constructor and
 * exposed through getters. Callers therefore share a single builder of each kind instead of
 * creating their own. Every field is final, so the instance returned by a getter is the same for
 * the whole life of the manager. The builders keep no link to the manager or to each other here;
 * the manager only groups them in one place.
 */
package com.garnorel.rdq.GUI;

public class GUIManager {
    private final PassiveGUI passiveGUI;
    private final AutoCraftHopperGUI autoCraftHopperGUI;
    private final CollectorGUI collectorGUI;
    private final RankGUI rankGUI;
    private final QuestGUI questGUI;
    private final TitlesGUI titlesGUI;
    private final RegulatorGUI regulatorGUI;
    private final SkillTokenGUI skillTokenGUI;
    private final JobsTokenGUI jobsTokenGUI;
    private final StatsGUI statsGUI;
    private final AchievementsGUI achievementsGUI;
    private final ShopGUI shopGUI;

    /**
     * All twelve builders are constructed together, so creating a GUIManager creates every
     * builder. If any builder's constructor throws, no manager is produced.
     */
    public GUIManager() {
        this.passiveGUI = new PassiveGUI();
        this.autoCraftHopperGUI = new AutoCraftHopperGUI();
        this.collectorGUI = new CollectorGUI();
        this.questGUI = new QuestGUI();
        this.rankGUI = new RankGUI();
        this.titlesGUI = new TitlesGUI();
        this.regulatorGUI = new RegulatorGUI();
        this.skillTokenGUI = new SkillTokenGUI();
        this.jobsTokenGUI = new JobsTokenGUI();
        this.statsGUI = new StatsGUI();
        this.achievementsGUI = new AchievementsGUI();
        this.shopGUI = new ShopGUI();
    }

    public PassiveGUI getPassiveGUI() {
        return passiveGUI;
    }

    public AutoCraftHopperGUI getAutoCraftHopperGUI() {
        return autoCraftHopperGUI;
    }

    public CollectorGUI getCollectorGUI() {
        return collectorGUI;
    }

    public RankGUI getRankGUI() {
        return rankGUI;
    }

    public QuestGUI getQuestGUI() {
        return questGUI;
    }

    public TitlesGUI getTitlesGUI() { return titlesGUI; }

    public RegulatorGUI getRegulatorGUI() {
        return regulatorGUI;
    }

    public SkillTokenGUI getSkillTokenGUI() {
        return skillTokenGUI;
    }

    public JobsTokenGUI getJobsTokenGUI(){return jobsTokenGUI;}

    public StatsGUI getStatsGUI() {
        return statsGUI;
    }

    public AchievementsGUI getAchievementsGUI() {
        return achievementsGUI;
    }

    public ShopGUI getShopGUI() { return shopGUI; }
}
