package com.garnorel.rdq.Settings;

import org.bukkit.plugin.Plugin;

/**
 * The library manager used on Bukkit and Spigot servers (chosen by
 * {@link Depends#loadDepends()} when the server is not Paper).
 */
public class RManager_Bukkit extends RManager {

    /**
     * Creates the manager for the given plugin.
     *
     * @param plugin the plugin the libraries are loaded for
     */
    public RManager_Bukkit(Plugin plugin) {
        super(plugin);
    }
}
