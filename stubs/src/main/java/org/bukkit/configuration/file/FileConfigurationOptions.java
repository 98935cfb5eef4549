// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfigurationOptions): options of a file configuration (header).
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemoryConfiguration;
import org.bukkit.configuration.MemoryConfigurationOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stub keeps only the header and copyDefaults options, whereas Bukkit's FileConfigurationOptions
 * also has footer, copyHeader and parseComments settings.
 */
public class FileConfigurationOptions extends MemoryConfigurationOptions {
    private List<String> header = Collections.emptyList();

    protected FileConfigurationOptions(MemoryConfiguration configuration) {
        super(configuration);
    }

    @Override
    public FileConfiguration configuration() {
        return (FileConfiguration) super.configuration();
    }

    @Override
    public FileConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }

    public List<String> getHeader() {
        return header;
    }

    public FileConfigurationOptions setHeader(List<String> value) {
        this.header = value == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(value));
        return this;
    }

    @Deprecated
    public String header() {
        return header.isEmpty() ? null : String.join("\n", header);
    }

    @Deprecated
    public FileConfigurationOptions header(String value) {
        return setHeader(value == null ? null : Arrays.asList(value.split("\n", -1)));
    }
}
