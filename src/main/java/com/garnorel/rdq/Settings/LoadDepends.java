/*
 * Pulls the plugin's runtime libraries through an RManager before the rest of the plugin starts.
 * loadDepends is the one public entry point: it creates the manager, registers Maven Central, then
 * calls one private loader per group in a fixed order, logging before each group. Each loader
 * builds Library descriptors with group, artifact and version and asks the manager to load them.
 * Some loaders first register an extra repository on the shared manager, so that repository is in
 * place before their own loadLibrary calls run. Two loaders take the version as a parameter so
 * that every module of the same framework shares it.
 */
package com.garnorel.rdq.Settings;

import com.garnorel.libs.com.alessiodp.libby.Library;
import com.garnorel.rdq.RDQ;

import org.jetbrains.annotations.NotNull;

public class LoadDepends {

    /**
     * Uses RDQ.getInstance() for both the logger and the manager, so the plugin instance must
     * already exist when this runs.
     */
    public static void loadDepends() {
        RDQ.getInstance().getLogger().info("Getting depends...");
        // A single manager is passed to every loader, so any repository one loader adds is
        // registered on the same object used by the loaders called after it.
        RManager rManager = new RManager(RDQ.getInstance());
        // Registered before any loader runs, so the libraries that add no repository of their own
        // (Lombok, the Vue WebJar, Hibernate and its drivers, Cloud, Javalin and Jackson) are
        // requested only after Maven Central is known to the manager.
        rManager.addMavenCentral();

        RDQ.getInstance().getLogger().info("Loading utilities...");
        // The "utilities" group is Lombok, the Simple-Yaml artifact loaded by loadSnakeYAML, and
        // TaskChain. The last two each register their own repository first.
        loadLombok(rManager);
        loadSnakeYAML(rManager);
        loadTaskChain(rManager);

        RDQ.getInstance().getLogger().info("Loading Javalin...");
        // The Vue WebJar is requested just before Javalin, under the same "Loading Javalin..." log
        // line.
        loadWebJars(rManager);
        loadJavalin(rManager);

        RDQ.getInstance().getLogger().info("Loading Hibernate...");
        loadHibernate(rManager);

        RDQ.getInstance().getLogger().info("Loading Cloud Framework...");
        // The Cloud version string passed here is applied to all five Cloud modules. Changing it
        // here moves them together.
        loadCloudFramework(rManager, "1.8.3");

        RDQ.getInstance().getLogger().info("Loading invUI...");
        // Likewise, this single version is applied to invui-core and to all eighteen
        // inventory-access modules.
        loadInvUI(rManager, "1.24");

        // Logged only once every loader call above has returned.
        RDQ.getInstance().getLogger().info("Dependencies loaded! Starting RDQ....");

    }

    private static void loadWebJars(@NotNull RManager rManager) {
        // Every Library in this class is built with resolveTransitiveDependencies(true), so the
        // manager is asked to pull each artifact's own dependencies too, not just the named jar.
        Library vue = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue")
                .version("3.3.4")
                .resolveTransitiveDependencies(true)
                .build();

        rManager.loadLibrary(vue);
    }

    private static void loadLombok(@NotNull RManager rManager) {
        Library lombok = Library.builder()
                .groupId("org.projectlombok")
                .artifactId("lombok")
                .version("1.18.30")
                .resolveTransitiveDependencies(true)
                .build();
        rManager.loadLibrary(lombok);
    }

    private static void loadSnakeYAML(@NotNull RManager rManager) {
        // JitPack is registered here, right before the Simple-Yaml artifact, because that group id
        // is hosted there. It also stays on the shared manager for every loader called afterwards.
        rManager.addJitPack();

        // The method name says SnakeYAML, but the artifact requested is Simple-Yaml under the
        // me.carleslc group.
        Library snake = Library.builder()
                .groupId("me.carleslc.Simple-YAML")
                .artifactId("Simple-Yaml")
                .version("1.8.4")
                .resolveTransitiveDependencies(true)
                .build();
        rManager.loadLibrary(snake);
    }

    private static void loadTaskChain(@NotNull RManager rManager) {
        // Adds the repository that hosts the co.aikar TaskChain artifact, before that artifact is
        // requested.
        rManager.addRepository("https://repo.aikar.co/content/groups/aikar/");

        Library chain = Library.builder()
                .groupId("co.aikar")
                .artifactId("taskchain-bukkit")
                .version("3.7.2")
                .resolveTransitiveDependencies(true)
                .build();
        rManager.loadLibrary(chain);
    }

