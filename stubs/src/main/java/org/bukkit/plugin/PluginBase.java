// Stand-in for the Bukkit API (org.bukkit.plugin.PluginBase): plugins are equal by name.
package org.bukkit.plugin;

public abstract class PluginBase implements Plugin {
    @Override
    public final int hashCode() {
        return getName().hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof Plugin && getName().equals(((Plugin) obj).getName());
    }

    @Override
    public final String getName() {
        return getDescription().getName();
    }
}
