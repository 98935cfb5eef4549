package com.garnorel.libs.com.alessiodp.libby.logging;

/**
 * Enum representing the possible Libby log levels.
 * <p>By default, LibbyManager prints out only {@link LogLevel#INFO}, {@link LogLevel#WARN} and {@link LogLevel#ERROR} entries</p>
 */
public enum LogLevel {
    /**
     * Debug level, use for printing debugging information.
     */
    DEBUG,
    /**
     * Info level, use for printing logging information.
     */
    INFO,
    /**
     * Warn level, use for printing warning/non-fatal errors.
     */
    WARN,
    /**
     * Error level, use for printing fatal errors.
     */
    ERROR
}