    private static void loadInvUI(@NotNull RManager rManager, String version) {
        // Adds the repository that hosts the xyz.xenondevs.invui artifacts. It must come before
        // any of the loadLibrary calls below.
        rManager.addRepository("https://repo.xenondevs.xyz/releases/");

        Library core = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("invui-core")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        // r1 to r18 differ only in the numeric suffix of the inventory-access artifact id. All
        // share the version parameter and the same group.
        Library r1 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r1")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r2 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r2")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r3 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r3")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r4 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r4")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r5 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r5")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r6 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r6")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r7 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r7")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r8 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r8")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r9 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r9")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r10 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r10")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r11 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r11")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r12 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r12")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r13 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r13")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r14 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r14")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r15 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r15")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r16 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r16")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r17 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r17")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library r18 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r18")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();

        // The core module is loaded before the eighteen inventory-access modules, which then
        // follow in numeric order from r1 to r18.
        rManager.loadLibrary(core);
        rManager.loadLibrary(r1);
        rManager.loadLibrary(r2);
        rManager.loadLibrary(r3);
        rManager.loadLibrary(r4);
        rManager.loadLibrary(r5);
        rManager.loadLibrary(r6);
        rManager.loadLibrary(r7);
        rManager.loadLibrary(r8);
        rManager.loadLibrary(r9);
        rManager.loadLibrary(r10);
        rManager.loadLibrary(r11);
        rManager.loadLibrary(r12);
        rManager.loadLibrary(r13);
        rManager.loadLibrary(r14);
        rManager.loadLibrary(r15);
        rManager.loadLibrary(r16);
        rManager.loadLibrary(r17);
        rManager.loadLibrary(r18);
    }

    private static void loadCloudFramework(@NotNull RManager rManager, String version) {
        // All five Cloud modules are built from the same group id and the version parameter, so
        // they cannot drift apart in version.
        Library cExtras = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-minecraft-extras")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library cPaper = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-paper")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library cTasks = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-tasks")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        Library cAnnotations = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-annotations")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();
        // The variable cBucket holds the cloud-bukkit artifact.
        Library cBucket = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-bukkit")
                .version(version)
                .resolveTransitiveDependencies(true)
                .build();

        // The Cloud modules are loaded in the order extras, paper, tasks, annotations, then
        // cloud-bukkit, with no extra repository added for them.
        rManager.loadLibrary(cExtras);
        rManager.loadLibrary(cPaper);
        rManager.loadLibrary(cTasks);
        rManager.loadLibrary(cAnnotations);
        rManager.loadLibrary(cBucket);
    }

    private static void loadHibernate(@NotNull RManager rManager) {
        // Hibernate's core library comes first. The three JDBC drivers after it (H2, MySQL,
        // PostgreSQL) each carry their own fixed version, separate from Hibernate's.
        Library hCore = Library.builder()
                .groupId("org.hibernate.orm")
                .artifactId("hibernate-core")
                .version("6.2.3.Final")
                .resolveTransitiveDependencies(true)
                .build();
        Library h2 = Library.builder()
                .groupId("com.h2database")
                .artifactId("h2")
                .version("2.1.214")
                .resolveTransitiveDependencies(true)
                .build();
        Library mysql = Library.builder()
                .groupId("com.mysql")
                .artifactId("mysql-connector-j")
                .version("8.0.33")
                .resolveTransitiveDependencies(true)
                .build();
        Library postgres = Library.builder()
                .groupId("org.postgresql")
                .artifactId("postgresql")
                .version("42.6.0")
                .resolveTransitiveDependencies(true)
                .build();
        // All four are requested every time, whichever database is later used; this method does
        // not choose a driver.
        rManager.loadLibrary(hCore);
        rManager.loadLibrary(h2);
        rManager.loadLibrary(mysql);
        rManager.loadLibrary(postgres);
    }

    private static void loadJavalin(@NotNull RManager rManager) {
        // The Javalin group also requests Jackson core and databind explicitly, both pinned to the
        // same version, plus an slf4j-simple binding.
        Library javalinLib = Library.builder()
                .groupId("io.javalin")
                .artifactId("javalin")
                .version("5.6.3")
                .resolveTransitiveDependencies(true)
                .build();
        Library jCore = Library.builder()
                .groupId("com.fasterxml.jackson.core")
                .artifactId("jackson-core")
                .version("2.15.1")
                .resolveTransitiveDependencies(true)
                .build();
        Library jBind = Library.builder()
                .groupId("com.fasterxml.jackson.core")
                .artifactId("jackson-databind")
                .version("2.15.1")
                .resolveTransitiveDependencies(true)
                .build();
        Library slf = Library.builder()
                .groupId("org.slf4j")
                .artifactId("slf4j-simple")
                .version("2.0.6")
                .resolveTransitiveDependencies(true)
                .build();

        // Javalin is requested first, then the two Jackson modules, then the logging binding.
        rManager.loadLibrary(javalinLib);
        rManager.loadLibrary(jCore);
        rManager.loadLibrary(jBind);
        rManager.loadLibrary(slf);
    }
}
