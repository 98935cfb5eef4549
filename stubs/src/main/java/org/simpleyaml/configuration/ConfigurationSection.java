// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.ConfigurationSection): a section of keyed values, paths joined by '.'.
package org.simpleyaml.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** A tree node of a configuration; reads fall back to the root's defaults. */
public interface ConfigurationSection {

    /**
     * Declares a subset of the library's interface; isLong and getIntegerList, for example, are
     * not here.
     */
    Set<String> getKeys(boolean deep);

    Map<String, Object> getValues(boolean deep);

    boolean contains(String path);

    boolean isSet(String path);

    String getCurrentPath();

    String getName();

    ConfigurationSection getParent();

    ConfigurationSection getRoot();

    Object get(String path);

    Object get(String path, Object def);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    void addDefault(String path, Object value);

    String getString(String path);

    String getString(String path, String def);

    boolean isString(String path);

    int getInt(String path);

    int getInt(String path, int def);

    boolean isInt(String path);

    long getLong(String path);

    long getLong(String path, long def);

    double getDouble(String path);

    double getDouble(String path, double def);

    boolean isDouble(String path);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    boolean isBoolean(String path);

    List<?> getList(String path);

    List<?> getList(String path, List<?> def);

    boolean isList(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);

    boolean isConfigurationSection(String path);
}
