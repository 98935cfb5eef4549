package com.garnorel.rdq.Plan;

import com.djrapitops.plan.capability.CapabilityService;
import com.djrapitops.plan.extension.ExtensionService;
import com.garnorel.rdq.RDQ;

/**
 * Registers {@link PlanPluginExtension} with Plan. Loading this class without Plan installed
 * throws NoClassDefFoundError, which the caller catches.
 */
public class PlanHook {

    /**
     * Registers the extension when Plan offers data extension tables. A Plan that is not enabled
     * or rejects the extension is logged and start goes on.
     */
    public void hookIntoPlan() {
        if (!CapabilityService.getInstance().hasCapability("DATA_EXTENSION_TABLES")) {
            RDQ.getInstance().sendLoggerWarning("Plan does not support data extension tables!");
            return;
        }
        try {
            ExtensionService.getInstance().register(new PlanPluginExtension());
        } catch (IllegalStateException | IllegalArgumentException e) {
            RDQ.getInstance().sendLoggerWarning("Plan rejected the RDQ extension: " + e.getMessage());
        }
    }
}
