package com.garnorel.rdq.Settings;

import com.garnorel.rdq.Achievements.ARequirement;
import com.garnorel.rdq.Achievements.Achievement;
import com.garnorel.rdq.Claims.ClaimInterface;
import com.garnorel.rdq.Claims.HuskTowns;
import com.garnorel.rdq.Core.RAdmin;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RQuestPool;
import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.Events.CraftingEvents;
import com.garnorel.rdq.Events.EventManager;
import com.garnorel.rdq.GUI.GUIManager;
import com.garnorel.rdq.GUI.Items.PassiveItem;
import com.garnorel.rdq.Handlers.BankHandler;
import com.garnorel.rdq.Handlers.CollectorHandler;
import com.garnorel.rdq.Handlers.ItemHandler;
import com.garnorel.rdq.Handlers.LuckPermsHandler;
import com.garnorel.rdq.Handlers.McMMOHandler;
import com.garnorel.rdq.Handlers.MythicMobsHandler;
import com.garnorel.rdq.Handlers.RankClickHandler;
import com.garnorel.rdq.Handlers.TownyHandler;
import com.garnorel.rdq.Hibernate.Controller;
import com.garnorel.rdq.Javalin.Server;
import com.garnorel.rdq.Jobs.EcoJobsImpl;
import com.garnorel.rdq.Jobs.JInterface;
import com.garnorel.rdq.Jobs.JobsRebornImpl;
import com.garnorel.rdq.Passives.ADeformation;
import com.garnorel.rdq.Passives.AbyssCrafting;
import com.garnorel.rdq.Passives.Amplification;
import com.garnorel.rdq.Passives.Brilliance;
import com.garnorel.rdq.Passives.Captis;
import com.garnorel.rdq.Passives.Collector;
import com.garnorel.rdq.Passives.Condense;
import com.garnorel.rdq.Passives.Crystallize;
import com.garnorel.rdq.Passives.Demonforging;
import com.garnorel.rdq.Passives.ExoticMending;
import com.garnorel.rdq.Passives.Expedire;
import com.garnorel.rdq.Passives.Externelixiris;
import com.garnorel.rdq.Passives.Forestry;
import com.garnorel.rdq.Passives.Forgecraft;
import com.garnorel.rdq.Passives.Godsend;
import com.garnorel.rdq.Passives.GreaterMending;
import com.garnorel.rdq.Passives.Infernalism;
import com.garnorel.rdq.Passives.Mechanization;
import com.garnorel.rdq.Passives.Mixologist;
import com.garnorel.rdq.Passives.Netherweaving;
import com.garnorel.rdq.Passives.Piscatio;
import com.garnorel.rdq.Passives.Prosperity;
import com.garnorel.rdq.Passives.QStorage;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.Passives.SplitMending;
import com.garnorel.rdq.Passives.StorageSage;
import com.garnorel.rdq.Passives.Superheat;
import com.garnorel.rdq.Passives.Transmogrification;
import com.garnorel.rdq.Passives.Transmutation;
import com.garnorel.rdq.Passives.Twinbrew;
import com.garnorel.rdq.Passives.Walker;
import com.garnorel.rdq.Quests.QRequirement;
import com.garnorel.rdq.Quests.Quest;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Ranks.RCost;
import com.garnorel.rdq.Ranks.RRequirement;
import com.garnorel.rdq.Ranks.Rank;
import com.garnorel.rdq.Ranks.RankManager;
import com.garnorel.rdq.Settings.Files.ConfigYML;
import com.garnorel.rdq.Settings.Files.YamlHandler;
import com.garnorel.rdq.Skills.AuraHandler;
import com.garnorel.rdq.Skills.SkillsInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.file.YamlFile;

import xyz.xenondevs.invui.window.Window;

/**
 * Holds everything the plugin reads from its files, the services it shares and the runtime state
 * of the loaded players, machines and queues. The services and collections exist from
 * construction; the loaders fill the rest from the files that Settings/Files write. Map keys are
 * lower-case ids.
 */
public class Settings {

    /**
     * Section names of passives.yml in file order. The position is the passive's index, which
     * matches PassiveIndex for the passives it names.
     */
    private static final List<String> PASSIVE_ORDER = List.of("forestry", "forgecraft", "prosperity",
            "brilliance", "infernalism", "godsend", "twinbrew", "eternelixiris", "amplification", "superheat",
            "transmogrification", "abyssalcrafting", "demonforging", "netherweaving", "condense", "expedire",
            "mixologist", "transmutation", "crystallize", "mechanization", "collector", "captis", "piscatio",
            "gmending", "smending", "emending", "qstorage", "adeformation", "sage", "walker");

    // Services
    private final YamlHandler yamlHandler = new YamlHandler();
    private final Depends depends = new Depends();
    private final EventManager events = new EventManager();
    private final CraftingEvents craftingEvents = new CraftingEvents();
    private final GUIManager guiManager = new GUIManager();
    private final CollectorHandler collectorHandler = new CollectorHandler();
    private final BankHandler bankHandler = new BankHandler();
    private final RankManager rankManager = new RankManager();
    private final RankClickHandler rankClickHandler = new RankClickHandler();
    private Controller controller;
    private Server server;
    private ItemHandler itemHandler;
    private JInterface jobsHandler;
    private SkillsInterface skillsInterface;
    private ClaimInterface claimInterface;
    private McMMOHandler mcMMOHandler;
    private TownyHandler townyHandler;
    private LuckPermsHandler luckPermsHandler;
    private MythicMobsHandler mythicMobsHandler;
    private Economy economy;
    private Chat chat;
    private Database database;

