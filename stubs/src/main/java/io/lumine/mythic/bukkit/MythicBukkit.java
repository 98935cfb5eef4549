// Stand-in for the MythicMobs API (io.lumine.mythic.bukkit.MythicBukkit): entry point to the mob manager and API helper.
package io.lumine.mythic.bukkit;

import host.plugins.MythicMobsPlugin;

import io.lumine.mythic.core.mobs.MobExecutor;

/** MythicMobs entry point. */
public final class MythicBukkit {
    private static final MythicBukkit INSTANCE = new MythicBukkit();
    private final MobExecutor mobManager = new MobExecutor();
    private final BukkitAPIHelper apiHelper = new BukkitAPIHelper();

    private MythicBukkit() {
    }

    public static MythicBukkit inst() {
        MythicMobsPlugin.get();
        return INSTANCE;
    }

    public MobExecutor getMobManager() {
        return mobManager;
    }

    public BukkitAPIHelper getAPIHelper() {
        return apiHelper;
    }
}
