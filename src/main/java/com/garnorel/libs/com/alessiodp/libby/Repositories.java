package com.garnorel.libs.com.alessiodp.libby;

/**
 * Repositories utility class.
 *
 * <p>Contains a list of public repositories already added in Libby</p>
 */
public class Repositories {
    /**
     * Maven Central main repository
     * @see <a href="https://repo1.maven.org/maven2">https://repo1.maven.org/maven2</a>
     */
    public static final String MAVEN_CENTRAL = "https://repo1.maven.org/maven2/";

    /**
     * Sonatype repository
     * @see <a href="https://oss.sonatype.org/content/groups/public">https://oss.sonatype.org/content/groups/public</a>
     */
    public static final String SONATYPE = "https://oss.sonatype.org/content/groups/public/";

    /**
     * JCenter main repository
     * @see <a href="https://jcenter.bintray.com">https://jcenter.bintray.com</a>
     */
    public static final String JCENTER = "https://jcenter.bintray.com/";

    /**
     * JitPack.io main repository
     * @see <a href="https://jitpack.io">https://jitpack.io</a>
     */
    public static final String JITPACK = "https://jitpack.io/";

    /**
     * Private constructor to avoid utility class instantiation
     */
    private Repositories() {
        // Throwing here, and not only keeping the constructor private, also stops instances being
        // created through reflection. The class only holds repository URL constants, each ending
        // in a slash.
        throw new UnsupportedOperationException("Private constructor");
    }
}
