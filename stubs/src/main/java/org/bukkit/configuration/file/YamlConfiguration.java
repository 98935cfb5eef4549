// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): a configuration in YAML, read and written
// with SnakeYAML; maps carrying "==" are serializable objects (e.g. item stacks).
package org.bukkit.configuration.file;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setIndent(2);
        dumperOptions.setWidth(80);
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Yaml yaml = new Yaml(new Representer(dumperOptions), dumperOptions);
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : getValues(false).entrySet()) values.put(e.getKey(), toYaml(e.getValue()));
        String dump = values.isEmpty() ? "" : yaml.dump(values);
        StringBuilder header = new StringBuilder();
        for (String line : options().getHeader()) header.append(line.isEmpty() ? "#" : "# " + line).append('\n');
        if (header.length() > 0 && !dump.isEmpty()) header.append('\n');
        return header + dump;
    }

    private static Object toYaml(Object value) {
        if (value instanceof ConfigurationSection section) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : section.getValues(false).entrySet()) out.put(e.getKey(), toYaml(e.getValue()));
            return out;
        }
        if (value instanceof ConfigurationSerializable serializable) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(serializable.getClass()));
            for (Map.Entry<String, Object> e : serializable.serialize().entrySet()) out.put(e.getKey(), toYaml(e.getValue()));
            return out;
        }
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) out.put(e.getKey(), toYaml(e.getValue()));
            return out;
        }
        if (value instanceof Collection<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(toYaml(o));
            return out;
        }
        if (value instanceof Enum<?> e) return e.name();
        return value;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        LoaderOptions loaderOptions = new LoaderOptions();
        loaderOptions.setMaxAliasesForCollections(Integer.MAX_VALUE);
        loaderOptions.setCodePointLimit(Integer.MAX_VALUE);
        Object input;
        try {
            input = new Yaml(new SafeConstructor(loaderOptions)).load(contents);
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex);
        } catch (ClassCastException ex) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        map.clear();
        if (input == null) return;
        if (!(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        try {
            fill(this, (Map<?, ?>) input);
        } catch (IllegalArgumentException ex) {
            throw new InvalidConfigurationException("Could not deserialize object", ex);
        }
    }

    private static void fill(ConfigurationSection section, Map<?, ?> input) {
        for (Map.Entry<?, ?> e : input.entrySet()) {
            String key = e.getKey().toString();
            Object value = fromYaml(e.getValue());
            if (value instanceof Map<?, ?> child) fill(section.createSection(key), child);
            else section.set(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object value) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) out.put(String.valueOf(e.getKey()), fromYaml(e.getValue()));
            if (out.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) {
                return ConfigurationSerialization.deserializeObject(out);
            }
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(fromYaml(o));
            return out;
        }
        return value;
    }

    @Override
    public YamlConfigurationOptions options() {
        if (options == null) options = new YamlConfigurationOptions(this);
        return (YamlConfigurationOptions) options;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
            // a missing file is an empty configuration
        } catch (IOException | InvalidConfigurationException ex) {
            logger().log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException ex) {
            logger().log(Level.SEVERE, "Cannot load configuration from stream", ex);
        }
        return config;
    }

    private static Logger logger() {
        // With no server running, this stub logs to its own java.util.logging logger, while Bukkit
        // always logs through Bukkit.getLogger().
        return Bukkit.getServer() != null ? Bukkit.getLogger() : Logger.getLogger(YamlConfiguration.class.getName());
    }
}
