package com.garnorel.libs.com.alessiodp.libby;

/**
 * Libby constant properties.
 */
public class LibbyProperties {
    /**
     * Libby version
     */
    public static final String VERSION = "2.0.0-SNAPSHOT";
    /**
     * User-agent to call in HTTP requests
     */
    public static final String HTTP_USER_AGENT = "libby/" + VERSION;
}
