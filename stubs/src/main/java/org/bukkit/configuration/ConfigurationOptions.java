// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationOptions): options of a configuration.
package org.bukkit.configuration;

public class ConfigurationOptions {
    /**
     * Always '.': Bukkit's pathSeparator(char) setter is absent here.
     */
    private final char pathSeparator = '.';
    private boolean copyDefaults = false;
    private final Configuration configuration;

    protected ConfigurationOptions(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration configuration() {
        return configuration;
    }

    public char pathSeparator() {
        return pathSeparator;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }
}