    // Runtime state, touched from the main thread and from async chains
    private final Map<UUID, RPlayer> players = new ConcurrentHashMap<>();
    private final Map<String, RPlayer> tempPlayers = new ConcurrentHashMap<>();
    private final Map<UUID, RAutoCraftInventory> autoCrafters = new ConcurrentHashMap<>();
    private final Map<UUID, RCollectorInventory> collectors = new ConcurrentHashMap<>();
    private final Map<UUID, RStorage> qStorage = new ConcurrentHashMap<>();
    private final Map<UUID, RBlock> blocks = new ConcurrentHashMap<>();
    private final List<RBounty> bounties = new CopyOnWriteArrayList<>();
    private final List<RAdmin> rAdmins = new CopyOnWriteArrayList<>();
    private final List<RQuestPool> rQuestPool = new CopyOnWriteArrayList<>();
    private final Map<String, RUser> users = new ConcurrentHashMap<>();
    private final List<RBlock> blockRemovalQueue = new CopyOnWriteArrayList<>();
    private final List<RAutoCraftInventory> autoCraftRemovalQueue = new CopyOnWriteArrayList<>();
    private final List<RCollectorInventory> rCollectorRemovalQueue = new CopyOnWriteArrayList<>();
    private final Map<UUID, List<RStatistic>> statQueue = new ConcurrentHashMap<>();
    private final Map<String, Double> customGainesNode = new ConcurrentHashMap<>();
    private final Map<String, Double> vaultGainesNode = new ConcurrentHashMap<>();
    private final Map<UUID, BukkitTask> sageTasks = new ConcurrentHashMap<>();
    private final Map<Location, Window> autoCrafterWindowMap = new ConcurrentHashMap<>();
    private final Map<Location, Window> collectorWindowMap = new ConcurrentHashMap<>();
    private final Map<Location, Window> storageWindowMap = new ConcurrentHashMap<>();

    // Loaded from the files; replaced as a whole by each loader
    private Map<String, RPassive> passivesMap = new HashMap<>();
    private List<String> passiveIDs = new ArrayList<>();
    private List<PassiveItem> passiveItems = new ArrayList<>();
    private Map<String, ItemInfo> itemInfoMap = new HashMap<>();
    private Map<String, ShopItemInfo> shopItemInfoMap = new LinkedHashMap<>();
    private Map<String, Messages> messagesMap = new HashMap<>();
    private Map<String, Quest> quests = new LinkedHashMap<>();
    private List<Quest> nonPooledQuests = new ArrayList<>();
    private Map<String, Rank> ranks = new LinkedHashMap<>();
    private Map<String, Title> titleMap = new LinkedHashMap<>();
    private Map<String, Achievement> achievements = new LinkedHashMap<>();
    private Map<String, List<Material>> filter = new HashMap<>();
    private Map<String, String> statMaterials = new HashMap<>();

    // config.yml
    private String pluginPrefix = "rq";
    private boolean confirmation;
    private boolean extraLogs;
    private boolean guideBook;
    private boolean trustOfflinePlayers;
    private boolean hideAchievements;
    private boolean runTitleCost;
    private boolean runTitleCoolDown;
    private boolean sharedTitleCoolDown;
    private int prefixWeight;
    private int prefixCoolDown;
    private double prefixTitleEconomy;
    private double prefixTitleRaindrops;
    private int suffixWeight;
    private int suffixCoolDown;
    private double suffixTitleEconomy;
    private double suffixTitleRaindrops;
    private boolean spawnerKills;
    private List<String> bosses = new ArrayList<>();
    private List<String> mythicBosses = new ArrayList<>();
    private List<String> explosionImmunity = new ArrayList<>();
    private int wandCharges;
    private boolean customModels;
    private boolean randomQuestMode;
    private boolean randomIncludePrevious;
    private int randomQuestsAvailable;
    private List<String> randomQuestPool = new ArrayList<>();
    private int randomQuestCoolDown;
    private int questPouches;
    private boolean customMoney;
    private String customMoneyName;
    private String economySymbol;
    private boolean toggleOnPurchase;
    private int passivesNotifyInterval;
    private int achievementTimer;
    private int backupTimer;
    private int collectorTimer;
    private int statsTimer;
    private int adminNodeTimer;
    private int adminTaskCoolDown;
    private int adminTaskNotifyCoolDown;

    // bounties.yml
    private boolean bountiesEnabled;
    private boolean bountyBonusEnabled;
    private double bountyBonusEconomy;
    private double bountyBonusRaindrops;
    private List<String> bountyBonusCommands = new ArrayList<>();
    private int bountySafeTime;

    // database.yml
    private boolean masterServerEnabled;
    private String masterAddress;
    private int masterPort;
    private String masterProxy;
    private boolean nodeServerEnabled;
    private int nodePort;

    // web.yml
    private boolean webGUI;
    private String webMessage;
    private String registrationMessage;
    private int webMaxSkill;
    private String apiKey;

    // ------------------------------------------------------------------ loaders

    /**
     * Reads config.yml (written by ConfigYML). The only loader a reload runs before the main loop.
     */
    public void loadConfigSettings() {
        YamlFile cfg = new ConfigYML().getConfig();
        pluginPrefix = cfg.getString("Prefix");
        confirmation = cfg.getBoolean("Confirmation");
        extraLogs = cfg.getBoolean("ExtraLogs");
        guideBook = cfg.getBoolean("GuideBook");
        trustOfflinePlayers = cfg.getBoolean("TrustOfflinePlayers");
        hideAchievements = cfg.getBoolean("HideAchievements");
        runTitleCost = cfg.getBoolean("Titles.RunCost");
        runTitleCoolDown = cfg.getBoolean("Titles.RunCoolDown");
        sharedTitleCoolDown = cfg.getBoolean("Titles.ShareCoolDown");
        prefixWeight = cfg.getInt("Titles.Prefix.Weight");
        prefixCoolDown = cfg.getInt("Titles.Prefix.CoolDown");
        prefixTitleEconomy = cfg.getDouble("Titles.Prefix.Economy");
        prefixTitleRaindrops = cfg.getDouble("Titles.Prefix.Raindrops");
        suffixWeight = cfg.getInt("Titles.Suffix.Weight");
        suffixCoolDown = cfg.getInt("Titles.Suffix.CoolDown");
        suffixTitleEconomy = cfg.getDouble("Titles.Suffix.Economy");
        suffixTitleRaindrops = cfg.getDouble("Titles.Suffix.Raindrops");
        spawnerKills = cfg.getBoolean("Kills.Spawner");
        bosses = lower(cfg.getStringList("Kills.Bosses"));
        mythicBosses = lower(cfg.getStringList("Kills.MythicBosses"));
        explosionImmunity = cfg.getStringList("Items.Explosions");
        wandCharges = cfg.getInt("Items.MelonWand");
        customModels = cfg.getBoolean("Items.CustomModels");
        randomQuestMode = cfg.getBoolean("Quests.Random");
        randomIncludePrevious = cfg.getBoolean("Quests.IncludePrevious");
        randomQuestsAvailable = cfg.getInt("Quests.Available");
        randomQuestPool = lower(cfg.getStringList("Quests.Pool"));
        randomQuestCoolDown = cfg.getInt("Quests.CoolDown");
        questPouches = cfg.getInt("Quests.Pouch");
        customMoney = cfg.getBoolean("Economy.Custom");
        customMoneyName = cfg.getString("Economy.Name");
        economySymbol = cfg.getString("Economy.Symbol");
        toggleOnPurchase = cfg.getBoolean("Passive.Toggle");
        passivesNotifyInterval = cfg.getInt("Passive.CoolDownInterval");
        achievementTimer = cfg.getInt("Timers.Achievements");
        backupTimer = cfg.getInt("Timers.Backup");
        collectorTimer = cfg.getInt("Timers.Collectors");
        statsTimer = cfg.getInt("Timers.Stats");
        adminNodeTimer = cfg.getInt("AdminNodeTimer");
        adminTaskCoolDown = cfg.getInt("AdminTask");
        adminTaskNotifyCoolDown = cfg.getInt("AdminNotify");
    }

