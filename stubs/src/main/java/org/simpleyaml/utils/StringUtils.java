// Stand-in for Simple-YAML 1.8.4 (org.simpleyaml.utils.StringUtils): string helpers.
package org.simpleyaml.utils;

/** String helpers used when building comments. */
public final class StringUtils {

    private StringUtils() {
    }

    /** A string of n copies of c. */
    public static String padding(int n, char c) {
        return String.valueOf(c).repeat(Math.max(0, n));
    }
}
