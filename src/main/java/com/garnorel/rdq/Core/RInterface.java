/*
 * Contract for entities identified by a string uuid through getUuid.
 */
package com.garnorel.rdq.Core;

public interface RInterface {
    public String uuid = "";
    public static final Object $LOCK = new Object[0];
    public Object $lock = new Object[0];

    public String getUuid();
}
