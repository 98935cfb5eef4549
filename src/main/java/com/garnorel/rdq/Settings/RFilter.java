/*
 * A Log4j filter that quiets noisy library loggers. For INFO and WARN events from a fixed list of
 * logger names, it resends the formatted message through the plugin's finest-level logging and
 * denies the original. It rewrites Hibernate session statistics to appear under the RDQ name.
 * Every other event is accepted unchanged.
 */
package com.garnorel.rdq.Settings;

import com.garnorel.rdq.RDQ;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.filter.AbstractFilter;
import org.jetbrains.annotations.NotNull;

public class RFilter extends AbstractFilter {

    @Override
    public Filter.Result filter(@NotNull LogEvent event) {
        // Only INFO and WARN are examined; ERROR, DEBUG and other levels skip the switch and are
        // accepted.
        if (event.getLevel().equals(Level.INFO) || event.getLevel().equals(Level.WARN)) {
            // The split string pieces are joined at compile time, so each case matches one full
            // logger name. Any name not listed falls through to ACCEPT.
            switch (event.getLoggerName()) {

                // Javalin Logger
                case "io.javalin.Javalin", "org.hibernate.orm.deprecation",
                        // Hibernate Logger
                        "org.hibernate.cache.internal.RegionFactoryInitiator", "org.hibernate.engine" +
                        ".transaction.jta" +
                        ".platform.internal.JtaPlatformInitiator", "org.hibernate.orm.connections.access",
                        "org.hibernate.orm.connections.pooling", "org.hibernate.Version", "org.hibernate.cfg" +
                        ".Environment",
                        "org.hibernate.bytecode.internal.BytecodeProviderInitiator", "org.hibernate" +
                        ".tool.hbm2ddl.SchemaExport",
                        // Jetty Logger
                        "org.eclipse.jetty.server.Server", "org.eclipse.jetty.server.session" +
                        ".DefaultSessionIdManager",
                        "org.eclipse.jetty.server.handler.ContextHandler", "org.eclipse.jetty.server" +
                        ".AbstractConnector",
                        // JDA / Discord / WebSocket Logger
                        "net.dv8tion.jda.api.JDA", "net.dv8tion.jda.internal.requests.WebSocketClient" -> {
                    // The message is kept at finest level rather than dropped, and DENY then stops
                    // its normal output.
                    RDQ.getInstance().sendLoggerFinest(event.getMessage().getFormattedMessage());
                    return Filter.Result.DENY;
                }
                case "org.hibernate.engine.internal.StatisticalLoggingSessionEventListener" -> {
                    // This uses the message's toString rather than its formatted text, and it
                    // replaces the listener's class name with RDQ before logging at info.
                    RDQ.getInstance().sendLoggerInfoColorized(event.getMessage().toString()
                            .replace("org.hibernate.engine.internal.StatisticalLoggingSessionEventListener", "RDQ"));
                    return Result.DENY;
                }
            }
        }
        return Filter.Result.ACCEPT;
    }
}
