package com.garnorel.rdq.Settings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.jetbrains.annotations.NotNull;

/**
 * Formats the lines of bin/logs/rdq.log: "[yyyy-MM-dd HH:mm:ss] [LEVEL] message", with the
 * console's ANSI colour codes removed and any exception's stack trace on the lines after.
 */
public class RLogFormatter extends Formatter {
    private static final String ANSI = "\u001B\\[[;\\d]*m";

    /**
     * Formats one record as a line of the log file.
     */
    @Override
    public String format(@NotNull LogRecord record) {
        StringBuilder line = new StringBuilder()
                .append('[').append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(record.getMillis()))).append("] ")
                .append('[').append(record.getLevel().getName()).append("] ")
                .append(String.valueOf(formatMessage(record)).replaceAll(ANSI, ""))
                .append(System.lineSeparator());
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            line.append(trace);
        }
        return line.toString();
    }
}
