// Stand-in for the Plan API (com.djrapitops.plan.extension.DataExtension): a plugin's data extension with provider methods.
package com.djrapitops.plan.extension;

/** A data extension; annotate the class with @PluginInfo and provider methods with e.g. @TableProvider. */
public interface DataExtension {
    default CallEvents[] callExtensionMethodsOn() {
        return new CallEvents[]{CallEvents.PLAYER_JOIN, CallEvents.PLAYER_LEAVE, CallEvents.SERVER_EXTENSION_REGISTER};
    }
}
