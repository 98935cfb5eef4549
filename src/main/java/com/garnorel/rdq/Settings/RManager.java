package com.garnorel.rdq.Settings;

import com.garnorel.libs.com.alessiodp.libby.LibraryManager;

import org.bukkit.plugin.Plugin;

/**
 * The plugin's runtime library manager: the repositories and libraries that
 * {@link Depends#loadDepends()} asks for are recorded and logged through the plugin's logger.
 * It is the common type of {@link RManager_Bukkit} and {@link RManager_Paper}, and stays concrete
 * for the older loader that creates it directly.
 */
public class RManager extends LibraryManager {

    /**
     * Creates a manager that logs through the given plugin's logger.
     *
     * @param plugin the plugin the libraries are loaded for
     */
    public RManager(Plugin plugin) {
        super(plugin.getLogger());
    }
}