    /**
     * Reads database.yml: the master and node web servers and the database connection.
     */
    public void loadDatabaseSettings() {
        YamlFile db = file("database");
        masterServerEnabled = db.getBoolean("Server.Master.Enabled");
        masterAddress = db.getString("Server.Master.Address");
        masterPort = db.getInt("Server.Master.Port");
        masterProxy = db.getString("Server.Master.Proxy");
        nodeServerEnabled = db.getBoolean("Server.Node.Enabled");
        nodePort = db.getInt("Server.Node.Port");
        database = new Database(db.getString("Database.Type"), db.getString("Database.ConnectionLimit"),
                db.getString("Database.Address"), db.getString("Database.Port"), db.getString("Database.DBName"),
                db.getString("Database.Username"), db.getString("Database.Password"), db.getString("Database.useSSL"),
                db.getString("Database.allowPublicKeyRetrieval"), db.getString("Database.ShowStats"));
    }

    /**
     * Creates the handlers of the jobs, skills and claims plugins found by Depends (EcoJobs before
     * Jobs Reborn, mcMMO before AuraSkills, Towny before HuskTowns), and the older mcMMO and Towny
     * handlers that some listeners still use.
     */
    public void createDependHandlers() {
        jobsHandler = Depends.isEcoJobs() ? new EcoJobsImpl() : Depends.isJobsReborn() ? new JobsRebornImpl() : null;
        skillsInterface = Depends.isMcMMO() ? new com.garnorel.rdq.Skills.McMMOHandler()
                : Depends.isAura() ? new AuraHandler() : null;
        claimInterface = Depends.isTowny() ? new com.garnorel.rdq.Claims.TownyHandler()
                : Depends.isHuskTowns() ? new HuskTowns() : null;
        mcMMOHandler = Depends.isMcMMO() ? new McMMOHandler() : null;
        townyHandler = Depends.isTowny() ? new TownyHandler() : null;
    }

    /**
     * Reads the four files of the messages folder. Each root section is one message, keyed by its
     * lower-case id.
     */
    public void loadMessagesSettings() {
        Map<String, Messages> map = new HashMap<>();
        for (YamlFile yamlFile : yamlHandler.getMessages()) {
            forEachSection(yamlFile, (id, s) -> map.put(id, new Messages(id, s.getBoolean("Broadcast"),
                    s.getBoolean("Player"), s.getString("Logger"), s.getString("Discord"), s.getString("Message"))));
        }
        messagesMap = map;
    }

    /**
     * Reads filter.yml: each root list of material names becomes a list of materials under its
     * lower-case name. Unknown names are skipped.
     */
    public void loadFilterSettings() {
        YamlFile yamlFile = file("filter");
        Map<String, List<Material>> map = new HashMap<>();
        yamlFile.getKeys(false).forEach(key -> map.put(key.toLowerCase(), materials(yamlFile.getStringList(key))));
        filter = map;
    }

    /**
     * Reads passives.yml into one RPassive subclass per section, chosen by its lower-case id, and
     * builds the passive ids and GUI items. On a reload this first prepares what prepare() would
     * have: the files, economy, database, depend handlers, messages and filter.
     */
    public void loadPassiveSettings() {
        if (yamlHandler.getConfigurationMap().isEmpty()) {
            Depends.setupEconomy();
            yamlHandler.prepareConfigs();
            loadDatabaseSettings();
            createDependHandlers();
            loadMessagesSettings();
            loadFilterSettings();
        }
        Map<String, RPassive> map = new LinkedHashMap<>();
        forEachSection(file("passives"), (id, s) -> {
            RPassive passive = createPassive(id, s);
            if (passive == null) {
                RDQ.getInstance().sendLoggerWarning("Unknown passive in passives.yml: " + id);
                return;
            }
            passive.setId(id);
            passive.setIndex(PASSIVE_ORDER.contains(id) ? PASSIVE_ORDER.indexOf(id) : PASSIVE_ORDER.size() + map.size());
            passive.setTitle(s.getString("Title"));
            passive.setTitleID(s.getName());
            passive.setLore(s.getStringList("Lore"));
            passive.setMaterial(s.getString("Material"));
            passive.setPurchaseVaultCost(s.getDouble("Purchase.Vault"));
            passive.setPurchaseRaindropsCost(s.getDouble("Purchase.Raindrops"));
            passive.setUseVaultCost(s.getDouble("Use.Vault"));
            passive.setUseRaindropsCost(s.getDouble("Use.Raindrops"));
            passive.setQuestsFromList(s.getStringList("Quests"));
            passive.setCoolDown(s.getInt("CoolDown"));
            map.put(id, passive);
        });
        passivesMap = map;
        passiveIDs = new ArrayList<>(map.keySet());
        List<PassiveItem> items = new ArrayList<>();
        map.values().forEach(passive -> items.add(new PassiveItem(passive)));
        passiveItems = items;
    }

