// Stand-in for the Plan API (com.djrapitops.plan.capability.CapabilityService): which API capabilities Plan has.
package com.djrapitops.plan.capability;

import host.plugins.PlanPlugin;

import java.util.Set;
import java.util.function.Consumer;

/** Capability checks. */
public final class CapabilityService {
    private static final Set<String> CAPABILITIES = Set.of("DATA_EXTENSION_VALUES", "DATA_EXTENSION_TABLES");
    private static final CapabilityService INSTANCE = new CapabilityService();

    private CapabilityService() {
    }

    public static CapabilityService getInstance() {
        return INSTANCE;
    }

    public boolean hasCapability(String name) {
        return CAPABILITIES.contains(name);
    }

    /** Calls the listener with true now if Plan is enabled (the stand-in never reloads). */
    public void registerEnableListener(Consumer<Boolean> listener) {
        listener.accept(PlanPlugin.enabled());
    }
}
