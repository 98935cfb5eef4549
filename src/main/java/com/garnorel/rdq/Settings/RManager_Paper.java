package com.garnorel.rdq.Settings;

import org.bukkit.plugin.Plugin;

/**
 * The library manager used on Paper servers (chosen by {@link Depends#loadDepends()} when the
 * paper flag is set).
 */
public class RManager_Paper extends RManager {

    /**
     * Creates the manager for the given plugin.
     *
     * @param plugin the plugin the libraries are loaded for
     */
    public RManager_Paper(Plugin plugin) {
        super(plugin);
    }
}