    /**
     * Reads bounties.yml.
     */
    public void loadBountySettings() {
        YamlFile yamlFile = file("bounties");
        bountiesEnabled = yamlFile.getBoolean("Enabled");
        bountyBonusEnabled = yamlFile.getBoolean("Bonus.Enabled");
        bountyBonusEconomy = yamlFile.getDouble("Bonus.Economy");
        bountyBonusRaindrops = yamlFile.getDouble("Bonus.Raindrops");
        bountyBonusCommands = yamlFile.getStringList("Bonus.Commands");
        bountySafeTime = yamlFile.getInt("SafeTime");
    }

    /**
     * Reads items.yml: each section (Title, Lore, optional Material and Max) becomes an ItemInfo.
     */
    public void loadItemsSettings() {
        Map<String, ItemInfo> map = new HashMap<>();
        forEachSection(file("items"), (id, s) -> map.put(id, new ItemInfo(id, s.getString("Title"),
                s.getString("Material"), s.getStringList("Lore"), s.getInt("Max"))));
        itemInfoMap = map;
    }

    /**
     * Reads shop.yml: each section becomes a ShopItemInfo, kept in file order.
     */
    public void loadShopSettings() {
        Map<String, ShopItemInfo> map = new LinkedHashMap<>();
        forEachSection(file("shop"), (id, s) -> map.put(id, new ShopItemInfo(id, s.getBoolean("Enabled"),
                s.getString("Title"), s.getString("Material"), s.getStringList("Lore"), s.getDouble("Cost.Vault"),
                s.getDouble("Cost.VaultLimit"), s.getDouble("Cost.Raindrops"), s.getDouble("Cost.RaindropsLimit"),
                s.getBoolean("Cost.Compound"), s.getDouble("Cost.Amount"))));
        shopItemInfoMap = map;
    }

    /**
     * Reads stats.yml: the display material of each statistic, keyed by the upper-case stat id.
     */
    public void loadStatSettings() {
        YamlFile yamlFile = file("stats");
        Map<String, String> map = new HashMap<>();
        yamlFile.getKeys(false).forEach(key -> map.put(key.toUpperCase(), yamlFile.getString(key)));
        statMaterials = map;
    }

    /**
     * Reads every file of the quests folder. Quests missing from the random pool of config.yml
     * are also listed as non-pooled quests.
     */
    public void loadQuestSettings() {
        Map<String, Quest> map = new LinkedHashMap<>();
        for (YamlFile yamlFile : files(yamlHandler.getQuests())) {
            forEachSection(yamlFile, (id, s) -> {
                List<QRequirement> requirements = new ArrayList<>();
                forEachSection(s.getConfigurationSection("Requirements"), (key, r) -> requirements.add(
                        new QRequirement(r.getName(), r.getString("Type"), r.getString("ID"), r.getString("Value"))));
                map.put(id, new Quest(id, s.getString("Title"), s.getString("Material"), s.getStringList("Lore"),
                        s.getInt("CoolDown"), s.getInt("Limit"), requirements, s.getStringList("Rewards")));
            });
        }
        quests = map;
        nonPooledQuests = new ArrayList<>(map.values().stream().filter(quest -> !randomQuestPool.contains(quest.id())).toList());
    }

    /**
     * Reads every file of the ranks folder. Required ranks and paths are stored lower-case, as the
     * rank ids are.
     */
    public void loadRankSettings() {
        Map<String, Rank> map = new LinkedHashMap<>();
        for (YamlFile yamlFile : files(yamlHandler.getRanks())) {
            forEachSection(yamlFile, (id, s) -> {
                List<RRequirement> requirements = new ArrayList<>();
                forEachSection(s.getConfigurationSection("Requirements"), (key, r) -> requirements.add(
                        new RRequirement(r.getName(), r.getString("Type"), r.getString("ID"), null, r.getString("Value"), null)));
                List<RCost> costs = new ArrayList<>();
                forEachSection(s.getConfigurationSection("Costs"), (key, c) -> costs.add(
                        new RCost(c.getName(), c.getString("Type"), c.getString("ID"), null, c.getString("Value"), null)));
                map.put(id, new Rank(id, s.getString("Title"), s.getString("Material"), s.getStringList("Lore"),
                        s.getStringList("WebLore"), s.getBoolean("ShowRequirementsInGame"), lower(s.getStringList("RequiredRanks")),
                        lower(s.getStringList("Path")), s.getString("LuckPermsGroup", id), s.getString("Prefix"),
                        s.getString("Suffix"), s.getInt("Weight"), s.getInt("Tier"), s.getStringList("Commands"),
                        requirements, costs));
            });
        }
        ranks = map;
    }

    /**
     * Reads every file of the titles folder.
     */
    public void loadTitlesSettings() {
        Map<String, Title> map = new LinkedHashMap<>();
        for (YamlFile yamlFile : files(yamlHandler.getTitles())) {
            forEachSection(yamlFile, (id, s) -> map.put(id, new Title(id, s.getString("Title"),
                    s.getString("Material"), s.getString("Prefix"), s.getString("Suffix"))));
        }
        titleMap = map;
    }

    /**
     * Reads web.yml, including the key that API routes compare with their API query parameter.
     */
    public void loadWebSettings() {
        YamlFile yamlFile = file("web");
        webGUI = yamlFile.getBoolean("Enabled");
        webMessage = yamlFile.getString("Message.Announcement");
        registrationMessage = yamlFile.getString("Message.Location");
        webMaxSkill = yamlFile.getInt("Skills.MaxLevel");
        apiKey = yamlFile.getString("ApiKey");
    }

    /**
     * Reads every file of the achievements folder.
     */
    public void loadAchievementSettings() {
        Map<String, Achievement> map = new LinkedHashMap<>();
        for (YamlFile yamlFile : files(yamlHandler.getAchievements())) {
            forEachSection(yamlFile, (id, s) -> {
                List<ARequirement> requirements = new ArrayList<>();
                forEachSection(s.getConfigurationSection("Requirements"), (key, r) -> requirements.add(
                        new ARequirement(r.getString("Type", ""), r.getString("Condition", ""), r.getString("Path", ""),
                                r.getString("Argument", ""), r.getString("Result", ""))));
                map.put(id, new Achievement(id, s.getString("Title"), s.getString("Material"), s.getStringList("Lore"),
                        s.getString("Prefix"), s.getString("Suffix"), s.getInt("Tier"), requirements));
            });
        }
        achievements = map;
    }

