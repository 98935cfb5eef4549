package com.garnorel.libs.com.alessiodp.libby;

/**
 * Enum representing the repository resolution modes that could be used when resolving dependencies
 */
public enum RepositoryResolutionMode {
    /**
     * The default option: just resolve deeply inside the repositories added to the manager and ignore the local ones of the library, if available.
     */
    DEFAULT,
    /**
     * Resolve inside the repositories added to the manager, if the library is not found try inside its ones, if available.
     */
    GLOBAL_FIRST,
    /**
     * Resolve as {@link #GLOBAL_FIRST}, but instead of using first the global repos, use directly the lib ones,
     * if the library is not found or is not using Libby, try inside the repositories added to the manager.
     */
    LIBRARY_FIRST
}
