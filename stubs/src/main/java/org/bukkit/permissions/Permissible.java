// Stand-in for the Bukkit API (org.bukkit.permissions.Permissible): an object whose permissions can be checked.
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {
    boolean hasPermission(String name);

    boolean hasPermission(Permission perm);
}
