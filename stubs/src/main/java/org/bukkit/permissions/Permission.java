// Stand-in for the Bukkit API (org.bukkit.permissions.Permission): a named permission node with a default and children.
package org.bukkit.permissions;

import org.bukkit.Bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Permission {
    public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;

    private final String name;
    // Concurrent: the plugin adds children off the main thread while players are checked.
    private final Map<String, Boolean> children = new ConcurrentHashMap<>();
    private PermissionDefault defaultValue = DEFAULT_PERMISSION;
    private String description = "";

    public Permission(String name) {
        this(name, null, null, null);
    }

    public Permission(String name, String description) {
        this(name, description, null, null);
    }

    public Permission(String name, PermissionDefault defaultValue) {
        this(name, null, defaultValue, null);
    }

    public Permission(String name, String description, PermissionDefault defaultValue) {
        this(name, description, defaultValue, null);
    }

    public Permission(String name, Map<String, Boolean> children) {
        this(name, null, null, children);
    }

    public Permission(String name, String description, PermissionDefault defaultValue, Map<String, Boolean> children) {
        this.name = name;
        this.description = description == null ? "" : description;
        if (defaultValue != null) this.defaultValue = defaultValue;
        if (children != null) this.children.putAll(children);
    }

    public String getName() {
        return name;
    }

    public Map<String, Boolean> getChildren() {
        return children;
    }

    public PermissionDefault getDefault() {
        return defaultValue;
    }

    public void setDefault(PermissionDefault value) {
        defaultValue = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value == null ? "" : value;
    }

    /**
     * Bukkit's version recalculates every Permissible subscribed to this permission through the
     * plugin manager; this empty body recalculates nothing, so the calls from addParent do nothing
     * here.
     */
    public void recalculatePermissibles() {
        // permissions are evaluated on demand by the host, nothing is cached
    }

    /** Makes this permission a child of the named parent (registered first when missing). */
    public Permission addParent(String name, boolean value) {
        org.bukkit.plugin.PluginManager pm = Bukkit.getServer().getPluginManager();
        String lname = name.toLowerCase(java.util.Locale.ROOT);
        Permission perm = pm.getPermission(lname);
        if (perm == null) {
            perm = new Permission(lname);
            pm.addPermission(perm);
        }
        addParent(perm, value);
        return perm;
    }

    public void addParent(Permission perm, boolean value) {
        perm.getChildren().put(getName(), value);
        perm.recalculatePermissibles();
    }

    @Override
    public String toString() {
        return "Permission{" + name + "}";
    }
}
