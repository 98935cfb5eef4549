// Stand-in for Libby 2.0.0-SNAPSHOT, as relocated by the plugin (com.garnorel.libs.com.alessiodp.libby.Library): a Maven coordinate to load.
package com.garnorel.libs.com.alessiodp.libby;

import java.util.Objects;

/** A library by group, artifact and version, built through {@link #builder()}. */
public final class Library {

    private final String groupId;
    private final String artifactId;
    private final String version;
    private final boolean resolveTransitiveDependencies;

    private Library(Builder b) {
        // The group ID is kept as given; Libby itself turns each "{}" in a group ID into a dot, so
        // that build-time relocation does not rewrite it, and this stub does not.
        this.groupId = Objects.requireNonNull(b.groupId, "groupId");
        this.artifactId = Objects.requireNonNull(b.artifactId, "artifactId");
        this.version = Objects.requireNonNull(b.version, "version");
        this.resolveTransitiveDependencies = b.resolveTransitiveDependencies;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getGroupId() {
        return groupId;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public String getVersion() {
        return version;
    }

    public boolean resolveTransitiveDependencies() {
        return resolveTransitiveDependencies;
    }

    @Override
    public String toString() {
        return groupId + ":" + artifactId + ":" + version;
    }

    /** Builds a {@link Library}; group, artifact and version are required. */
    public static final class Builder {
        private String groupId;
        private String artifactId;
        private String version;
        private boolean resolveTransitiveDependencies;

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder artifactId(String artifactId) {
            this.artifactId = artifactId;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder resolveTransitiveDependencies(boolean resolve) {
            this.resolveTransitiveDependencies = resolve;
            return this;
        }

        public Library build() {
            return new Library(this);
        }
    }
}
