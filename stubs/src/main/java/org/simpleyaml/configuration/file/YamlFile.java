// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.configuration.file.YamlFile): a YAML file with defaults, header and key comments.
package org.simpleyaml.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simpleyaml.configuration.MemorySection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.comments.format.YamlCommentFormatter;
import org.simpleyaml.configuration.implementation.SimpleYamlImplementation;

/**
 * Values are read and written by the served SnakeYAML; comments are handled here: on save each
 * key's comment is written above it (formatted by options().commentFormatter()) and the header at
 * the top; loadWithComments keeps the comments found above keys of the file, and its header.
 */
public class YamlFile extends MemorySection {

    private static final Pattern KEY = Pattern.compile("^('(?:[^']|'')*'|\"(?:[^\"\\\\]|\\\\.)*\"|[^'\"#\\s-][^:]*?|-[^\\s:][^:]*?)\\s*:(?:\\s|$)");
    private static final Pattern BLOCK_SCALAR = Pattern.compile("^[|>][-+0-9]*\\s*(#.*)?$");

    private File file;
    private final SimpleYamlImplementation implementation = new SimpleYamlImplementation();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions(this);
    private String header;
    private List<String> rawHeader;
    /** Comments given by setComment, formatted when saved. */
    private final Map<String, String> comments = new HashMap<>();
    /** Comment lines read from the file, written back as they were. */
    private final Map<String, List<String>> rawComments = new HashMap<>();

    public YamlFile() {
    }

    public YamlFile(String path) {
        this(new File(path));
    }

    public YamlFile(File file) {
        this.file = file;
    }

    public File getConfigurationFile() {
        return file;
    }

    public void setConfigurationFile(File file) {
        this.file = file;
    }

    public boolean exists() {
        return file != null && file.exists();
    }

    /** Creates the file (and its folders) if it is missing. */
    public void createNewFile() throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        if (!file.exists()) file.createNewFile();
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    boolean copyDefaultsFlag() {
        return copyDefaults;
    }

    void copyDefaultsFlag(boolean value) {
        copyDefaults = value;
    }

    public SimpleYamlImplementation getImplementation() {
        return implementation;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        if (header != null) return header;
        return rawHeader == null ? null : String.join("\n", rawHeader);
    }

    /** Sets (null removes) the block comment written above the key at path. */
    public void setComment(String path, String comment) {
        rawComments.remove(path);
        if (comment == null) comments.remove(path);
        else comments.put(path, comment);
    }

    public String getComment(String path) {
        if (comments.containsKey(path)) return comments.get(path);
        List<String> raw = rawComments.get(path);
        return raw == null ? null : String.join("\n", raw);
    }

    public void setCommentFormat(YamlCommentFormat format) {
        options.commentFormatter(format.commentFormatter());
    }

    /** Reads the file's values (comments already in memory are kept). */
    public void load() throws IOException {
        loadFromString(read(), false);
    }

    /** Reads the file's values, its header and the comments above its keys. */
    public void loadWithComments() throws IOException {
        loadFromString(read(), true);
    }

    private String read() throws IOException {
        if (file == null) throw new IOException("No file set");
        return Files.readString(file.toPath(), StandardCharsets.UTF_8);
    }

    private void loadFromString(String text, boolean withComments) throws IOException {
        Map<?, ?> values;
        try {
            values = implementation.load(text);
        } catch (RuntimeException e) {
            throw new IOException("Could not read " + (file == null ? "YAML" : file.getName()) + ": " + e.getMessage(), e);
        }
        map.clear();
        fill(values);
        if (withComments) readComments(text);
    }

