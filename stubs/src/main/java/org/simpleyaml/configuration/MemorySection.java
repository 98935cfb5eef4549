// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.MemorySection): an in-memory section tree with a separate defaults root.
package org.simpleyaml.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values in insertion order; nested maps become sections. The root holds a defaults root (filled by
 * addDefault) that reads fall back to, and whose keys are listed and saved when copyDefaults is on.
 */
public class MemorySection implements ConfigurationSection {

    protected Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection parent;
    private final MemorySection root;
    private final String name;
    private final String fullPath;
    /** Root only: the defaults tree (null until the first addDefault). */
    protected MemorySection defaults;
    /** Root only: whether defaults count as present for getKeys/getValues and are written on save. */
    protected boolean copyDefaults = true;

    /** Creates a root section. */
    public MemorySection() {
        this.parent = null;
        this.root = this;
        this.name = "";
        this.fullPath = "";
    }

    protected MemorySection(MemorySection parent, String name) {
        this.parent = parent;
        this.root = parent.root;
        this.name = name;
        this.fullPath = parent.fullPath.isEmpty() ? name : parent.fullPath + "." + name;
    }

    private String childPath(String path) {
        return fullPath.isEmpty() ? path : fullPath + "." + path;
    }

    /** The defaults section that mirrors this one, if defaults are to be counted. */
    private MemorySection defaultSection() {
        // The root's copyDefaults field starts true in this stub, whereas the library's
        // copyDefaults option starts false. So defaults are counted in getKeys and getValues
        // unless copyDefaults is turned off.
        if (!root.copyDefaults || root.defaults == null) return null;
        if (fullPath.isEmpty()) return root.defaults;
        return root.defaults.get(fullPath, null) instanceof MemorySection s ? s : null;
    }

    private Object getDefault(String path) {
        return root.defaults == null ? null : root.defaults.get(childPath(path), null);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        // Own keys come first and default-only keys after them; the library adds the defaults'
        // keys to the set first.
        collectKeys(keys, "", deep);
        MemorySection def = defaultSection();
        if (def != null) def.collectKeys(keys, "", deep);
        return keys;
    }

    private void collectKeys(Set<String> keys, String prefix, boolean deep) {
        map.forEach((k, v) -> {
            keys.add(prefix + k);
            if (deep && v instanceof MemorySection s) s.collectKeys(keys, prefix + k + ".", true);
        });
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        collectValues(values, "", deep);
        MemorySection def = defaultSection();
        if (def != null) def.collectValues(values, "", deep);
        return values;
    }

    private void collectValues(Map<String, Object> values, String prefix, boolean deep) {
        map.forEach((k, v) -> {
            values.putIfAbsent(prefix + k, v);
            if (deep && v instanceof MemorySection s) s.collectValues(values, prefix + k + ".", true);
        });
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        // Never consults defaults here; the library's isSet counts defaults, as contains does,
        // when copyDefaults is on.
        return get(path, null) != null;
    }

