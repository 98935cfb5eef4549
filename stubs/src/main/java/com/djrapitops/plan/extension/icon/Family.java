// Stand-in for the Plan API (com.djrapitops.plan.extension.icon.Family): icon families.
package com.djrapitops.plan.extension.icon;

/** Icon families. */
public enum Family { SOLID, REGULAR, BRAND }
