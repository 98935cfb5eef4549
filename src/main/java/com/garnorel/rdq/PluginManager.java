/*
 * Drives the plugin's start, reload and shutdown. prepare builds a fresh Settings, sets the
 * Javalin log filter, starts the file logger, hooks economy, loads the early configs, creates the
 * task chain factory and registers commands, then schedules delayed one tick later on the main
 * thread. delayed either tears down the previous load (reload) or binds InvUI and hooks Plan
 * (first load), and then hands over to loop. loop loads the remaining configs, handlers, events
 * and controller, starts the database loads and permission registration in the background, starts
 * the web server and schedulers, and prints summaries. The static task chain factory, file handler
 * and timer list are shared across these steps and across reloads.
 */
package com.garnorel.rdq;

import co.aikar.taskchain.BukkitTaskChainFactory;
import co.aikar.taskchain.TaskChain;
import co.aikar.taskchain.TaskChainFactory;

import com.garnorel.rdq.Commands.CommandManager;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Handlers.ItemHandler;
import com.garnorel.rdq.Handlers.LuckPermsHandler;
import com.garnorel.rdq.Handlers.MythicMobsHandler;
import com.garnorel.rdq.Javalin.Server;
import com.garnorel.rdq.Placeholders.RDQPlaceholder;
import com.garnorel.rdq.Plan.PlanHook;
import com.garnorel.rdq.Runnable.AchievementsScheduler;
import com.garnorel.rdq.Runnable.AdminNotifyScheduler;
import com.garnorel.rdq.Runnable.AdminSchedulerNode;
import com.garnorel.rdq.Runnable.BackupScheduler;
import com.garnorel.rdq.Runnable.StatsScheduler;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;
import com.garnorel.rdq.Settings.PermissionManager;
import com.garnorel.rdq.Settings.PluginLogo;
import com.garnorel.rdq.Settings.RFilter;
import com.garnorel.rdq.Settings.RLogFormatter;
import com.garnorel.rdq.Settings.Settings;
import com.garnorel.rdq.Settings.UpdateChecker;
import com.garnorel.rdq.Settings.Utils;

import io.javalin.Javalin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.logging.FileHandler;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.scheduler.BukkitTask;
import org.hibernate.service.UnknownServiceException;

import xyz.xenondevs.invui.InvUI;

import static com.diogonunes.jcolor.Ansi.colorize;
import static com.diogonunes.jcolor.Attribute.BACK_COLOR;
import static com.diogonunes.jcolor.Attribute.BLUE_BACK;
import static com.diogonunes.jcolor.Attribute.BOLD;

public class PluginManager {
    /**
     * Null until prepare sets it, so newChain and newSharedChain work only after prepare has run.
     */
    private static TaskChainFactory taskChainFactory;
    /**
     * Replaced by each startFileLogger call; shutDownLite detaches and closes it, which keeps a
     * reload from leaving two handlers attached to the plugin logger.
     */
    private static FileHandler fileHandler;
    /**
     * The repeating timers of the current load, cancelled at a reload before loop starts them again.
     */
    private static final List<BukkitTask> timers = new ArrayList<>();

    /**
     * Builds a chain from the factory set in prepare; loop and shutDownServices use such chains to
     * run work on the main thread.
     */
    public static <T> TaskChain<T> newChain() {
        return taskChainFactory.newChain();
    }

    /**
     * Chains created with the same name are shared chains in TaskChain, so they run one after
     * another instead of alongside each other.
     */
    public static <T> TaskChain<T> newSharedChain(String name) {
        return taskChainFactory.newSharedChain(name);
    }

