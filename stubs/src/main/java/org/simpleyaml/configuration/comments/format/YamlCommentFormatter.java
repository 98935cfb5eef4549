// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.comments.format.YamlCommentFormatter): how block comments are written.
package org.simpleyaml.configuration.comments.format;

import java.util.List;

/** Formats the block comment written above a key. */
public class YamlCommentFormatter {

    private final YamlCommentFormatterConfiguration blockFormatter;

    public YamlCommentFormatter() {
        this(new YamlCommentFormatterConfiguration());
    }

    public YamlCommentFormatter(YamlCommentFormatterConfiguration blockFormatter) {
        this.blockFormatter = blockFormatter;
    }

    public YamlCommentFormatterConfiguration blockFormatter() {
        return blockFormatter;
    }

    /** Whether a blank line is put before a comment (not before the first key of a section). */
    public boolean blankLineBefore() {
        return false;
    }

    public List<String> format(String comment) {
        return blockFormatter.format(comment);
    }
}
