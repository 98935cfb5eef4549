// Stand-in for the Bukkit API (org.bukkit.plugin.ServicePriority): rank of a service provider.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
