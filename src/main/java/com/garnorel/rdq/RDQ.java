package com.garnorel.rdq;

import com.diogonunes.jcolor.Ansi;
import com.diogonunes.jcolor.Attribute;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Settings;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class of the RDQ plugin.
 */
public class RDQ extends JavaPlugin {

    /**
     * This is set only in onEnable and is never cleared, so getInstance() returns null before the
     * plugin is enabled.
     */
    private static RDQ instance;
    private Settings settings;
    private PluginManager pluginManager;

    @Override
    public void onDisable () {
        // Bukkit can call onDisable even when onEnable did not finish. The guard skips shutdown
        // unless both the manager and the settings were assigned. Settings arrive only through
        // setSettings, so a manager without settings also skips shutDownLite.
        if (pluginManager != null && settings != null) {
            getLogger().info(Ansi.colorize("----------------RDQ----------------", Attribute.CYAN_TEXT(), Attribute.GREEN_TEXT(), Attribute.BOLD()));
            getLogger().info(Ansi.colorize("Shutting down...", Attribute.CYAN_TEXT(), Attribute.GREEN_TEXT(), Attribute.BOLD()));
            pluginManager.shutDownLite();
            getLogger().info(Ansi.colorize("Safe shutdown completed", Attribute.CYAN_TEXT(), Attribute.GREEN_TEXT(), Attribute.BOLD()));
            getLogger().info(Ansi.colorize("-----------------------------------", Attribute.CYAN_TEXT(), Attribute.GREEN_TEXT(), Attribute.BOLD()));
        }
    }

    @Override
    public void onEnable () {
        // This is assigned before anything else, so code run from the calls below that uses
        // getInstance() sees this plugin and not null.
        instance = this;
        Depends.checkSoftDepends();    //Check for soft dependencies.
        Depends.loadDepends();         //Load soft dependencies.
        // The manager is stored before prepare() runs. If prepare throws, the field is still set
        // for the onDisable guard.
        pluginManager = new PluginManager(); //Start the plugin manager.
        pluginManager.prepare();       //Prepare the plugin manager.
    }

    /**
     * Log a severe message to the plugin logger.
     *
     * @param message The message to log.
     */
    public void sendLoggerSevere (String message) {
        getLogger().severe(message);
    }

    /**
     * Log a warning message to the plugin logger.
     *
     * @param message The message to log.
     */
    public void sendLoggerWarning (String message) {
        getLogger().warning(message);
    }

    /**
     * Log an info message to the plugin logger.
     *
     * @param message The message to log.
     */
    public void sendLoggerInfo (String message) {
        getLogger().info(message);
    }

    /**
     * Log an info message to the plugin logger with a colorized text color.
     *
     * @param message The message to log.
     */
    @SuppressWarnings("unused")
    public void sendLoggerInfoColorized (String message) {
        // The message is wrapped in ANSI escape codes for a fixed RGB text colour. Consoles
        // without ANSI support show the raw codes.
        getLogger().info(Ansi.colorize(message, Attribute.TEXT_COLOR(255, 215, 0)));
    }

    /**
     * Log a fine message to the plugin logger.
     *
     * @param message The message to log.
     */
    public void sendLoggerFine (String message) {
        // FINE, FINER and FINEST are below the default INFO level of java.util.logging. They
        // appear only if the logger or handler level is lowered.
        getLogger().fine(message);
    }

    /**
     * Log a finer message to the plugin logger.
     *
     * @param message The message to log.
     */
    public void sendLoggerFiner (String message) {
        getLogger().finer(message);
    }

    /**
     * Log a finest message to the plugin logger.
     *
     * @param message The message to log.
     */
    public void sendLoggerFinest (String message) {
        getLogger().finest(message);
    }

    /**
     * Sets the settings for the plugin.
     *
     * @param settings The settings to set.
     */
    public void setSettings (Settings settings) {
        this.settings = settings;
    }

    /**
     * Sets the plugin manager for the plugin.
     *
     * @param pluginManager The plugin manager to set.
     */
    public void setPluginManager (PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    /**
     * Gets the instance of the plugin.
     *
     * @return The instance of the plugin.
     */
    public static RDQ getInstance () {
        return instance;
    }

    /**
     * Gets the settings for the plugin.
     *
     * @return The settings for the plugin.
     */
    public Settings getSettings () {
        return settings;
    }

    /**
     * Gets the plugin manager for the plugin.
     *
     * @return The plugin manager for the plugin.
     */
    public PluginManager getPluginManager () {
        return pluginManager;
    }
}
