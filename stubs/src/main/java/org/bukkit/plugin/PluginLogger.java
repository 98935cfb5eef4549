// Stand-in for the Bukkit API (org.bukkit.plugin.PluginLogger): a plugin's logger; INFO and above are printed
// to standard output as "[<plugin>] <message>".
package org.bukkit.plugin;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class PluginLogger extends Logger {
    private final String prefix;

    public PluginLogger(Plugin context) {
        super(context.getClass().getCanonicalName(), null);
        this.prefix = "[" + context.getName() + "] ";
        // Bukkit's PluginLogger forwards prefixed records to the server logger as its parent; this
        // stub prints to standard output instead.
        setUseParentHandlers(false);
        SimpleFormatter formatter = new SimpleFormatter();
        Handler out = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (!isLoggable(record)) return;
                String text = record.getMessage() == null ? "" : formatter.formatMessage(record);
                synchronized (System.out) {
                    System.out.println(prefix + text);
                    if (record.getThrown() != null) record.getThrown().printStackTrace(System.out);
                }
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        };
        out.setLevel(Level.INFO);
        addHandler(out);
    }
}