    private void readComments(String text) {
        record Level(int indent, String path) { }
        Deque<Level> stack = new ArrayDeque<>();
        List<String> pending = new ArrayList<>();
        List<String> head = new ArrayList<>();
        boolean seenKey = false;
        int blockIndent = -1;
        for (String line : text.split("\r?\n")) {
            String t = line.strip();
            int indent = line.length() - line.stripLeading().length();
            if (blockIndent >= 0) {
                if (t.isEmpty() || indent > blockIndent) continue;
                blockIndent = -1;
            }
            if (t.isEmpty()) {
                if (!seenKey) {
                    head.addAll(pending);
                    pending.clear();
                }
                continue;
            }
            if (t.startsWith("#")) {
                pending.add(t);
                continue;
            }
            // Text after a key's value, such as a trailing # comment, is not kept here, unlike
            // Simple-YAML, which keeps such side comments and writes them back on save.
            Matcher m = KEY.matcher(t);
            if (t.startsWith("- ") || t.equals("-") || !m.find()) {
                pending.clear();
                continue;
            }
            String key = unquote(m.group(1).strip());
            while (!stack.isEmpty() && stack.peekLast().indent() >= indent) stack.removeLast();
            String path = stack.isEmpty() ? key : stack.peekLast().path() + "." + key;
            if (!isSet(path)) {
                pending.clear();
                continue;
            }
            stack.addLast(new Level(indent, path));
            seenKey = true;
            if (!pending.isEmpty()) {
                rawComments.put(path, new ArrayList<>(pending));
                comments.remove(path);
            }
            pending.clear();
            if (BLOCK_SCALAR.matcher(t.substring(m.end()).strip()).matches()) blockIndent = indent;
        }
        if (!seenKey) head.addAll(pending);
        if (!head.isEmpty()) {
            rawHeader = head;
            header = null;
        }
    }

    private static String unquote(String key) {
        if (key.length() >= 2 && key.startsWith("'") && key.endsWith("'")) return key.substring(1, key.length() - 1).replace("''", "'");
        if (key.length() >= 2 && key.startsWith("\"") && key.endsWith("\"")) return key.substring(1, key.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        return key;
    }

    /** Writes the file (creating its folders); with copyDefaults, missing defaults are copied in first. */
    public void save() throws IOException {
        if (file == null) throw new IOException("No file set");
        String text = saveToString();
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }

    public String saveToString() {
        if (copyDefaults) copyDefaultsIn();
        StringBuilder sb = new StringBuilder();
        List<String> head = header != null ? options.headerFormatter().format(header) : rawHeader;
        if (head != null && !head.isEmpty()) {
            head.forEach(l -> sb.append(l).append('\n'));
            sb.append('\n');
        }
        writeSection(sb, this, "", 0);
        return sb.toString();
    }

    private void writeSection(StringBuilder sb, MemorySection section, String prefix, int indent) {
        String pad = " ".repeat(indent);
        YamlCommentFormatter formatter = options.commentFormatter();
        boolean first = true;
        for (Map.Entry<String, Object> e : section.getValues(false).entrySet()) {
            String key = e.getKey();
            String path = prefix + key;
            List<String> comment = comments.containsKey(path) ? formatter.format(comments.get(path)) : rawComments.get(path);
            if (comment != null) {
                if (!first && formatter.blankLineBefore()) sb.append('\n');
                comment.forEach(l -> sb.append(l.isEmpty() ? "" : pad).append(l).append('\n'));
            }
            first = false;
            if (e.getValue() instanceof MemorySection child) {
                boolean empty = child.getKeys(false).isEmpty();
                sb.append(pad).append(implementation.key(key)).append(empty ? ": {}\n" : ":\n");
                if (!empty) writeSection(sb, child, path + ".", indent + 2);
            } else {
                for (String l : implementation.dumpEntry(key, plain(e.getValue())).split("\n")) sb.append(pad).append(l).append('\n');
            }
        }
    }

    /** Sections and maps inside values become plain maps for SnakeYAML. */
    private static Object plain(Object v) {
        if (v instanceof MemorySection s) {
            Map<String, Object> m = new LinkedHashMap<>();
            s.getValues(false).forEach((k, x) -> m.put(k, plain(x)));
            return m;
        }
        if (v instanceof Map<?, ?> map) {
            Map<Object, Object> m = new LinkedHashMap<>();
            map.forEach((k, x) -> m.put(k, plain(x)));
            return m;
        }
        if (v instanceof List<?> list) {
            List<Object> l = new ArrayList<>();
            list.forEach(x -> l.add(plain(x)));
            return l;
        }
        return v;
    }

    @Override
    public String toString() {
        return "YamlFile[" + (file == null ? "" : file.getPath()) + "]";
    }
}
