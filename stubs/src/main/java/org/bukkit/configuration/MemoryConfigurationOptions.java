// Stand-in for the Bukkit API (org.bukkit.configuration.MemoryConfigurationOptions): options of an in-memory configuration.
package org.bukkit.configuration;

/**
 * Lacks Bukkit's pathSeparator(char) override, since the separator is fixed.
 */
public class MemoryConfigurationOptions extends ConfigurationOptions {
    protected MemoryConfigurationOptions(MemoryConfiguration configuration) {
        super(configuration);
    }

    @Override
    public MemoryConfiguration configuration() {
        return (MemoryConfiguration) super.configuration();
    }

    @Override
    public MemoryConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }
}
