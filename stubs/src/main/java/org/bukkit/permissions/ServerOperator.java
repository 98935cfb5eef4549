// Stand-in for the Bukkit API (org.bukkit.permissions.ServerOperator): an object that may be a server operator.
package org.bukkit.permissions;

public interface ServerOperator {
    boolean isOp();

    void setOp(boolean value);
}