    /**
     * Loads settings (configs) used by the plugin
     * Calls the delayed method after one tick
     */
    protected void prepare() {
        RDQ.getInstance()
                .sendLoggerInfoColorized("Initiate settings...");
        // A new Settings must exist first, because every later step in this method reads it
        // through getSettings.
        RDQ.getInstance()
                .setSettings(new Settings());
        // getContext(false) returns the current log4j context, whose configuration holds the
        // logger configs changed below.
        final LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        final Configuration config = ctx.getConfiguration();
        // log4j returns the config matching Javalin's class name, or its nearest ancestor if none
        // is defined for that name.
        final LoggerConfig loggerConfig = config.getLoggerConfig(Javalin.class.getName());

        // Only when extra logs are turned off is the RFilter attached to that logger config.
        if (!RDQ.getInstance()
                .getSettings()
                .isExtraLogs()) {
            loggerConfig.addFilter(new RFilter());
        }

        // Update the LoggerContext
        ctx.updateLoggers();
        // Runs after the log4j update, so the file handler is attached before the loading messages
        // that follow.
        startFileLogger();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Hooking into economy...");
        Depends.setupEconomy();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Loading config...");
        RDQ.getInstance()
                .getSettings()
                .loadConfigSettings();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Loading languages...");
        // loadFiles runs before initialize, so the language files are in place when they are
        // initialized.
        LanguageLoader.loadFiles();
        LanguageLoader.initialize();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Loading other configs...");
        RDQ.getInstance()
                .getSettings()
                .getYamlHandler()
                .prepareConfigs();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Loading database config...");
        RDQ.getInstance()
                .getSettings()
                .loadDatabaseSettings();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Loading schedulers...");
        // The factory is bound to this plugin and stored in the static field, after which newChain
        // can be called.
        TaskChainFactory factory = BukkitTaskChainFactory.create(RDQ.getInstance());
        setTaskChainFactory(factory);
        RDQ.getInstance()
                .getSettings()
                .createDependHandlers();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Loading messages configs...");
        RDQ.getInstance()
                .getSettings()
                .loadMessagesSettings();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Loading filter config...");
        RDQ.getInstance()
                .getSettings()
                .loadFilterSettings();
        // Sends the message set for the "initialize" stage before commands are registered.
        Utils.preTriggerMessage("initialize");
        new CommandManager();
        RDQ.getInstance().sendLoggerFinest("Commands registered... listening...");
        // delayed(false) runs as a main-thread task one tick later, so the remaining load happens
        // after the current tick rather than inside prepare.
        Bukkit.getScheduler()
                .scheduleSyncDelayedTask(RDQ.getInstance(), () -> delayed(false), 1L);
    }