    /**
     * Connects to the database described in database.yml.
     */
    public void loadController() {
        // Controller takes allowPublicKeyRetrieval before useSSL; the record holds them the other way round.
        controller = new Controller(database.type(), database.connectionLimit(), database.address(), database.port(),
                database.database(), database.username(), database.password(), database.allowPublicKeyRetrieval(),
                database.useSSL(), database.showStats());
    }

    // ------------------------------------------------------------------ loader helpers

    private YamlFile file(String name) {
        return yamlHandler.getConfigurationMap().get(name);
    }

    /**
     * Loads the folder files that YamlHandler listed but did not load (a bundled default is
     * already loaded).
     */
    private List<YamlFile> files(List<YamlFile> list) {
        list.forEach(yamlFile -> {
            if (yamlFile.getKeys(false).isEmpty()) yamlHandler.loadConfig(yamlFile);
        });
        return list;
    }

    /**
     * Runs the action for every child section of the parent, with the child's lower-case name.
     */
    private static void forEachSection(ConfigurationSection parent, BiConsumer<String, ConfigurationSection> action) {
        if (parent == null) return;
        for (String key : parent.getKeys(false)) {
            ConfigurationSection section = parent.getConfigurationSection(key);
            if (section != null) action.accept(key.toLowerCase(), section);
        }
    }

    private static List<String> lower(@NotNull List<String> list) {
        return mapAll(list, String::toLowerCase);
    }

    private static List<String> upper(@NotNull List<String> list) {
        return mapAll(list, String::toUpperCase);
    }

    private static List<String> mapAll(@NotNull List<String> list, Function<String, String> f) {
        List<String> out = new ArrayList<>();
        list.forEach(s -> out.add(f.apply(s)));
        return out;
    }

    private static List<Material> materials(@NotNull List<String> names) {
        List<Material> out = new ArrayList<>();
        names.forEach(name -> {
            Material material = Material.matchMaterial(name);
            if (material != null) out.add(material);
        });
        return out;
    }

    private static String upper(String s) {
        return s == null ? null : s.toUpperCase();
    }

    /**
     * Builds the passive of the given id with its own keys; the keys every passive shares are set
     * by loadPassiveSettings.
     */
    private static RPassive createPassive(String id, ConfigurationSection s) {
        switch (id) {
            case "forestry", "forgecraft", "prosperity", "brilliance", "infernalism", "godsend" -> {
                List<String> items = s.getStringList("Items");
                List<Material> materials = materials(items);
                double percent = s.getDouble("Percent");
                switch (id) {
                    case "forestry" -> {
                        Forestry p = new Forestry();
                        p.setPercent(percent);
                        p.setItems(items);
                        p.setMaterials(materials);
                        p.setCustomItems(new ArrayList<>());
                        return p;
                    }
                    case "forgecraft" -> {
                        Forgecraft p = new Forgecraft();
                        p.setPercent(percent);
                        p.setItems(items);
                        p.setMaterials(materials);
                        p.setCustomItems(new ArrayList<>());
                        return p;
                    }
                    case "prosperity" -> {
                        Prosperity p = new Prosperity();
                        p.setPercent(percent);
                        p.setItems(items);
                        p.setMaterials(materials);
                        p.setCustomItems(new ArrayList<>());
                        return p;
                    }
                    case "brilliance" -> {
                        Brilliance p = new Brilliance();
                        p.setPercent(percent);
                        p.setItems(items);
                        p.setMaterials(materials);
                        p.setCustomItems(new ArrayList<>());
                        return p;
                    }
                    case "infernalism" -> {
                        Infernalism p = new Infernalism();
                        p.setPercent(percent);
                        p.setItems(items);
                        p.setMaterials(materials);
                        p.setCustomItems(new ArrayList<>());
                        return p;
                    }
                    default -> {
                        Godsend p = new Godsend();
                        p.setPercent(percent);
                        p.setItems(items);
                        p.setMaterials(materials);
                        p.setCustomItems(new ArrayList<>());
                        p.setAmount(s.getInt("Amount"));
                        return p;
                    }
                }
            }
            case "twinbrew" -> {
                Twinbrew p = new Twinbrew();
                p.setPercent(s.getDouble("Percent"));
                p.setAmount(s.getDouble("Amount"));
                p.setPotions(s.getStringList("Potions"));
                return p;
            }
            case "eternelixiris" -> {
                Externelixiris p = new Externelixiris();
                p.setPercent(s.getDouble("Percent"));
                p.setAmount(s.getDouble("Amount"));
                p.setPotions(s.getStringList("Potions"));
                return p;
            }
            case "amplification" -> {
                Amplification p = new Amplification();
                p.setPercent(s.getDouble("Percent"));
                p.setAmount(s.getDouble("Amount"));
                p.setPotions(s.getStringList("Potions"));
                return p;
            }
            case "superheat" -> {
                Superheat p = new Superheat();
                p.setIron(s.getInt("Cost.Iron"));
                p.setGold(s.getInt("Cost.Gold"));
                p.setCopper(s.getInt("Cost.Copper"));
                return p;
            }
            case "transmogrification" -> {
                Transmogrification p = new Transmogrification();
                p.setFlesh(s.getInt("Cost.Flesh"));
                return p;
            }
            case "abyssalcrafting" -> {
                AbyssCrafting p = new AbyssCrafting();
                p.setBonusItem(upper(s.getString("BonusItem")));
                return p;
            }
            case "demonforging" -> {
                Demonforging p = new Demonforging();
                p.setBonusItem(upper(s.getString("BonusItem")));
                return p;
            }
            case "netherweaving" -> {
                Netherweaving p = new Netherweaving();
                p.setBonusItem(upper(s.getString("BonusItem")));
                return p;
            }
            case "condense" -> {
                Condense p = new Condense();
                p.setAmount(s.getDouble("Debuff.Slow"));
                p.setTownOnly(s.getBoolean("Debuff.Town"));
                return p;
            }
            case "expedire" -> {
                Expedire p = new Expedire();
                p.setSeeds(s.getInt("Cost.Seeds"));
                return p;
            }
            case "mixologist" -> {
                Mixologist p = new Mixologist();
                p.setPrimary(s.getBoolean("Primary"));
                p.setQuasiPrimary(s.getBoolean("QuasiPrimary"));
                p.setPrimaryItem(upper(s.getString("PrimaryItem")));
                p.setQuasiPrimaryItem(upper(s.getString("QuasiPrimaryItem")));
                return p;
            }
            case "transmutation" -> {
                Transmutation p = new Transmutation();
                p.setGoldenApple(s.getInt("Result.GoldenApple"));
                p.setGoldenCarrot(s.getInt("Result.GoldenCarrot"));
                p.setEnchantedGoldenApple(s.getInt("Result.EnchantedGoldenApple"));
                return p;
            }
            case "crystallize" -> {
                Crystallize p = new Crystallize();
                p.setAmount(s.getInt("Amount"));
                return p;
            }
            case "mechanization" -> {
                Mechanization p = new Mechanization();
                p.setStorageLimit(s.getInt("Storage.Limit"));
                p.setSetBlueprintVault(s.getInt("Blueprint.Vault"));
                p.setSetBlueprintRaindrops(s.getInt("Blueprint.Raindrops"));
                return p;
            }
            case "collector" -> {
                Collector p = new Collector();
                p.setRadius(s.getInt("Radius"));
                p.setItems(lower(s.getStringList("Items")));
                p.setVaultCollectionCost(s.getInt("Cost.Vault"));
                p.setRaindropCollectionCost(s.getInt("Cost.Raindrops"));
                return p;
            }
            case "captis" -> {
                Captis p = new Captis();
                p.setRate(s.getDouble("Rate"));
                return p;
            }
            case "piscatio" -> {
                Piscatio p = new Piscatio();
                p.setSkill(s.getInt("Skill"));
                p.setVanilla(s.getInt("Vanilla"));
                return p;
            }
            case "gmending" -> {
                GreaterMending p = new GreaterMending();
                p.setPercent(s.getDouble("Percent"));
                p.setAmount(s.getDouble("Amount"));
                return p;
            }
            case "smending" -> {
                SplitMending p = new SplitMending();
                p.setPercent(s.getDouble("Percent"));
                p.setAmount(s.getDouble("Amount"));
                return p;
            }
            case "emending" -> {
                ExoticMending p = new ExoticMending();
                p.setPercent(s.getDouble("Percent"));
                p.setAmount(s.getDouble("Amount"));
                return p;
            }
            case "qstorage" -> {
                QStorage p = new QStorage();
                p.setVaultStorageCost(s.getInt("Cost.Vault"));
                p.setRaindropStorageCost(s.getInt("Cost.Raindrops"));
                p.setLimit(s.getInt("Limit"));
                // PassivesYAML writes the list at qStorage.qStorage.Exclusions.
                List<ItemStack> exclusions = new ArrayList<>();
                materials(s.getStringList("qStorage.Exclusions")).forEach(material -> exclusions.add(new ItemStack(material)));
                p.setExclusions(exclusions);
                return p;
            }
            case "adeformation" -> {
                ADeformation p = new ADeformation();
                p.setRequiredXP(s.getInt("requiredXP"));
                p.setPlayEffect(s.getBoolean("PlayEffect"));
                p.setPlaySound(s.getBoolean("PlaySound"));
                return p;
            }
            case "sage" -> {
                StorageSage p = new StorageSage();
                p.setXOffset(s.getDouble("xOffset"));
                p.setYOffset(s.getDouble("yOffset"));
                p.setZOffset(s.getDouble("zOffset"));
                p.setWaitLast(s.getBoolean("WaitLast"));
                p.setDuration(s.getInt("Duration"));
                p.setHeight(s.getInt("Height"));
                return p;
            }
            case "walker" -> {
                Walker p = new Walker();
                p.setItems(upper(s.getStringList("Items")));
                p.setInTownRequired(s.getBoolean("InTownRequired"));
                p.setPlayerDamaged(s.getInt("PlayerDamaged"));
                return p;
            }
            default -> {
                return null;
            }
        }
    }

