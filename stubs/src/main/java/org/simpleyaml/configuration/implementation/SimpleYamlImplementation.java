// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.implementation.SimpleYamlImplementation): reads and writes YAML through the served SnakeYAML.
package org.simpleyaml.configuration.implementation;

import java.util.LinkedHashMap;
import java.util.Map;

import org.simpleyaml.configuration.implementation.snakeyaml.lib.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

/** Parses YAML text to plain maps and lists, and dumps single values in block style. */
public class SimpleYamlImplementation {

    private final DumperOptions dumperOptions = new DumperOptions();
    private final LoaderOptions loaderOptions = new LoaderOptions();

    public SimpleYamlImplementation() {
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumperOptions.setIndent(2);
        dumperOptions.setAllowUnicode(true);
    }

    public DumperOptions getDumperOptions() {
        return dumperOptions;
    }

    public LoaderOptions getLoaderOptions() {
        return loaderOptions;
    }

    private Yaml yaml() {
        return new Yaml(new SafeConstructor(loaderOptions), new Representer(dumperOptions), dumperOptions, loaderOptions);
    }

    /** The document's top-level mapping (empty for an empty document). */
    public Map<?, ?> load(String text) {
        Object doc = yaml().load(text);
        if (doc == null) return new LinkedHashMap<>();
        if (doc instanceof Map<?, ?> m) return m;
        throw new IllegalArgumentException("Top level is not a mapping: " + doc.getClass().getSimpleName());
    }

    /** "key: value" (possibly several lines) for one entry, key quoted when needed. */
    public String dumpEntry(String key, Object value) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put(key, value);
        return yaml().dump(one);
    }

    /** A plain-safe key as is, otherwise the key as a quoted scalar. */
    public String key(String key) {
        if (key.matches("[A-Za-z_][A-Za-z0-9_\\-]*") && !key.matches("(?i)true|false|yes|no|on|off|y|n|null")) return key;
        return yaml().dump(key).strip();
    }
}
