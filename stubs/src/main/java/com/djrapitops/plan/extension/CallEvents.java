// Stand-in for the Plan API (com.djrapitops.plan.extension.CallEvents): when Plan calls an extension's providers.
package com.djrapitops.plan.extension;

/** Moments at which an extension is called. */
public enum CallEvents { PLAYER_JOIN, PLAYER_LEAVE, SERVER_EXTENSION_REGISTER, SERVER_PERIODICAL, MANUAL }
