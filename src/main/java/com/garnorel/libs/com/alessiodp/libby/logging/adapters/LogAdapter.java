package com.garnorel.libs.com.alessiodp.libby.logging.adapters;

import com.garnorel.libs.com.alessiodp.libby.logging.LogLevel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * General interface to wrap any platform specific logger.
 *
 * <p>Each adapter should takes care of: <br>
 * - how to display/send the given data and if it should follow certain filters, like the minimum log level.</p>
 *
 * @see com.garnorel.libs.com.alessiodp.libby.logging.Logger
 */
public interface LogAdapter {
    /**
     * Log a simple message.
     *
     * @param level   The log level this message is associated with. Can't be null.
     * @param message Log message, may be null.
     */
    void log(@NotNull LogLevel level, @Nullable String message);

    /**
     * Log a {@link Throwable} with an associated message.
     *
     * @param level     The log level this message is associated with. Can't be null.
     * @param message   Log message, may be null.
     * @param throwable The throwable that generated this log message, may be null.
     */
    void log(@NotNull LogLevel level, @Nullable String message, @Nullable Throwable throwable);
}