    @Override
    public String getCurrentPath() {
        return fullPath;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ConfigurationSection getParent() {
        return parent;
    }

    @Override
    public ConfigurationSection getRoot() {
        return root;
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    @Override
    public Object get(String path, Object def) {
        // A null path gives def here, whereas the library rejects a null path with an exception.
        if (path == null) return def;
        if (path.isEmpty()) return this;
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object v = map.get(path);
            return v != null ? v : def;
        }
        return map.get(path.substring(0, dot)) instanceof MemorySection s ? s.get(path.substring(dot + 1), def) : def;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.lastIndexOf('.');
        MemorySection target = dot < 0 ? this : sectionAt(path.substring(0, dot), value != null);
        if (target == null) return;
        String key = path.substring(dot + 1);
        if (value == null) {
            target.map.remove(key);
        } else {
            // Going through fill turns a Map value into a new child section and copies a section
            // value into a new child. The library stores the given object itself.
            target.fill(Map.of(key, value));
        }
    }

    /** Walks to the section at path, creating (or replacing non-section values with) sections when asked. */
    private MemorySection sectionAt(String path, boolean create) {
        MemorySection s = this;
        for (String key : path.split("\\.")) {
            Object child = s.map.get(key);
            if (child instanceof MemorySection c) {
                s = c;
            } else if (create) {
                s = s.newChild(key);
            } else {
                return null;
            }
        }
        return s;
    }

    private MemorySection newChild(String key) {
        MemorySection s = new MemorySection(this, key);
        map.put(key, s);
        return s;
    }

    /** Copies a parsed map in, turning nested maps into sections and keys into strings. */
    protected void fill(Map<?, ?> values) {
        values.forEach((k, v) -> {
            String key = String.valueOf(k);
            if (v instanceof MemorySection s) newChild(key).fill(s.map);
            else if (v instanceof Map<?, ?> m) newChild(key).fill(m);
            else if (v != null) map.put(key, v);
        });
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.lastIndexOf('.');
        MemorySection target = dot < 0 ? this : sectionAt(path.substring(0, dot), true);
        return target.newChild(path.substring(dot + 1));
    }

    @Override
    public void addDefault(String path, Object value) {
        if (root.defaults == null) root.defaults = new MemorySection();
        root.defaults.set(childPath(path), value);
    }

    /** Copies every default missing here into this tree, in the defaults' order (user values kept). */
    protected void copyDefaultsIn() {
        if (root.defaults != null) mergeFrom(root.defaults);
    }

    private void mergeFrom(MemorySection def) {
        Map<String, Object> merged = new LinkedHashMap<>();
        def.map.forEach((k, dv) -> {
            Object v = map.get(k);
            if (v == null) {
                if (dv instanceof MemorySection ds) {
                    MemorySection s = new MemorySection(this, k);
                    s.mergeFrom(ds);
                    v = s;
                } else {
                    v = dv instanceof List<?> l ? new ArrayList<>(l) : dv;
                }
            } else if (v instanceof MemorySection s && dv instanceof MemorySection ds) {
                s.mergeFrom(ds);
            }
            merged.put(k, v);
        });
        map.forEach(merged::putIfAbsent);
        map = merged;
    }

    @Override
    public String getString(String path) {
        Object v = get(path);
        return v != null ? v.toString() : null;
    }

    @Override
    public String getString(String path, String def) {
        Object v = get(path, def);
        return v != null ? v.toString() : def;
    }

    @Override
    public boolean isString(String path) {
        return get(path) instanceof String;
    }

    private static Number number(Object v) {
        if (v instanceof Number n) return n;
        // Numeric strings are parsed here, so a stored " 7.9 " makes getInt give 7. The library's
        // number getters accept only Number values and give the default for strings.
        if (v instanceof String s) {
            try {
                return Double.valueOf(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public int getInt(String path) {
        Number n = number(get(path));
        return n != null ? n.intValue() : 0;
    }

    @Override
    public int getInt(String path, int def) {
        Number n = number(get(path, def));
        return n != null ? n.intValue() : def;
    }

    @Override
    public boolean isInt(String path) {
        return get(path) instanceof Integer;
    }

    @Override
    public long getLong(String path) {
        Number n = number(get(path));
        return n != null ? n.longValue() : 0L;
    }

    @Override
    public long getLong(String path, long def) {
        Number n = number(get(path, def));
        return n != null ? n.longValue() : def;
    }

    @Override
    public double getDouble(String path) {
        Number n = number(get(path));
        return n != null ? n.doubleValue() : 0.0;
    }

    @Override
    public double getDouble(String path, double def) {
        Number n = number(get(path, def));
        return n != null ? n.doubleValue() : def;
    }

    @Override
    public boolean isDouble(String path) {
        return get(path) instanceof Double;
    }

    @Override
    public boolean getBoolean(String path) {
        return bool(get(path), false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return bool(get(path, def), def);
    }

    private static boolean bool(Object v, boolean def) {
        if (v instanceof Boolean b) return b;
        // Accepts "true" or "false" strings in any case. The library's getBoolean accepts only
        // Boolean values and gives the default for strings.
        if (v instanceof String s && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))) return Boolean.parseBoolean(s);
        return def;
    }

    @Override
    public boolean isBoolean(String path) {
        return get(path) instanceof Boolean;
    }

    @Override
    public List<?> getList(String path) {
        return get(path) instanceof List<?> l ? l : null;
    }

    @Override
    public List<?> getList(String path, List<?> def) {
        return get(path, def) instanceof List<?> l ? l : def;
    }

    @Override
    public boolean isList(String path) {
        return get(path) instanceof List;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        if (get(path) instanceof List<?> l) {
            for (Object o : l) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
            }
        }
        return out;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v != null) return v instanceof ConfigurationSection s ? s : null;
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "', values=" + map + "]";
    }
}