    // ------------------------------------------------------------------ setters

    /** @param server the started web server */
    public void setServer(Server server) {
        this.server = server;
    }

    /** @param itemHandler the custom item handler */
    public void setItemHandler(ItemHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    /** @param luckPermsHandler the LuckPerms handler */
    public void setLuckPermsHandler(LuckPermsHandler luckPermsHandler) {
        this.luckPermsHandler = luckPermsHandler;
    }

    /** @param mythicMobsHandler the MythicMobs handler */
    public void setMythicMobsHandler(MythicMobsHandler mythicMobsHandler) {
        this.mythicMobsHandler = mythicMobsHandler;
    }

    /** @param economy the Vault economy provider */
    public void setEconomy(Economy economy) {
        this.economy = economy;
    }

    /** @param chat the Vault chat provider */
    public void setChat(Chat chat) {
        this.chat = chat;
    }

    // ------------------------------------------------------------------ getters

    /** @return the loader of the plugin's YAML files */
    public YamlHandler getYamlHandler() {
        return yamlHandler;
    }

    /** @return the soft dependency flags (all static) */
    public Depends getDepends() {
        return depends;
    }

    /** @return the listener registrar */
    public EventManager getEvents() {
        return events;
    }

    /** @return the crafting listener and its notification maps */
    public CraftingEvents getCraftingEvents() {
        return craftingEvents;
    }

    /** @return the shared GUI screens */
    public GUIManager getGuiManager() {
        return guiManager;
    }

    /** @return the running collectors */
    public CollectorHandler getCollectorHandler() {
        return collectorHandler;
    }

    /** @return the machine bank handler */
    public BankHandler getBankHandler() {
        return bankHandler;
    }

    /** @return the rank requirement checker */
    public RankManager getRankManager() {
        return rankManager;
    }

    /** @return the rank GUI click handler */
    public RankClickHandler getRankClickHandler() {
        return rankClickHandler;
    }

    /** @return the database controller, set by loadController */
    public Controller getController() {
        return controller;
    }

    /** @return the web server, or null when neither master nor node is enabled */
    public Server getServer() {
        return server;
    }

    /** @return the custom item handler */
    public ItemHandler getItemHandler() {
        return itemHandler;
    }

    /** @return the jobs plugin handler, or null without one */
    public JInterface getJobsHandler() {
        return jobsHandler;
    }

    /** @return the skills plugin handler, or null without one */
    public SkillsInterface getSkillsInterface() {
        return skillsInterface;
    }

    /** @return the claims plugin handler, or null without one */
    public ClaimInterface getClaimInterface() {
        return claimInterface;
    }

    /** @return the older mcMMO handler, or null without mcMMO */
    public McMMOHandler getMcMMOHandler() {
        return mcMMOHandler;
    }

    /** @return the older Towny handler, or null without Towny */
    public TownyHandler getTownyHandler() {
        return townyHandler;
    }

    /** @return the LuckPerms handler, or null without LuckPerms */
    public LuckPermsHandler getLuckPermsHandler() {
        return luckPermsHandler;
    }

    /** @return the MythicMobs handler, or null without MythicMobs */
    public MythicMobsHandler getMythicMobsHandler() {
        return mythicMobsHandler;
    }

    /** @return the Vault economy, or null without one */
    public Economy getEconomy() {
        return economy;
    }

    /** @return the database settings of database.yml */
    public Database getDatabase() {
        return database;
    }

    /** @return the loaded online players */
    public Map<UUID, RPlayer> getPlayers() {
        return players;
    }

    /** @return players cached by UUID string */
    public Map<String, RPlayer> getTempPlayers() {
        return tempPlayers;
    }

    /** @return the auto crafters by id */
    public Map<UUID, RAutoCraftInventory> getAutoCrafters() {
        return autoCrafters;
    }

    /** @return the collectors by id */
    public Map<UUID, RCollectorInventory> getCollectors() {
        return collectors;
    }

    /** @return the quantum storages by id */
    public Map<UUID, RStorage> getQStorage() {
        return qStorage;
    }

    /** @return the placed RDQ blocks by id */
    public Map<UUID, RBlock> getBlocks() {
        return blocks;
    }

    /** @return the open bounties */
    public List<RBounty> getBounties() {
        return bounties;
    }

    /** @return the admin data rows */
    public List<RAdmin> getRAdmins() {
        return rAdmins;
    }

    /** @return the random quest pool rows */
    public List<RQuestPool> getRQuestPool() {
        return rQuestPool;
    }

    /** @return the web users by email */
    public Map<String, RUser> getUsers() {
        return users;
    }

    /** @return blocks to delete from the database */
    public List<RBlock> getBlockRemovalQueue() {
        return blockRemovalQueue;
    }

    /** @return auto crafters to delete from the database */
    public List<RAutoCraftInventory> getAutoCraftRemovalQueue() {
        return autoCraftRemovalQueue;
    }

    /** @return collectors to delete from the database */
    public List<RCollectorInventory> getRCollectorRemovalQueue() {
        return rCollectorRemovalQueue;
    }

    /** @return statistics waiting to be sent to the master server */
    public Map<UUID, List<RStatistic>> getStatQueue() {
        return statQueue;
    }

    /** @return custom money gains waiting to be sent to the master server */
    public Map<String, Double> getCustomGainesNode() {
        return customGainesNode;
    }

    /** @return Vault money gains waiting to be sent to the master server */
    public Map<String, Double> getVaultGainesNode() {
        return vaultGainesNode;
    }

    /** @return the running storage sage searches by player */
    public Map<UUID, BukkitTask> getSageTasks() {
        return sageTasks;
    }

    /** @return open auto crafter windows by block location */
    public Map<Location, Window> getAutoCrafterWindowMap() {
        return autoCrafterWindowMap;
    }

    /** @return open collector windows by block location */
    public Map<Location, Window> getCollectorWindowMap() {
        return collectorWindowMap;
    }

    /** @return open quantum storage windows by block location */
    public Map<Location, Window> getStorageWindowMap() {
        return storageWindowMap;
    }

    /** @return the passives of passives.yml */
    public Map<String, RPassive> getPassivesMap() {
        return passivesMap;
    }

    /** @return the passive ids */
    public List<String> getPassiveIDs() {
        return passiveIDs;
    }

    /** @return one GUI item per passive */
    public List<PassiveItem> getPassiveItems() {
        return passiveItems;
    }

    /** @return the items of items.yml */
    public Map<String, ItemInfo> getItemInfoMap() {
        return itemInfoMap;
    }

    /** @return the shop entries of shop.yml */
    public Map<String, ShopItemInfo> getShopItemInfoMap() {
        return shopItemInfoMap;
    }

    /** @return the messages of the messages folder */
    public Map<String, Messages> getMessagesMap() {
        return messagesMap;
    }

    /** @return the quests of the quests folder */
    public Map<String, Quest> getQuests() {
        return quests;
    }

    /** @return the quests that are not in the random pool */
    public List<Quest> getNonPooledQuests() {
        return nonPooledQuests;
    }

    /** @return the ranks of the ranks folder */
    public Map<String, Rank> getRanks() {
        return ranks;
    }

    /** @return the titles of the titles folder */
    public Map<String, Title> getTitleMap() {
        return titleMap;
    }

    /** @return the achievements of the achievements folder */
    public Map<String, Achievement> getAchievements() {
        return achievements;
    }

    /** @return the storage sage filter groups of filter.yml */
    public Map<String, List<Material>> getFilter() {
        return filter;
    }

    /** @return the display material of each statistic */
    public Map<String, String> getStatMaterials() {
        return statMaterials;
    }

    /** @return config.yml Prefix: the base command */
    public String getPluginPrefix() {
        return pluginPrefix;
    }

    /** @return config.yml Confirmation */
    public boolean isConfirmation() {
        return confirmation;
    }

    /** @return config.yml ExtraLogs */
    public boolean isExtraLogs() {
        return extraLogs;
    }

    /** @return config.yml GuideBook */
    public boolean isGuideBook() {
        return guideBook;
    }

    /** @return config.yml TrustOfflinePlayers */
    public boolean isTrustOfflinePlayers() {
        return trustOfflinePlayers;
    }

    /** @return config.yml HideAchievements */
    public boolean isHideAchievements() {
        return hideAchievements;
    }

    /** @return config.yml Titles.RunCost */
    public boolean isRunTitleCost() {
        return runTitleCost;
    }

    /** @return config.yml Titles.RunCoolDown */
    public boolean isRunTitleCoolDown() {
        return runTitleCoolDown;
    }

    /** @return config.yml Titles.ShareCoolDown */
    public boolean isSharedTitleCoolDown() {
        return sharedTitleCoolDown;
    }

    /** @return config.yml Titles.Prefix.Weight */
    public int getPrefixWeight() {
        return prefixWeight;
    }

    /** @return config.yml Titles.Prefix.CoolDown, in seconds */
    public int getPrefixCoolDown() {
        return prefixCoolDown;
    }

    /** @return config.yml Titles.Prefix.Economy */
    public double getPrefixTitleEconomy() {
        return prefixTitleEconomy;
    }

    /** @return config.yml Titles.Prefix.Raindrops */
    public double getPrefixTitleRaindrops() {
        return prefixTitleRaindrops;
    }

    /** @return config.yml Titles.Suffix.Weight */
    public int getSuffixWeight() {
        return suffixWeight;
    }

    /** @return config.yml Titles.Suffix.CoolDown, in seconds */
    public int getSuffixCoolDown() {
        return suffixCoolDown;
    }

    /** @return config.yml Titles.Suffix.Economy */
    public double getSuffixTitleEconomy() {
        return suffixTitleEconomy;
    }

    /** @return config.yml Titles.Suffix.Raindrops */
    public double getSuffixTitleRaindrops() {
        return suffixTitleRaindrops;
    }

    /** @return config.yml Kills.Spawner */
    public boolean isSpawnerKills() {
        return spawnerKills;
    }

    /** @return config.yml Kills.Bosses, lower-case */
    public List<String> getBosses() {
        return bosses;
    }

    /** @return config.yml Kills.MythicBosses, lower-case */
    public List<String> getMythicBosses() {
        return mythicBosses;
    }

    /** @return config.yml Items.Explosions: world names */
    public List<String> getExplosionImmunity() {
        return explosionImmunity;
    }

    /** @return config.yml Items.MelonWand */
    public int getWandCharges() {
        return wandCharges;
    }

    /** @return config.yml Items.CustomModels: custom model data instead of a glint */
    public boolean isCustomModels() {
        return customModels;
    }

    /** @return config.yml Quests.Random */
    public boolean isRandomQuestMode() {
        return randomQuestMode;
    }

    /** @return config.yml Quests.IncludePrevious */
    public boolean isRandomIncludePrevious() {
        return randomIncludePrevious;
    }

    /** @return config.yml Quests.Available */
    public int getRandomQuestsAvailable() {
        return randomQuestsAvailable;
    }

    /** @return config.yml Quests.Pool, lower-case */
    public List<String> getRandomQuestPool() {
        return randomQuestPool;
    }

    /** @return config.yml Quests.CoolDown */
    public int getRandomQuestCoolDown() {
        return randomQuestCoolDown;
    }

    /** @return config.yml Quests.Pouch */
    public int getQuestPouches() {
        return questPouches;
    }

    /** @return config.yml Economy.Custom */
    public boolean isCustomMoney() {
        return customMoney;
    }

    /** @return config.yml Economy.Name */
    public String getCustomMoneyName() {
        return customMoneyName;
    }

    /** @return config.yml Economy.Symbol */
    public String getEconomySymbol() {
        return economySymbol;
    }

    /** @return config.yml Passive.Toggle */
    public boolean isToggleOnPurchase() {
        return toggleOnPurchase;
    }

    /** @return config.yml Passive.CoolDownInterval, in seconds */
    public int getPassivesNotifyInterval() {
        return passivesNotifyInterval;
    }

    /** @return config.yml Timers.Achievements, in seconds */
    public int getAchievementTimer() {
        return achievementTimer;
    }

    /** @return config.yml Timers.Backup, in seconds */
    public int getBackupTimer() {
        return backupTimer;
    }

    /** @return config.yml Timers.Collectors, in seconds */
    public int getCollectorTimer() {
        return collectorTimer;
    }

    /** @return config.yml Timers.Stats, in seconds */
    public int getStatsTimer() {
        return statsTimer;
    }

    /** @return config.yml AdminNodeTimer, in minutes */
    public int getAdminNodeTimer() {
        return adminNodeTimer;
    }

    /** @return config.yml AdminTask, in minutes */
    public int getAdminTaskCoolDown() {
        return adminTaskCoolDown;
    }

    /** @return config.yml AdminNotify, in minutes */
    public int getAdminTaskNotifyCoolDown() {
        return adminTaskNotifyCoolDown;
    }

    /** @return bounties.yml Enabled */
    public boolean isBountiesEnabled() {
        return bountiesEnabled;
    }

    /** @return bounties.yml Bonus.Enabled */
    public boolean isBountyBonusEnabled() {
        return bountyBonusEnabled;
    }

    /** @return bounties.yml Bonus.Economy */
    public double getBountyBonusEconomy() {
        return bountyBonusEconomy;
    }

    /** @return bounties.yml Bonus.Raindrops */
    public double getBountyBonusRaindrops() {
        return bountyBonusRaindrops;
    }

    /** @return bounties.yml Bonus.Commands */
    public List<String> getBountyBonusCommands() {
        return bountyBonusCommands;
    }

    /** @return bounties.yml SafeTime, in seconds */
    public int getBountySafeTime() {
        return bountySafeTime;
    }

    /** @return database.yml Server.Master.Enabled */
    public boolean isMasterServerEnabled() {
        return masterServerEnabled;
    }

    /** @return database.yml Server.Master.Address */
    public String getMasterAddress() {
        return masterAddress;
    }

    /** @return database.yml Server.Master.Port */
    public int getMasterPort() {
        return masterPort;
    }

    /** @return database.yml Server.Master.Proxy: the web GUI address */
    public String getMasterProxy() {
        return masterProxy;
    }

    /** @return database.yml Server.Node.Enabled */
    public boolean isNodeServerEnabled() {
        return nodeServerEnabled;
    }

    /** @return database.yml Server.Node.Port */
    public int getNodePort() {
        return nodePort;
    }

    /** @return web.yml Enabled */
    public boolean isWebGUI() {
        return webGUI;
    }

    /** @return web.yml Message.Announcement */
    public String getWebMessage() {
        return webMessage;
    }

    /** @return web.yml Message.Location */
    public String getRegistrationMessage() {
        return registrationMessage;
    }

    /** @return web.yml Skills.MaxLevel */
    public int getWebMaxSkill() {
        return webMaxSkill;
    }

    /** @return web.yml ApiKey: the key API routes require */
    public String getApiKey() {
        return apiKey;
    }
}
