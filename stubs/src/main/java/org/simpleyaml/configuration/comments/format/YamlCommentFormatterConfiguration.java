// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.comments.format.YamlCommentFormatterConfiguration): prefixes and suffix of a comment block.
package org.simpleyaml.configuration.comments.format;

import java.util.ArrayList;
import java.util.List;

/** Turns comment text into comment lines: prefixFirst before line one, prefixMultiline before the others, suffixLast after the end. */
public class YamlCommentFormatterConfiguration {

    private String prefixFirst = "# ";
    private String prefixMultiline = "# ";
    private String suffixLast = "";

    public YamlCommentFormatterConfiguration prefix(String prefix) {
        return prefix(prefix, prefix);
    }

    public YamlCommentFormatterConfiguration prefix(String prefixFirst, String prefixMultiline) {
        this.prefixFirst = prefixFirst == null ? "" : prefixFirst;
        this.prefixMultiline = prefixMultiline == null ? "" : prefixMultiline;
        return this;
    }

    public YamlCommentFormatterConfiguration suffix(String suffixLast) {
        this.suffixLast = suffixLast == null ? "" : suffixLast;
        return this;
    }

    /** The lines of a comment; every non-blank line is made to start with '#'. */
    public List<String> format(String comment) {
        String text = comment.endsWith("\n") ? comment.substring(0, comment.length() - 1) : comment;
        StringBuilder sb = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) sb.append('\n');
            sb.append(i == 0 ? prefixFirst : prefixMultiline).append(lines[i]);
        }
        sb.append(suffixLast);
        List<String> out = new ArrayList<>();
        for (String line : sb.toString().split("\n", -1)) {
            String t = line.stripTrailing();
            out.add(t.isBlank() || t.stripLeading().startsWith("#") ? t.strip() : "# " + t);
        }
        return out;
    }
}
