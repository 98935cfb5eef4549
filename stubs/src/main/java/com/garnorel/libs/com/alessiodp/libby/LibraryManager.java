// Stand-in for Libby 2.0.0-SNAPSHOT, as relocated by the plugin (com.garnorel.libs.com.alessiodp.libby.LibraryManager): records libraries, downloads nothing.
package com.garnorel.libs.com.alessiodp.libby;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the repositories and the libraries asked for, and logs each library at FINE. Nothing is
 * downloaded or added to a class loader: the host puts every library on the class path.
 */
public abstract class LibraryManager {

    private final Logger logger;
    private final List<String> repositories = new ArrayList<>();
    private final List<Library> libraries = new ArrayList<>();

    protected LibraryManager(Logger logger) {
        this.logger = logger;
    }

    public void addRepository(String url) {
        String repo = url.endsWith("/") ? url : url + "/";
        synchronized (repositories) {
            if (!repositories.contains(repo)) repositories.add(repo);
        }
    }

    public void addMavenCentral() {
        addRepository("https://repo1.maven.org/maven2/");
    }

    public void addJitPack() {
        addRepository("https://jitpack.io/");
    }

    public List<String> getRepositories() {
        synchronized (repositories) {
            return Collections.unmodifiableList(new ArrayList<>(repositories));
        }
    }

    /** Records the library and logs it; it is expected on the class path already. */
    public void loadLibrary(Library library) {
        synchronized (libraries) {
            libraries.add(library);
        }
        logger.log(Level.FINE, "Library " + library + " asked for (not downloaded: provided on the class path)");
    }

    public List<Library> getLibraries() {
        synchronized (libraries) {
            return Collections.unmodifiableList(new ArrayList<>(libraries));
        }
    }
}
