// Stand-in for the Plan API (com.djrapitops.plan.extension.Caller): asks Plan to call a registered extension now.
package com.djrapitops.plan.extension;

import java.util.UUID;

/** Handle of a registered extension. */
public interface Caller {
    void updatePlayerData(UUID playerUUID, String playerName);

    void updateServerData();
}
