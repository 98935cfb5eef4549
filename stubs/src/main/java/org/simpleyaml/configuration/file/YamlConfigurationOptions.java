// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.file.YamlConfigurationOptions): a YamlFile's options.
package org.simpleyaml.configuration.file;

import org.simpleyaml.configuration.comments.format.YamlCommentFormatter;
import org.simpleyaml.configuration.comments.format.YamlHeaderFormatter;

/** Options of one YamlFile: copying defaults on save, header and comment formatters. */
public class YamlConfigurationOptions {

    private final YamlFile file;
    private final YamlHeaderFormatter headerFormatter = new YamlHeaderFormatter();
    private YamlCommentFormatter commentFormatter = new YamlCommentFormatter();

    YamlConfigurationOptions(YamlFile file) {
        this.file = file;
    }

    public boolean copyDefaults() {
        return file.copyDefaultsFlag();
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        file.copyDefaultsFlag(value);
        return this;
    }

    public YamlHeaderFormatter headerFormatter() {
        return headerFormatter;
    }

    public YamlCommentFormatter commentFormatter() {
        return commentFormatter;
    }

    public YamlConfigurationOptions commentFormatter(YamlCommentFormatter commentFormatter) {
        this.commentFormatter = commentFormatter;
        return this;
    }
}
