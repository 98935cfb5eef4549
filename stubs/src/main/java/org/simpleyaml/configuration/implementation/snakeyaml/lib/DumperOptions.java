// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.implementation.snakeyaml.lib.DumperOptions, its relocated SnakeYAML copy): the served SnakeYAML's options.
package org.simpleyaml.configuration.implementation.snakeyaml.lib;

/** SnakeYAML's dump options (setSplitLines, setWidth, ...), under Simple-YAML's relocated name. */
public class DumperOptions extends org.yaml.snakeyaml.DumperOptions {
}
