package com.garnorel.libs.com.alessiodp.libby.logging;

import com.garnorel.libs.com.alessiodp.libby.logging.adapters.LogAdapter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Logger implementation to use as default.
 *
 * <p>It just wraps in an easier way the provided {@link LogAdapter} by adding a filter on minimum log level,
 * by default set to {@link LogLevel#INFO}.</p>
 */
public class Logger {
    /**
     * Every message that passes the level filter goes through this adapter. The constructor
     * rejects null, so it is never null.
     */
    private final LogAdapter adapter;
    /**
     * This is the minimum level to print. It starts at INFO, so DEBUG entries are dropped until
     * setLevel lowers it.
     */
    private LogLevel level = LogLevel.INFO;

    /**
     * Logger constructor with provided log adapter.
     * @param adapter The adapter that will log all the messages in some way.
     */
    public Logger(@NotNull LogAdapter adapter) {
        this.adapter = Objects.requireNonNull(adapter, "adapter");
    }

    /**
     * Get the minimum log level for the log to print out a message.
     * @return The current minimum log level, by default {@link LogLevel#INFO}.
     */
    @NotNull
    public LogLevel getLevel() {
        return level;
    }

    /**
     * Set the minimum log level for the log to print out a message.
     * @param level The minimum log level to set. Can't be null.
     */
    public void setLevel(@NotNull LogLevel level) {
        // Null is rejected here, so canLog never compares against a null threshold.
        this.level = Objects.requireNonNull(level, "level");
    }

    /**
     * Check if the given log level is enough to actually log data.
     * @param level The input log level to check. Can't be null.
     * @return true if the provided level is high enough to be logged, false otherwise.
     */
    private boolean canLog(@NotNull LogLevel level) {
        // This compares by enum declaration order: DEBUG < INFO < WARN < ERROR. For example, with
        // the threshold at WARN (ordinal 2), INFO (ordinal 1) is dropped and ERROR (ordinal 3)
        // passes. Reordering the LogLevel constants changes what gets filtered. A null level
        // throws NullPointerException before the adapter is reached.
        return Objects.requireNonNull(level, "level").compareTo(this.level) >= 0;
    }

    /**
     * Log a simple message.
     *
     * @param level   The log level this message is associated with. Can't be null.
     * @param message Log message, may be null.
     * @see #canLog(LogLevel)
     */
    public void log(@NotNull LogLevel level, @Nullable String message) {
        // Messages below the threshold never reach the adapter at all. The adapter may still apply
        // its own filtering on top of this one.
        if (canLog(level)) {
            adapter.log(level, message);
        }
    }

    /**
     * Log a {@link Throwable} with an associated message.
     *
     * @param level     The log level this message is associated with. Can't be null.
     * @param message   Log message, may be null.
     * @param throwable The throwable that generated this log message, may be null.
     * @see #canLog(LogLevel)
     */
    public void log(@NotNull LogLevel level, @Nullable String message, @Nullable Throwable throwable) {
        if (canLog(level)) {
            adapter.log(level, message, throwable);
        }
    }

    /**
     * Log a message for DEBUG level.
     *
     * @param message Log message, can't be null.
     * @see #log(LogLevel, String)
     */
    public void debug(String message) {
        log(LogLevel.DEBUG, message);
    }

    /**
     * Log a {@link Throwable} with an associated message for DEBUG level.
     *
     * @param message   Log message, may be null.
     * @param throwable The throwable that generated this log message, may be null.
     * @see #log(LogLevel, String, Throwable)
     */
    public void debug(@Nullable String message, @Nullable Throwable throwable) {
        log(LogLevel.DEBUG, message, throwable);
    }

    /**
     * Log a message for INFO level.
     *
     * @param message Log message, may be null.
     * @see #log(LogLevel, String)
     */
    public void info(@Nullable String message) {
        log(LogLevel.INFO, message);
    }

    /**
     * Log a {@link Throwable} with an associated message for INFO level.
     *
     * @param message   Log message, may be null.
     * @param throwable The throwable that generated this log message, may be null.
     * @see #log(LogLevel, String, Throwable)
     */
    public void info(@Nullable String message, @Nullable Throwable throwable) {
        log(LogLevel.INFO, message, throwable);
    }

    /**
     * Log a message for WARN level.
     *
     * @param message Log message, may be null.
     * @see #log(LogLevel, String)
     */
    public void warn(@Nullable String message) {
        log(LogLevel.WARN, message);
    }

    /**
     * Log a {@link Throwable} with an associated message for WARN level.
     *
     * @param message   Log message, may be null.
     * @param throwable The throwable that generated this log message, may be null.
     * @see #log(LogLevel, String, Throwable)
     */
    public void warn(@Nullable String message, @Nullable Throwable throwable) {
        log(LogLevel.WARN, message, throwable);
    }
    
    /**
     * Log a message for ERROR level.
     *
     * @param message Log message, may be null.
     * @see #log(LogLevel, String)
     */
    public void error(@Nullable String message) {
        log(LogLevel.ERROR, message);
    }

    /**
     * Log a {@link Throwable} with an associated message for ERROR level.
     *
     * @param message   Log message, may be null.
     * @param throwable The throwable that generated this log message, may be null.
     * @see #log(LogLevel, String, Throwable)
     */
    public void error(@Nullable String message, @Nullable Throwable throwable) {
        log(LogLevel.ERROR, message, throwable);
    }
}
