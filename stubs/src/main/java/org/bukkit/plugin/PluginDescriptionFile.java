// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): a plugin's plugin.yml (name, version, main, description).
package org.bukkit.plugin;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PluginDescriptionFile {
    private String name;
    private String version;
    private String main;
    private String description;

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.name = pluginName.replace(' ', '_');
        this.version = pluginVersion;
        this.main = mainClass;
    }

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        this(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Reader reader) throws InvalidDescriptionException {
        Object loaded;
        try {
            loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
        } catch (RuntimeException ex) {
            throw new InvalidDescriptionException(ex, "plugin.yml is not valid YAML");
        }
        if (!(loaded instanceof Map)) throw new InvalidDescriptionException("plugin.yml is not a map");
        Map<String, Object> map = (Map<String, Object>) loaded;
        if (map.get("name") == null) throw new InvalidDescriptionException("name is not defined");
        if (map.get("version") == null) throw new InvalidDescriptionException("version is not defined");
        if (map.get("main") == null) throw new InvalidDescriptionException("main is not defined");
        // Bukkit also rejects a name with characters other than letters, digits, spaces,
        // underscores, dots and hyphens, and a main class under org.bukkit.; this stub only checks
        // that the three keys are present.
        name = map.get("name").toString().replace(' ', '_');
        version = map.get("version").toString();
        main = map.get("main").toString();
        description = map.get("description") == null ? null : map.get("description").toString();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getDescription() {
        return description;
    }

    public String getFullName() {
        return name + " v" + version;
    }
}
