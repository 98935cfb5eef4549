// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.comments.format.YamlHeaderFormatter): how the file header is written.
package org.simpleyaml.configuration.comments.format;

import java.util.ArrayList;
import java.util.List;

/** Header lines get "# "; prefixFirst and suffixLast, when set, are lines put above and below them. */
public class YamlHeaderFormatter {

    private String prefixFirst;
    private String suffixLast;

    public YamlHeaderFormatter prefixFirst(String prefixFirst) {
        this.prefixFirst = prefixFirst;
        return this;
    }

    public YamlHeaderFormatter suffixLast(String suffixLast) {
        this.suffixLast = suffixLast;
        return this;
    }

    public List<String> format(String header) {
        List<String> lines = new ArrayList<>();
        if (prefixFirst != null) lines.addAll(comment(prefixFirst));
        String text = header.endsWith("\n") ? header.substring(0, header.length() - 1) : header;
        for (String line : text.split("\n", -1)) lines.add(("# " + line).stripTrailing());
        if (suffixLast != null) lines.addAll(comment(suffixLast));
        return lines;
    }

    private static List<String> comment(String text) {
        List<String> out = new ArrayList<>();
        for (String line : text.split("\n", -1)) out.add(line.startsWith("#") ? line : "# " + line);
        return out;
    }
}
