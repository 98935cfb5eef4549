// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.comments.format.PrettyYamlCommentFormatter): block comments set apart by a blank line.
package org.simpleyaml.configuration.comments.format;

/** Like the default formatter, with a blank line above each block comment. */
public class PrettyYamlCommentFormatter extends YamlCommentFormatter {

    public PrettyYamlCommentFormatter() {
        super();
    }

    public PrettyYamlCommentFormatter(YamlCommentFormatterConfiguration blockFormatter) {
        super(blockFormatter);
    }

    @Override
    public boolean blankLineBefore() {
        return true;
    }
}
