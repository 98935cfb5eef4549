// Stand-in for the Bukkit API (org.bukkit.boss.BarColor): boss bar colours (used by the mcMMO stand-in's ExperienceConfig).
package org.bukkit.boss;

public enum BarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
