// Stand-in for the Plan API (com.djrapitops.plan.extension.ExtensionService): registers data extensions with host.plugins.PlanPlugin.
package com.djrapitops.plan.extension;

import com.djrapitops.plan.extension.annotation.PluginInfo;

import host.plugins.PlanPlugin;

import java.util.Optional;

/** Extension registration. */
public final class ExtensionService {
    private static final ExtensionService INSTANCE = new ExtensionService();

    private ExtensionService() {
    }

    /** The service; IllegalStateException when Plan is not enabled. */
    public static ExtensionService getInstance() {
        PlanPlugin.get();
        return INSTANCE;
    }

    /** Registers an extension (its class needs @PluginInfo); the caller lets it be called on demand. */
    public Optional<Caller> register(DataExtension extension) {
        if (!extension.getClass().isAnnotationPresent(PluginInfo.class)) {
            throw new IllegalArgumentException(extension.getClass().getName() + " has no @PluginInfo annotation");
        }
        return Optional.of(PlanPlugin.get().register(extension));
    }

    public void unregister(DataExtension extension) {
        PlanPlugin.get().unregister(extension);
    }
}