    /**
     * Loads plan and loads main plugin loop.
     */
    public void delayed(boolean reload) {
        // reload true tears down the running load first; false is the first start that prepare
        // schedules.
        if (reload) {
            // With no Settings there is no previous load to save or stop, so the teardown is
            // skipped and only the rebuild runs.
            if (RDQ.getInstance().getSettings() != null) {
                RDQ.getInstance().sendLoggerInfoColorized("Shutting down RDQ services");
                // Saves every store and closes the database session, the web server and the file
                // handler before the old Settings is replaced.
                shutDownLite();
                // loop registers every recipe and the plugin's listeners again, so the old ones go
                // first (InvUI's listener, registered once, stays).
                RDQ.getInstance().getSettings().getItemHandler().unregisterItems();
                HandlerList.getRegisteredListeners(RDQ.getInstance()).stream().map(RegisteredListener::getListener)
                        .filter(listener -> listener.getClass().getName().startsWith("com.garnorel.rdq")).forEach(HandlerList::unregisterAll);
                // The repeating timers and running collectors of the last load stop too.
                timers.forEach(BukkitTask::cancel);
                timers.clear();
                // The values of the running-collectors map are passed to cancelTask as Bukkit task
                // ids, stopping each collector task of the old load.
                RDQ.getInstance().getSettings().getCollectorHandler().getRunningCollectors().values().forEach(Bukkit.getScheduler()::cancelTask);
            }
            RDQ.getInstance().sendLoggerInfoColorized("Initializing settings...");
            // The reload path builds a fresh Settings from the config only and starts the file
            // logger that shutDownLite closed. The InvUI plugin binding and the Plan hook are set
            // up only on the first load.
            RDQ.getInstance().setSettings(new Settings());
            startFileLogger();
            RDQ.getInstance().getSettings().loadConfigSettings();
        } else {
            // Only the first load binds InvUI to this plugin; the reload branch leaves that
            // binding as it is.
            InvUI.getInstance().setPlugin(RDQ.getInstance());
            // The Plan hook is attempted only on a master server and only when Depends reports
            // Plan as present.
            if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
                RDQ.getInstance()
                        .sendLoggerFinest("Loading Plan...");
                if (Depends.isPlan()) {
                    try {
                        final PlanHook ph = new PlanHook();
                        ph.hookIntoPlan();
                        RDQ.getInstance()
                                .sendLoggerFinest("Plan connected...");
                    } catch (NoClassDefFoundError planIsNotInstalled) {
                        RDQ.getInstance()
                                .sendLoggerWarning("Plan not found!");
                    } catch (NullPointerException e) {
                        RDQ.getInstance()
                                .sendLoggerWarning("Plan is not setup!");
                    }
                }
            }
        }
        new PluginLogo().sendLogo();
        RDQ.getInstance()
                .sendLoggerInfoColorized("Initializing plugin...");
        // Calls loop through the PluginManager that RDQ holds, passing the reload flag so loop can
        // skip its first-load-only steps.
        RDQ.getInstance()
                .getPluginManager()
                .loop(reload);
    }

    /**
     * Starts the file logger for the plugin.
     * The logger will write logs to a file named "rdq.log" in the plugin's data folder.
     * If the "logs" directory does not exist, it will be created.
     * The logger format will be set to `RLogFormatter`, and logs will be added to the plugin's logger.
     */
    public void startFileLogger() {
        // Any IOException from creating a FileHandler is caught below, so startup continues, only
        // without a file log.
        try {
            // mkdirs also creates a missing bin directory, so the file handler is installed on the
            // first start as well.
            final var file = new File(RDQ.getInstance().getDataFolder() + "/bin/logs");
            // A missing directory is created first; only if mkdirs succeeds is a handler
            // installed, otherwise fileHandler keeps its previous value.
            if (!file.exists()) {
                if (file.mkdirs()) {
                    // append false starts the log file afresh, with the default of no size limit
                    // and a single file.
                    setFileHandler(new FileHandler(RDQ.getInstance().getDataFolder() + "/bin/logs/rdq.log", false));
                    getFileHandler().setFormatter(new RLogFormatter());

                    RDQ.getInstance().getLogger().addHandler(getFileHandler());
                }
            } else {
                // limit 0 means no size limit; with count 10 and no %g in the pattern,
                // java.util.logging adds a generation number to the file name, and append false
                // starts a new file on each start.
                setFileHandler(new FileHandler(RDQ.getInstance().getDataFolder() + "/bin/logs/rdq.log", 0, 10, false));
                getFileHandler().setFormatter(new RLogFormatter());
                // addHandler adds to whatever handlers the logger already has, so the previous
                // handler must have been removed beforehand, as shutDownLite does.
                RDQ.getInstance().getLogger().addHandler(getFileHandler());
            }
        } catch (IOException e) {
            // Only the exception message is logged, as a warning.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
    }

    /**
     * Shutdown services
     * Removes collectors/auto crafters from game
     * Unregisters items on shutdown
     * Sync task to stats table
     * Syncs blocks and their data to the database table
     * Syncs collector data to the database table
     * Syncs quantum storage data to the database table
     * Syncs crafters data to the database table
     * Syncs active users to db table
     * Syncs admin data to db table.
     * Stops web services if enabled
     */
    @Deprecated
    public void shutDownServices2() {
        // The removal queues are processed first, on the calling thread, before any data is saved.
        RDQ.getInstance()
                .sendLoggerInfoColorized("Running removal queue");
        Utils.removeBlocks(RDQ.getInstance().getSettings().getBlockRemovalQueue());
        Utils.removeCrafters(RDQ.getInstance().getSettings().getAutoCraftRemovalQueue());
        Utils.removeCollectors(RDQ.getInstance().getSettings().getRCollectorRemovalQueue());
        RDQ.getInstance().sendLoggerInfoColorized("Saving new statistics...");
        // A master saves its statistics queue; any other server, with or without node mode, runs
        // the node stats sync and admin scheduling.
        if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            RStatisticsController.saveMasterStatsQueue();
        } else {
            StatsScheduler.syncStats();
            AdminSchedulerNode.schedule();
        }
        // Saving and unregistering items run in parallel on the common pool; closing the server
        // starts only after saving has finished.
        CompletableFuture<Void> saveToDatabase = CompletableFuture.runAsync(() -> {
            RDQ.getInstance().sendLoggerInfoColorized("Saving data...");
            Utils.saveAllPlayerData();
            Utils.saveBlocks();
            Utils.saveCollectorData();
            Utils.saveBountyData();
            Utils.saveQStorageData();
            Utils.saveCrafterData();
            Utils.savePoolData();
            Utils.saveUsers();
            Utils.saveAdminData();
            // The session closes at the end of the save task, after every save call in it has
            // returned.
            RDQ.getInstance().getSettings().getController().getCurrentSession().close();
            RDQ.getInstance().sendLoggerInfoColorized("RDQ data saved!");
        });
        // Runs at the same time as the save task, on another common-pool thread, with no ordering
        // between the two.
        CompletableFuture<Void> unregisterItems = CompletableFuture.runAsync(() -> RDQ.getInstance().getSettings().getItemHandler().unregisterItems());
        // whenCompleteAsync runs this step whether the save succeeded or failed; if the save
        // threw, this future also completes with that exception.
        CompletableFuture<Void> webServerShutdown = saveToDatabase.whenCompleteAsync((result, error) -> {
            if (RDQ.getInstance().getSettings().isMasterServerEnabled() || RDQ.getInstance().getSettings().isNodeServerEnabled()) {
                try {
                    RDQ.getInstance().sendLoggerInfoColorized("Stopping web server");
                    RDQ.getInstance().getSettings().getController().getCurrentSession().close();
                    RDQ.getInstance().getSettings().getServer().app.close();
                    RDQ.getInstance().sendLoggerInfoColorized("Web service closed");
                } catch (UnknownServiceException e) {
                    RDQ.getInstance().sendLoggerInfoColorized("Web service already closed");
                }
            }
        });
        // allOf is waited on, so the method returns after the saves finish, and exceptionally
        // logs failures from any of the three tasks.
        CompletableFuture<Void> allTasks = CompletableFuture.allOf(saveToDatabase, unregisterItems, webServerShutdown);
        allTasks.thenRun(() -> {
        }).exceptionally(ex -> {
            RDQ.getInstance().sendLoggerWarning("Saving data failed: " + ex.getMessage());
            return null;
        }).join();
    }

    /**
     * Synchronous teardown used by delayed on reload: detaches the file logger, clears the removal
     * queues, syncs stats, saves every store and closes the session and web server on the calling
     * thread.
     */
    public void shutDownLite() {
        // Logger.removeHandler returns silently for null, so this is safe to call even when
        // startFileLogger never installed a handler.
        RDQ.getInstance().getLogger().removeHandler(fileHandler);
        if (fileHandler != null) {
            fileHandler.close();
        }
        Utils.removeBlocks(RDQ.getInstance().getSettings().getBlockRemovalQueue());
        Utils.removeCrafters(RDQ.getInstance().getSettings().getAutoCraftRemovalQueue());
        Utils.removeCollectors(RDQ.getInstance().getSettings().getRCollectorRemovalQueue());
        // Stats are synced only when master or node mode is on; a master saves its queue, a node
        // syncs stats and admin data.
        if (RDQ.getInstance().getSettings().isMasterServerEnabled() || RDQ.getInstance().getSettings().isNodeServerEnabled()) {
            if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
                RStatisticsController.saveMasterStatsQueue();
            } else {
                StatsScheduler.syncStats();
                AdminSchedulerNode.schedule();
            }
        } else {
            RDQ.getInstance()
                    .sendLoggerInfo("Cluster server not enabled... Skipping stats sync....");
        }
        // The saves run one after another in this fixed order, and a thrown exception stops the
        // remaining ones.
        Utils.saveAllPlayerData();
        Utils.saveBlocks();
        Utils.saveCollectorData();
        Utils.saveBountyData();
        Utils.saveQStorageData();
        Utils.saveCrafterData();
        Utils.savePoolData();
        Utils.saveUsers();
        Utils.saveAdminData();
        // The database session is closed only after every save call above has returned.
        RDQ.getInstance().getSettings().getController().getCurrentSession().close();
        if (RDQ.getInstance().getSettings().isMasterServerEnabled() || RDQ.getInstance().getSettings().isNodeServerEnabled()) {
            try {
                // An UnknownServiceException from closing the web server is swallowed, so the
                // reload continues.
                RDQ.getInstance().getSettings().getServer().app.close();
            } catch (UnknownServiceException ignored) {
            }
        }
    }


    /**
     * Shutdown services
     * Removes collectors/auto crafters from game
     * Unregisters items on shutdown
     * Sync task to stats table
     * Syncs blocks and their data to the database table
     * Syncs collector data to the database table
     * Syncs quantum storage data to the database table
     * Syncs crafters data to the database table
     * Syncs active users to db table
     * Syncs admin data to db table.
     * Stops web services if enabled
     */
    @Deprecated
    public void shutDownServices() {
        // Items are unregistered on the calling thread before the chain below is started.
        RDQ.getInstance().sendLoggerInfoColorized("Unregistering Items");
        RDQ.getInstance().getSettings().getItemHandler().unregisterItems();
        // The steps run in order on the main thread, each one after the previous has finished.
        PluginManager.newChain()
                .syncFirst(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Running removal queue");
                    Utils.removeBlocks(RDQ.getInstance().getSettings().getBlockRemovalQueue());
                    Utils.removeCrafters(RDQ.getInstance().getSettings().getAutoCraftRemovalQueue());
                    Utils.removeCollectors(RDQ.getInstance().getSettings().getRCollectorRemovalQueue());
                    RDQ.getInstance().sendLoggerInfoColorized("Saving statistic changes...");
                    if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
                        RStatisticsController.saveMasterStatsQueue();
                    } else {
                        StatsScheduler.syncStats();
                        AdminSchedulerNode.schedule();
                    }
                    // syncFirst takes a supplier, so the first step has to return a value; null is
                    // passed on and ignored by the next steps.
                    return null;
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving custom RPlayers...");
                    Utils.saveAllPlayerData();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving blocks...");
                    Utils.saveBlocks();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving collectors...");
                    Utils.saveCollectorData();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving quantum storage...");
                    Utils.saveQStorageData();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving bounty data...");
                    Utils.saveBountyData();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving crafters...");
                    Utils.saveCrafterData();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving random quests pool...");
                    Utils.savePoolData();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Save web users...");
                    Utils.saveUsers();
                })
                .sync(() -> {
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Saving admin data...");
                    Utils.saveAdminData();
                })
                .syncLast(task -> {
                    // The file handler is detached before disconnecting, so the shutdown messages
                    // after this go only to the other handlers.
                    RDQ.getInstance().getLogger()
                            .removeHandler(PluginManager.getFileHandler());
                    RDQ.getInstance()
                            .sendLoggerInfoColorized("Disconnecting from database...");
                    RDQ.getInstance().getSettings().getController().getCurrentSession().close();
                    if (RDQ.getInstance().getSettings().isMasterServerEnabled() || RDQ.getInstance().getSettings().isNodeServerEnabled()) {
                        try {
                            RDQ.getInstance().sendLoggerInfoColorized("Stopping web server");
                            RDQ.getInstance().getSettings().getController().getCurrentSession().close();
                            RDQ.getInstance().getSettings().getServer().app.close();
                            RDQ.getInstance().sendLoggerInfoColorized("Web service closed");
                        } catch (UnknownServiceException e) {
                            RDQ.getInstance().sendLoggerInfoColorized("Web service already closed");
                        }
                    }
                })
                .execute();
    }

    protected void loop(boolean reload) {
        RDQ.getInstance().sendLoggerInfoColorized("Registering commands...");
        // The MythicMobs handler is set only when the dependency is present; otherwise a warning
        // is logged and the handler is left unset.
        if (Depends.isMythicMobs()) {
            RDQ.getInstance().getSettings().setMythicMobsHandler(new MythicMobsHandler());
        } else {
            RDQ.getInstance().sendLoggerWarning("Disabling MythicMobs required RDQ commands and functions...");
        }
        if (Depends.isLuckPerms()) {
            RDQ.getInstance().getSettings().setLuckPermsHandler(new LuckPermsHandler());
        } else {
            RDQ.getInstance().sendLoggerWarning("Disabling LuckPerms required RDQ commands and functions...");
        }
        int pluginId = 16906;
        // A new Metrics instance is created on every call to loop, so each reload creates another
        // one.
        new Metrics(RDQ.getInstance(), pluginId);
        // The version check answers through a callback, so its message can appear at any point in
        // the log after this.
        checkUpdates();
        RDQ.getInstance().sendLoggerInfoColorized("Loading passives config...");
        // The feature configs load one after another in this order before the handlers and events
        // that follow.
        RDQ.getInstance().getSettings().loadPassiveSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading bounties config...");
        RDQ.getInstance().getSettings().loadBountySettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading items config...");
        RDQ.getInstance().getSettings().loadItemsSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading shops config...");
        RDQ.getInstance().getSettings().loadShopSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading stats config...");
        RDQ.getInstance().getSettings().loadStatSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading quests configs...");
        RDQ.getInstance().getSettings().loadQuestSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading ranks config...");
        RDQ.getInstance().getSettings().loadRankSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading titles configs...");
        RDQ.getInstance().getSettings().loadTitlesSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading web config...");
        RDQ.getInstance().getSettings().loadWebSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Loading achievements config...");
        RDQ.getInstance().getSettings().loadAchievementSettings();
        RDQ.getInstance().sendLoggerInfoColorized("Initializing RDQ handlers...");
        // A new ItemHandler replaces the one from the previous load, whose items delayed has
        // already unregistered on reload.
        RDQ.getInstance().getSettings().setItemHandler(new ItemHandler());
        RDQ.getInstance().sendLoggerInfoColorized("Registering events...");
        // On reload, delayed removed the plugin's own listeners first, so registering them here
        // does not leave duplicates.
        RDQ.getInstance().getSettings().getEvents().registerEvents();
        RDQ.getInstance().sendLoggerInfoColorized("Loading controller...");
        // The controller is loaded before the background database loads below are started.
        RDQ.getInstance().getSettings().loadController();
        RDQ.getInstance().sendLoggerInfoColorized("Registering permissions...");
        // Permission registration runs on a common-pool thread, at the same time as the database
        // loads.
        CompletableFuture<Void> registerPermissions = CompletableFuture.runAsync(PermissionManager::registerPermissions);
        CompletableFuture<Void> loadFromDatabase = CompletableFuture.runAsync(() -> {
            RDQ.getInstance().sendLoggerInfoColorized("Loading pool data...");
            // Pool data is loaded, and random mode started, only when random quest mode is on.
            if (RDQ.getInstance().getSettings().isRandomQuestMode()) {
                Utils.loadPoolData();
                Utils.startRandomMode();
            }
            RDQ.getInstance().sendLoggerInfoColorized("Loading bounty data...");
            // The bounty map is cleared first, so it holds only what loadBountyData reads.
            RDQ.getInstance().getSettings().getBounties().clear();
            Utils.loadBountyData();
            RDQ.getInstance().sendLoggerInfoColorized("Loading RDQ players from database...");
            // The loads run one after another on one background thread; a thrown exception skips
            // the rest and fails loadFromDatabase.
            Utils.loadAllPlayerDataOnStart();
            RDQ.getInstance().sendLoggerInfoColorized("Loading blocks from database...");
            Utils.loadBlockData();
            RDQ.getInstance().sendLoggerInfoColorized("Loading auto crafters from database...");
            Utils.loadAutoCrafterData();
            RDQ.getInstance().sendLoggerInfoColorized("Loading collectors from database...");
            Utils.loadCollectorData();
            // The collectors start on the main thread once they are loaded.
            PluginManager.newChain().sync(() -> {
                RDQ.getInstance().sendLoggerInfoColorized("Initializing collectors...");
                RDQ.getInstance().getSettings().getCollectorHandler().startAllCollectors();
            }).execute();
            RDQ.getInstance().sendLoggerInfoColorized("Loading quantum storage data from database...");
            Utils.loadQStorageData();
        });

        // The summary and the "ready" message print only if both tasks finish without error.
        // exceptionally logs the failure, and on error neither appears.
        CompletableFuture<Void> allTasks = CompletableFuture.allOf(registerPermissions, loadFromDatabase);
        // thenRun runs on whichever thread completes the last task, not on the main thread.
        allTasks.thenRun(() -> {
            // Machines is the sum of auto crafters, collectors and quantum storages; for example 2
            // + 3 + 1 gives 6.
            int machines = RDQ.getInstance().getSettings().getAutoCrafters().size()
                    + RDQ.getInstance().getSettings().getCollectors().size()
                    + RDQ.getInstance().getSettings().getQStorage().size();
            int blocks = RDQ.getInstance().getSettings().getBlocks().size();
            RDQ.getInstance().sendLoggerInfo(colorize("~~~~~~~~~~~~~~~RDQ DB~~~~~~~~~~~~~~~", BACK_COLOR(0, 0, 139), BOLD()));
            // Each line is right-padded to 40 characters so the coloured block forms even rows.
            RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Bounties: " + RDQ.getInstance().getSettings().getBounties().size(), 40), BACK_COLOR(0, 0, 139), BOLD()));
            RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Machines: " + machines, 40), BACK_COLOR(0, 0, 139), BOLD()));
            RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Blocks: " + blocks, 40), BACK_COLOR(0, 0, 139), BOLD()));
            RDQ.getInstance().sendLoggerInfo(colorize("~~~~~~~~~~~~~~~RDQ DB~~~~~~~~~~~~~~~", BACK_COLOR(0, 0, 139), BOLD()));
            Utils.preTriggerMessage("ready");
        }).exceptionally(ex -> {
            RDQ.getInstance().sendLoggerWarning("Loading RDQ data failed: " + ex.getMessage());
            return null;
        });
        // Placeholders are registered only on the first load; a reload keeps the registration
        // already made.
        if (!reload) {
            if (Depends.isPlaceHolderAPI()) {
                RDQ.getInstance().sendLoggerInfoColorized("Loading placeholders...");
                new RDQPlaceholder().register();
            }
        }

        // The web server and the schedulers start while the database loads above may still be
        // running.
        // When both modes are enabled, master wins: the server uses the master port and the node
        // schedulers are not started.
        if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            RDQ.getInstance().sendLoggerInfoColorized("Starting web service...");
            RDQ.getInstance().getSettings().setServer(new Server(RDQ.getInstance().getSettings().getMasterPort()));
            // A master also starts the admin task, while a node starts its stats and admin
            // schedulers instead.
            Utils.startAdminTask();
        } else if (RDQ.getInstance().getSettings().isNodeServerEnabled()) {
            RDQ.getInstance().sendLoggerInfoColorized("Starting web service for nodes....");
            RDQ.getInstance().getSettings().setServer(new Server(RDQ.getInstance().getSettings().getNodePort()));
            StatsScheduler.initiateScheduler();
            AdminSchedulerNode.initiateScheduler();
        } else {
            RDQ.getInstance().sendLoggerInfoColorized("Web service not enabled...");
        }

        // The achievements scheduler starts only when PlaceholderAPI is present.
        if (Depends.isPlaceHolderAPI()) {
            RDQ.getInstance().sendLoggerInfoColorized("Initializing achievements...");
            AchievementsScheduler.initiateScheduler();
        }
        RDQ.getInstance().sendLoggerInfoColorized("Initializing admin notification scheduler...");
        AdminNotifyScheduler.initiateScheduler();
        RDQ.getInstance().sendLoggerInfoColorized("Initializing backups...");
        BackupScheduler.initiateScheduler();

        // This summary is built from the config-loaded settings right away, while the database
        // summary above prints later, once the background loads finish.
        int statCount = getStatCount();
        int achievements = 0;
        int titleCount = 0;
        int ranks = 0;
        // Without PlaceholderAPI, achievements stay at 0 in the summary.
        if (Depends.isPlaceHolderAPI()) {
            achievements = RDQ.getInstance().getSettings().getAchievements().size();
        }
        // Titles count title map entries, achievements and ranks together, and only with
        // LuckPerms: 5 titles, 4 achievements and 3 ranks give 12.
        if (Depends.isLuckPerms()) {
            titleCount = RDQ.getInstance().getSettings().getTitleMap().size()
                    + RDQ.getInstance().getSettings().getAchievements().size()
                    + RDQ.getInstance().getSettings().getRanks().size();
            ranks = RDQ.getInstance().getSettings().getRanks().size();
        }
        RDQ.getInstance().sendLoggerInfo(
                colorize("~~~~~~~~~~~~~~~RDQ LOADED~~~~~~~~~~~~~~~", BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Achievements: " + achievements, 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Items: " + RDQ.getInstance().getSettings().getItemHandler().getAllCustomItems().size(), 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Passives: " + RDQ.getInstance().getSettings().getPassivesMap().size(), 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Quests: " + RDQ.getInstance().getSettings().getQuests().size(), 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Ranks: " + ranks, 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Shop: " + RDQ.getInstance().getSettings().getShopItemInfoMap().size(), 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Stats: " + statCount, 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Titles: " + titleCount, 40), BLUE_BACK(), BOLD()));
        RDQ.getInstance().sendLoggerInfo(colorize(StringUtils.rightPad("| Messages: " + RDQ.getInstance().getSettings().getMessagesMap().size(), 40), BLUE_BACK(), BOLD()));

        RDQ.getInstance().sendLoggerInfo(colorize("~~~~~~~~~~~~~~~RDQ LOADED~~~~~~~~~~~~~~~", BLUE_BACK(), BOLD()));
    }

    private static int getStatCount() {
        // Each RStat value counts once and each quest twice; ranks add one each with LuckPerms,
        // jobs four each with Jobs, and skills three each with the skills hook. For example 10
        // RStat values, 5 quests, 3 ranks and 2 jobs give 10 + 10 + 3 + 8 = 31.
        int x = RStat.values().length + (RDQ.getInstance().getSettings().getQuests().size() * 2);
        if (Depends.isLuckPerms()) {
            x += RDQ.getInstance().getSettings().getRanks().size();
        }
        if (Depends.isJobs()) {
            x += RDQ.getInstance().getSettings().getJobsHandler().getTotalJobs() * 4;
        }
        if (Depends.isSkills()) {
            x += RDQ.getInstance().getSettings().getSkillsInterface().getSkillCount() * 3;
        }
        return x;
    }

    /**
     * Compares two versions number by number, so 1.10 is newer than 1.9; equal numbers fall back
     * to the text.
     */
    private static int compareVersions(String installed, String released) {
        // Splitting on runs of non-digits leaves only the numbers; a leading letter gives an empty
        // first part, as "v2.0" becomes "", "2", "0".
        String[] installedParts = installed.split("\\D+");
        String[] releasedParts = released.split("\\D+");
        // Missing or empty parts count as 0, so "1.2" and "1.2.0" match numerically and go on to
        // the text comparison.
        for (int i = 0; i < Math.max(installedParts.length, releasedParts.length); i++) {
            // A run of digits beyond the range of long makes parseLong throw NumberFormatException
            // out of this method.
            long installedPart = i < installedParts.length && !installedParts[i].isEmpty() ? Long.parseLong(installedParts[i]) : 0;
            long releasedPart = i < releasedParts.length && !releasedParts[i].isEmpty() ? Long.parseLong(releasedParts[i]) : 0;
            if (installedPart != releasedPart) {
                return Long.compare(installedPart, releasedPart);
            }
        }
        // With equal numbers, "1.2-SNAPSHOT" against "1.2" compares as text and comes out
        // positive, so it counts as newer.
        return installed.compareToIgnoreCase(released);
    }

    private void checkUpdates() {
        // The callback receives the released version string and picks one of three messages.
        new UpdateChecker(106370).getVersion(version -> {
            // An exact match is up to date; otherwise a positive comparison means the installed
            // version is newer than the release.
            if (RDQ.getInstance().getDescription().getVersion().equals(version)) {
                RDQ.getInstance()
                        .sendLoggerInfoColorized("Plugin up-to-date.");
            } else if (compareVersions(RDQ.getInstance().getDescription().getVersion(), version) > 0) {
                RDQ.getInstance()
                        .sendLoggerInfoColorized("You are using a developer version: " + RDQ.getInstance().getDescription().getVersion()
                                + " Release version: " + version);
            } else {
                // Every other case lands here, including a zero result for versions that differ
                // only in letter case.
                RDQ.getInstance()
                        .sendLoggerInfoColorized("RDQ is out of date! Current version: " + RDQ.getInstance().getDescription().getVersion()
                                + " New version: " + version);
            }
        });
    }

    public static TaskChainFactory getTaskChainFactory() {
        return taskChainFactory;
    }

    public static void setTaskChainFactory(TaskChainFactory taskChainFactory) {
        PluginManager.taskChainFactory = taskChainFactory;
    }

    /**
     * Each repeating timer adds the task its scheduling returns here.
     */
    public static List<BukkitTask> getTimers() {
        // Returns the live list itself, so tasks added by the schedulers are the same ones delayed
        // cancels and clears on reload.
        return timers;
    }

    public static FileHandler getFileHandler() {
        return fileHandler;
    }

    public static void setFileHandler(FileHandler fileHandler) {
        // Only the reference is replaced; the previous handler is neither closed nor detached
        // here.
        PluginManager.fileHandler = fileHandler;
    }
}
