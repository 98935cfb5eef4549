// Stand-in for the Bukkit API (org.bukkit.NamespacedKey): a "namespace:key" identifier.
package org.bukkit;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    public static final String MINECRAFT = "minecraft";
    public static final String BUKKIT = "bukkit";
    private static final Pattern VALID_NAMESPACE = Pattern.compile("[a-z0-9._-]+");
    private static final Pattern VALID_KEY = Pattern.compile("[a-z0-9/._-]+");

    private final String namespace;
    private final String key;

    public NamespacedKey(String namespace, String key) {
        // Bukkit also throws when the full "namespace:key" string is 256 characters or longer;
        // this stub checks only the two patterns.
        if (namespace == null || !VALID_NAMESPACE.matcher(namespace).matches()) {
            throw new IllegalArgumentException("Invalid namespace. Must be [a-z0-9._-]: " + namespace);
        }
        if (key == null || !VALID_KEY.matcher(key).matches()) {
            throw new IllegalArgumentException("Invalid key. Must be [a-z0-9/._-]: " + key);
        }
        this.namespace = namespace;
        this.key = key;
    }

    /** A key in the plugin's namespace (its lower-cased name); the key is lower-cased too. */
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getKey() {
        return key;
    }

    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey(MINECRAFT, key);
    }

    /** Parses "key", ":key" or "namespace:key"; null when it is not a valid key. */
    public static NamespacedKey fromString(String string, Plugin defaultNamespace) {
        // Bukkit throws IllegalArgumentException for a null or empty string; this stub returns
        // null.
        if (string == null || string.isEmpty()) {
            return null;
        }
        String[] parts = string.split(":", -1);
        if (parts.length > 2) {
            return null;
        }
        String key = parts[parts.length - 1];
        if (!VALID_KEY.matcher(key).matches()) {
            return null;
        }
        if (parts.length == 2 && !parts[0].isEmpty()) {
            return VALID_NAMESPACE.matcher(parts[0]).matches() ? new NamespacedKey(parts[0], key) : null;
        }
        return defaultNamespace == null ? minecraft(key) : new NamespacedKey(defaultNamespace, key);
    }

    public static NamespacedKey fromString(String key) {
        return fromString(key, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespacedKey other && namespace.equals(other.namespace) && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
