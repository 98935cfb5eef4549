/*
 * Detects which optional plugins are enabled, fetches and loads the runtime libraries the plugin
 * needs, and binds Vault's economy and chat services, keeping every result in static fields that
 * the getters expose. checkSoftDepends fills the plugin flags, derives the combined jobs, claims
 * and skills flags, and detects Paper by probing for one of its classes. loadDepends reads that
 * Paper flag to choose an RManager variant, registers shared repositories and passes fixed Maven
 * coordinates to it group by group. setupEconomy reads the Vault flag and stores providers in the
 * settings object, so both depend on checkSoftDepends running first.
 */
package com.garnorel.rdq.Settings;

import com.garnorel.libs.com.alessiodp.libby.Library;
import com.garnorel.rdq.RDQ;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.jetbrains.annotations.NotNull;

/**
 * Every member is static, so one set of flags is shared by all callers; the flags are written by
 * checkSoftDepends and setupEconomy and read through the getters at the end.
 */
public class Depends {
    /**
     * Each plugin flag holds the result of isPluginEnabled from the last time checkSoftDepends
     * ran; until then every flag reads false.
     */
    private static boolean luckPerms;
    private static boolean mythicMobs;
    private static boolean towny;
    private static boolean townyChat;
    /**
     * Derived flag: set true when EcoJobs or the plugin registered as Jobs is enabled, and never
     * set back to false afterwards.
     */
    private static boolean jobs;
    private static boolean mcMMO;
    /**
     * Tracks the plugin registered under the name AuraSkills.
     */
    private static boolean aura;
    /**
     * Derived flag: set true when AuraSkills or mcMMO is enabled; like jobs and claims, it is only
     * ever assigned true.
     */
    private static boolean skills;
    /**
     * Starts as Vault's enabled state, then setupEconomy clears it if no Economy registration
     * exists or the Vault API classes are missing; after that call it means an Economy provider
     * was handed to the settings.
     */
    private static boolean vault;
    /**
     * Written only by setupEconomy, so it stays false until Vault is enabled and a Chat service is
     * registered.
     */
    private static boolean chat;
    private static boolean placeHolderAPI;

    /**
     * Apart from paper, spigot and claims, the flags below are copied directly from
     * isPluginEnabled in checkSoftDepends.
     */
    private static boolean discordSRV;
    /**
     * paper and spigot are set as a pair by checkSoftDepends and are never both true afterwards;
     * before that call both are false.
     */
    private static boolean paper;
    private static boolean spigot;
    private static boolean plan;
    private static boolean cmi;
    private static boolean essentials;
    private static boolean essentialsChat;
    private static boolean essentialsSpawn;
    private static boolean essentialsDiscord;
    private static boolean raindropReserve;
    private static boolean ecoJobs;
    /**
     * Mirrors the plugin registered under the name Jobs, not one named JobsReborn.
     */
    private static boolean jobsReborn;
    private static boolean huskTowns;
    /**
     * Derived flag: set true when HuskTowns or Towny is enabled, never reset to false.
     */
    private static boolean claims;

    /**
     * Null until setupEconomy finds an Economy registration; it also stays null while vault is
     * false, because the lookup is skipped.
     */
    private static RegisteredServiceProvider<Economy> economyRSP;

    /**
     * Null until setupEconomy finds a Chat registration; the lookup happens even when no Economy
     * registration exists.
     */
    private static RegisteredServiceProvider<Chat> chatRSP;

    /**
     * Reads only the paper flag from the detection step; nothing else in checkSoftDepends affects
     * which libraries are loaded, so every group below is requested on every server.
     */
    public static void loadDepends() {
        RDQ.getInstance().sendLoggerInfoColorized("Getting depends...");


        // paper defaults to false, so if checkSoftDepends has not run yet the Bukkit variant is
        // chosen even on a Paper server.
        RManager rManager;
        if (paper)
            rManager = new RManager_Paper(RDQ.getInstance());

        else
            rManager = new RManager_Bukkit(RDQ.getInstance());

        // Maven Central and JitPack are registered before any library; loadTaskChain and loadInvUI
        // add their own repositories later, just before their own artifacts.
        rManager.addMavenCentral();
        rManager.addJitPack();

        RDQ.getInstance().sendLoggerInfoColorized("Loading utilities...");
        loadLoggers(rManager);
        loadKyori(rManager);
        loadLombok(rManager);
        loadSnakeYAML(rManager);
        loadTaskChain(rManager);
        loadWebJars(rManager);

        RDQ.getInstance().sendLoggerInfoColorized("Loading Javalin...");
        // Javalin loads before Cloud, InvUI and Hibernate, and its Jetty and Jackson jars come in
        // with it.
        loadJavalin(rManager);

        RDQ.getInstance().sendLoggerInfoColorized("Loading Cloud Framework...");
        // The Cloud and InvUI helpers stamp this one version onto every artifact they build, so
        // changing the literal moves all 8 Cloud or all 21 InvUI artifacts together; every other
        // group hard-codes its versions inside its helper.
        loadCloudFramework(rManager, "1.8.3");
        RDQ.getInstance().sendLoggerInfoColorized("Loading InvUI...");
        loadInvUI(rManager, "1.30");

        RDQ.getInstance().sendLoggerInfoColorized("Loading Hibernate...");
        loadHibernate(rManager);

        RDQ.getInstance().sendLoggerInfoColorized("Dependencies loaded...");
    }


    /**
     * Takes a snapshot of the plugin manager: each flag records whether that plugin is loaded and
     * enabled at this moment, so a plugin enabled afterwards is not seen until this runs again.
     * Names are matched exactly as registered.
     */
    public static void checkSoftDepends() {
        towny = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("Towny");
        mcMMO = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("mcMMO");
        vault = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("Vault");
        plan = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("Plan");
        cmi = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("CMI");
        raindropReserve = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("RaindropReserve");
        essentials = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("Essentials");
        essentialsChat = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("EssentialsChat");
        essentialsSpawn = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("EssentialsSpawn");
        essentialsDiscord = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("EssentialsDiscord");
        jobsReborn = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("Jobs");
        luckPerms = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("LuckPerms");
        mythicMobs = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("MythicMobs");
        placeHolderAPI = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("PlaceholderAPI");
        discordSRV = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("DiscordSRV");
        townyChat = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("TownyChat");
        ecoJobs =  RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("EcoJobs");
        huskTowns =  RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("HuskTowns");
        aura = RDQ.getInstance().getServer().getPluginManager().isPluginEnabled("AuraSkills");
        // The three derived flags are only ever assigned true here; a later call with both source
        // plugins gone leaves them unchanged. Example: EcoJobs off and Jobs on gives jobs true.
        if (ecoJobs || jobsReborn)
            jobs = true;

        if (huskTowns || towny)
            claims = true;

        if (aura || mcMMO)
            skills = true;

        // Paper detection: Class.forName loads a class that only Paper ships; on Spigot it throws
        // ClassNotFoundException, which is caught here and marks the server as Spigot instead.
        try{
            Class.forName("com.destroystokyo.paper.ParticleBuilder");
            paper = true;
            spigot = false;
        } catch (Exception e){
            paper = false;
            spigot = true;
        }
    }

    /**
     * Does nothing unless vault is true, so it relies on checkSoftDepends having set that flag;
     * any providers found go to the settings object obtained from the RDQ instance.
     */
    public static void setupEconomy() {
        if (vault) {
            try {

                // getRegistration returns the highest-priority registration for the service, or
                // null when none is registered.
                economyRSP = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
                if (economyRSP == null) {
                    // Clearing vault here does not skip the Chat lookup below, so chat can end up
                    // true while vault is false.
                    vault = false;
                } else {
                    // Only the provider registered at this moment is stored in the settings.
                    RDQ.getInstance().getSettings().setEconomy(economyRSP.getProvider());
                }

                chatRSP = Bukkit.getServer().getServicesManager().getRegistration(Chat.class);
                if (chatRSP == null) {
                    chat = false;
                } else {
                    // chat becomes true only here, after a Chat registration was found.
                    chat = true;
                    RDQ.getInstance().getSettings().setChat(chatRSP.getProvider());
                }

            } catch (NoClassDefFoundError e) {
                RDQ.getInstance().sendLoggerWarning("Economy not found!");
                vault = false;
            }
        }
    }

    /**
     * Public, so other code can load just the logging pair; the API jar is loaded before the
     * slf4j-simple binding that builds on it, both at 2.0.7.
     */
    public static void loadLoggers(@NotNull RManager rManager){
        Library slfSimp = Library.builder()
                .groupId("org.slf4j")
                .artifactId("slf4j-simple")
                .version("2.0.7")
                .build();

        Library slf = Library.builder()
                .groupId("org.slf4j")
                .artifactId("slf4j-api")
                .version("2.0.7")
                .build();

        rManager.loadLibrary(slf);
        rManager.loadLibrary(slfSimp);
    }


    /**
     * A single artifact at a fixed version.
     */
    private static void loadLombok(@NotNull RManager rManager) {
        Library lombok = Library.builder()
                .groupId("org.projectlombok")
                .artifactId("lombok")
                .version("1.18.30")
                .build();
        rManager.loadLibrary(lombok);
    }

    /**
     * Builds the core vue package here but loads it last. Resulting load order: runtime-dom,
     * csstype, compiler-ssr, server-renderer, compiler-sfc and its five support packages, shared,
     * compiler-dom, compiler-core, then vue. Every Vue artifact pins 3.4.7 in its own literal, so
     * a version change has to touch each helper.
     */
    private static void loadWebJars(@NotNull RManager rManager){
        loadCSS(rManager);
        loadVueCompiler(rManager);
        loadVueSSR(rManager);
        Library vue = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue")
                .version("3.4.7")
                .build();

        loadVueCompilerDom(rManager);

        rManager.loadLibrary(vue);
    }

    /**
     * Loads shared first, then compiler-dom and compiler-core, an order that differs from the one
     * in which they are built.
     */
    public static void loadVueCompilerDom(@NotNull RManager rManager){
        Library dom = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue__compiler-dom")
                .version("3.4.7")
                .build();

        Library core = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue__compiler-core")
                .version("3.4.7")
                .build();

        Library shared = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue__shared")
                .version("3.4.7")
                .build();
        rManager.loadLibrary(shared);
        rManager.loadLibrary(dom);
        rManager.loadLibrary(core);
    }
    /**
     * Loads compiler-ssr before server-renderer.
     */
    public static void loadVueSSR(@NotNull RManager rManager){
        Library renderer = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue__server-renderer")
                .version("3.4.7")
                .build();
        Library compiler = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue__compiler-ssr")
                .version("3.4.7")
                .build();
        rManager.loadLibrary(compiler);
        rManager.loadLibrary(renderer);
    }
    /**
     * Loads vue__runtime-dom at 3.4.7 together with csstype, which carries its own 3.1.3 version.
     */
    public static void loadCSS(@NotNull RManager rManager){
        Library runtime = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue__runtime-dom")
                .version("3.4.7")
                .build();
        Library css = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("csstype")
                .version("3.1.3")
                .build();
        rManager.loadLibrary(runtime);
        rManager.loadLibrary(css);
    }
    /**
     * Builds the single-file-component compiler together with five supporting npm WebJars, each
     * with a version of its own.
     */
    public static void loadVueCompiler(@NotNull RManager rManager){
        // 3.4.7
        Library sft = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("vue__compiler-sfc")
                .version("3.4.7")
                .build();
        // 3.0.3
        Library tree = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("estree-walker")
                .version("3.0.3")
                .build();
        // 0.30.5
        Library magic = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("magic-string")
                .version("0.30.5")
                .build();
        // 8.4.33
        Library post = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("postcss")
                .version("8.4.33")
                .build();
        // 7.23.6
        Library babel = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("babel__parser")
                .version("7.23.6")
                .build();
        // 1.0.2
        Library map = Library.builder()
                .groupId("org.webjars.npm")
                .artifactId("source-map-js")
                .version("1.0.2")
                .build();
        // Loaded in declaration order, starting with compiler-sfc.
        rManager.loadLibrary(sft); rManager.loadLibrary(tree); rManager.loadLibrary(magic);
        rManager.loadLibrary(post); rManager.loadLibrary(babel); rManager.loadLibrary(map);
    }

    /**
     * Both Adventure artifacts repeat 4.13.1; the API is loaded before MiniMessage, which builds
     * on it.
     */
    private static void loadKyori(@NotNull RManager rManager) {
        Library kyoriAPI = Library.builder()
                .groupId("net.kyori")
                .artifactId("adventure-api")
                .version("4.13.1")
                .build();
        Library kyori = Library.builder()
                .groupId("net.kyori")
                .artifactId("adventure-text-minimessage")
                .version("4.13.1")
                .build();
        rManager.loadLibrary(kyoriAPI);
        rManager.loadLibrary(kyori);
    }

    /**
     * Loads the Simple-Yaml artifact from the me.carleslc group, the only artifact in this group.
     */
    private static void loadSnakeYAML(@NotNull RManager rManager) {
        Library snake = Library.builder()
                .groupId("me.carleslc.Simple-YAML")
                .artifactId("Simple-Yaml")
                .version("1.8.4")
                .build();
        rManager.loadLibrary(snake);
    }

    private static void loadTaskChain(@NotNull RManager rManager) {
        // Adds this repository on every call, right before its artifacts are requested.
        rManager.addRepository(
                "https://repo.aikar.co/content/groups/aikar/"
        );
        Library chainCore = Library.builder()
                .groupId("co.aikar")
                .artifactId("taskchain-core")
                .version("3.7.2")
                .build();

        Library chain = Library.builder()
                .groupId("co.aikar")
                .artifactId("taskchain-bukkit")
                .version("3.7.2")
                .build();
        // The core module is loaded first, then the Bukkit module that builds on it; both are
        // 3.7.2.
        rManager.loadLibrary(chainCore);
        rManager.loadLibrary(chain);
    }

    /**
     * Loads 21 artifacts at the caller's version: invui-core, inventory-access, then
     * inventory-access-r1 through r19 in numeric order; loadDepends passes 1.30.
     */
    private static void loadInvUI(@NotNull RManager rManager, String version) {
        // Registered before the 21 artifacts are built and loaded, and registered again on each
        // call.
        rManager.addRepository(
                "https://repo.xenondevs.xyz/releases/"
        );
        Library core = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("invui-core")
                .version(version)
                .build();
        Library access = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access")
                .version(version)
                .build();
        Library r1 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r1")
                .version(version)
                .build();
        Library r2 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r2")
                .version(version)
                .build();
        Library r3 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r3")
                .version(version)
                .build();
        Library r4 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r4")
                .version(version)
                .build();
        Library r5 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r5")
                .version(version)
                .build();
        Library r6 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r6")
                .version(version)
                .build();
        Library r7 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r7")
                .version(version)
                .build();
        Library r8 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r8")
                .version(version)
                .build();
        Library r9 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r9")
                .version(version)
                .build();
        Library r10 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r10")
                .version(version)
                .build();
        Library r11 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r11")
                .version(version)
                .build();
        Library r12 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r12")
                .version(version)
                .build();
        Library r13 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r13")
                .version(version)
                .build();
        Library r14 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r14")
                .version(version)
                .build();
        Library r15 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r15")
                .version(version)
                .build();
        Library r16 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r16")
                .version(version)
                .build();
        Library r17 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r17")
                .version(version)
                .build();
        Library r18 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r18")
                .version(version)
                .build();
        Library r19 = Library.builder()
                .groupId("xyz.xenondevs.invui")
                .artifactId("inventory-access-r19")
                .version(version)
                .build();
        // Core and the shared inventory-access module load before the numbered revision modules.
        rManager.loadLibrary(core);
        rManager.loadLibrary(access);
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
        rManager.loadLibrary(r19);
    }

    /**
     * Adds no repository, so these 8 artifacts resolve only from repositories registered earlier
     * in loadDepends; they load in declaration order from cloud-core to cloud-services.
     */
    private static void loadCloudFramework(@NotNull RManager rManager, String version) {

        Library cCore = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-core")
                .version(version)
                .build();
        Library cExtras = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-minecraft-extras")
                .version(version)
                .build();
        Library cPaper = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-paper")
                .version(version)
                .build();
        Library cTasks = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-tasks")
                .version(version)
                .build();
        Library cAnnotations = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-annotations")
                .version(version)
                .build();
        Library cBucket = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-bukkit")
                .version(version)
                .build();
        Library cBrig = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-brigadier")
                .version(version)
                .build();

        Library cServices = Library.builder()
                .groupId("cloud.commandframework")
                .artifactId("cloud-services")
                .version(version)
                .build();

        rManager.loadLibrary(cCore);
        rManager.loadLibrary(cExtras);
        rManager.loadLibrary(cPaper);
        rManager.loadLibrary(cTasks);
        rManager.loadLibrary(cAnnotations);
        rManager.loadLibrary(cBucket);
        rManager.loadLibrary(cBrig);
        rManager.loadLibrary(cServices);
    }

    /**
     * Each artifact pins its own version. Load order: four Jakarta EE APIs, the inject API,
     * Hibernate core and its commons annotations, three JDBC drivers, JBoss Logging, Byte Buddy,
     * then the ANTLR runtimes and StringTemplate.
     */
    private static void loadHibernate(@NotNull RManager rManager) {

        Library jPersistence = Library.builder()
                .groupId("jakarta.persistence")
                .artifactId("jakarta.persistence-api")
                .version("3.1.0")
                .build();
        Library jTransaction = Library.builder()
                .groupId("jakarta.transaction")
                .artifactId("jakarta.transaction-api")
                .version("2.0.1")
                .build();
        Library jBind = Library.builder()
                .groupId("jakarta.xml.bind")
                .artifactId("jakarta.xml.bind-api")
                .version("4.0.0")
                .build();
        Library jActivate = Library.builder()
                .groupId("jakarta.activation")
                .artifactId("jakarta.activation-api")
                .version("2.1.0")
                .build();

        Library jInject = Library.builder()
                .groupId("jakarta.inject")
                .artifactId("jakarta.inject-api")
                .version("2.0.1")
                .build();

        // Hibernate core 6.4.1.Final is paired with commons-annotations 6.0.6.Final; the two
        // versions are set independently.
        Library hCore = Library.builder()
                .groupId("org.hibernate.orm")
                .artifactId("hibernate-core")
                .version("6.4.1.Final")
                .build();

        Library hAnnotations = Library.builder()
                .groupId("org.hibernate.common")
                .artifactId("hibernate-commons-annotations")
                .version("6.0.6.Final")
                .build();

        Library h2 = Library.builder()
                .groupId("com.h2database")
                .artifactId("h2")
                .version("2.1.214")
                .build();

        Library mysql = Library.builder()
                .groupId("com.mysql")
                .artifactId("mysql-connector-j")
                .version("8.0.33")
                .build();

        Library postgres = Library.builder()
                .groupId("org.postgresql")
                .artifactId("postgresql")
                .version("42.7.1")
                .build();

        Library jBoss = Library.builder()
                .groupId("org.jboss.logging")
                .artifactId("jboss-logging")
                .version("3.5.0.Final")
                .build();

        Library bBuddy = Library.builder()
                .groupId("net.bytebuddy")
                .artifactId("byte-buddy-dep")
                .version("1.14.7")
                .build();

        Library a4Runtime = Library.builder()
                .groupId("org.antlr")
                .artifactId("antlr4-runtime")
                .version("4.13.0")
                .build();

        Library aRuntime = Library.builder()
                .groupId("org.antlr")
                .artifactId("antlr-runtime")
                .version("3.5.2")
                .build();

        Library st4 = Library.builder()
                .groupId("org.antlr")
                .artifactId("ST4")
                .version("4.3")
                .build();

        // The Jakarta API jars are loaded ahead of Hibernate core.
        rManager.loadLibrary(jPersistence);
        rManager.loadLibrary(jTransaction);
        rManager.loadLibrary(jBind);
        rManager.loadLibrary(jActivate);

        rManager.loadLibrary(jInject);

        rManager.loadLibrary(hCore);
        rManager.loadLibrary(hAnnotations);

        // The H2, MySQL and PostgreSQL drivers are all loaded unconditionally; nothing here reads
        // the configured database type.
        rManager.loadLibrary(h2);
        rManager.loadLibrary(mysql);
        rManager.loadLibrary(postgres);

        rManager.loadLibrary(jBoss);

        rManager.loadLibrary(bBuddy);

        // Two ANTLR runtimes with different major versions are loaded side by side, followed by
        // ST4.
        rManager.loadLibrary(a4Runtime);
        rManager.loadLibrary(aRuntime);
        rManager.loadLibrary(st4);
    }

    /**
     * Loads Javalin 5.6.5 with the Kotlin standard library, Jetty 11.0.17 server, servlet and
     * WebSocket modules, and Jackson 2.15.1 plus classmate.
     */
    private static void loadJavalin(@NotNull RManager rManager) {
        Library javalinLib = Library.builder()
                .groupId("io.javalin")
                .artifactId("javalin")
                .version("5.6.5")
                .build();
        // The Kotlin stdlib at 1.9.23 is loaded right after Javalin.
        Library kotlinLib = Library.builder()
                .groupId("org.jetbrains.kotlin")
                .artifactId("kotlin-stdlib")
                .version("1.9.23")
                .build();

        Library jakartaServlet = Library.builder()
                .groupId("org.eclipse.jetty.toolchain")
                .artifactId("jetty-jakarta-servlet-api")
                .version("5.0.2")
                .build();
        Library jettyServer = Library.builder()
                .groupId("org.eclipse.jetty")
                .artifactId("jetty-server")
                .version("11.0.17")
                .build();
        Library jettyServlet = Library.builder()
                .groupId("org.eclipse.jetty")
                .artifactId("jetty-servlet")
                .version("11.0.17")
                .build();
        Library jettySecurity = Library.builder()
                .groupId("org.eclipse.jetty")
                .artifactId("jetty-security")
                .version("11.0.17")
                .build();
        Library jettyWeb = Library.builder()
                .groupId("org.eclipse.jetty")
                .artifactId("jetty-webapp")
                .version("11.0.17")
                .build();
        Library jettyUtil = Library.builder()
                .groupId("org.eclipse.jetty")
                .artifactId("jetty-util")
                .version("11.0.17")
                .build();
        Library jettyHttp = Library.builder()
                .groupId("org.eclipse.jetty")
                .artifactId("jetty-http")
                .version("11.0.17")
                .build();
        Library jettyIO = Library.builder()
                .groupId("org.eclipse.jetty")
                .artifactId("jetty-io")
                .version("11.0.17")
                .build();
        Library jettyWebsocket = Library.builder()
                .groupId("org.eclipse.jetty.websocket")
                .artifactId("websocket-jetty-server")
                .version("11.0.17")
                .build();

        Library jettyCoreWebsocket = Library.builder()
                .groupId("org.eclipse.jetty.websocket")
                .artifactId("websocket-core-server")
                .version("11.0.17")
                .build();

        Library jettyCoreCommonWebsocket = Library.builder()
                .groupId("org.eclipse.jetty.websocket")
                .artifactId("websocket-core-common")
                .version("11.0.17")
                .build();

        Library jettyCommonWebsocket = Library.builder()
                .groupId("org.eclipse.jetty.websocket")
                .artifactId("websocket-jetty-common")
                .version("11.0.17")
                .build();

        Library jettyAPI = Library.builder()
                .groupId("org.eclipse.jetty.websocket")
                .artifactId("websocket-jetty-api")
                .version("11.0.17")
                .build();


        // The Jackson modules each repeat 2.15.1; classmate has its own 1.5.1.
        Library jAnnotations = Library.builder()
                .groupId("com.fasterxml.jackson.core")
                .artifactId("jackson-annotations")
                .version("2.15.1")
                .build();
        Library jCore = Library.builder()
                .groupId("com.fasterxml.jackson.core")
                .artifactId("jackson-core")
                .version("2.15.1")
                .build();
        Library jBind = Library.builder()
                .groupId("com.fasterxml.jackson.core")
                .artifactId("jackson-databind")
                .version("2.15.1")
                .build();
        Library jData = Library.builder()
                .groupId("com.fasterxml.jackson.datatype")
                .artifactId("jackson-datatype-jsr310")
                .version("2.15.1")
                .build();
        Library classmate = Library.builder()
                .groupId("com.fasterxml")
                .artifactId("classmate")
                .version("1.5.1")
                .build();

        // Jackson annotations go first, ahead of Javalin, while the remaining Jackson modules and
        // classmate load last, after Jetty.
        rManager.loadLibrary(jAnnotations);

        rManager.loadLibrary(javalinLib);

        rManager.loadLibrary(kotlinLib);
        rManager.loadLibrary(jakartaServlet);
        // Every Jetty artifact repeats the 11.0.17 literal, so they have to be edited together to
        // stay on one release.
        rManager.loadLibrary(jettyServer);
        rManager.loadLibrary(jettyServlet);
        rManager.loadLibrary(jettySecurity);
        rManager.loadLibrary(jettyWeb);
        rManager.loadLibrary(jettyUtil);
        rManager.loadLibrary(jettyHttp);
        rManager.loadLibrary(jettyIO);
        rManager.loadLibrary(jettyWebsocket);
        rManager.loadLibrary(jettyCoreWebsocket);
        rManager.loadLibrary(jettyCoreCommonWebsocket);
        rManager.loadLibrary(jettyCommonWebsocket);
        rManager.loadLibrary(jettyAPI);

        rManager.loadLibrary(jCore);
        rManager.loadLibrary(jBind);
        rManager.loadLibrary(jData);
        rManager.loadLibrary(classmate);
    }

    /**
     * Getters return the stored flag without a fresh check; before checkSoftDepends each one reads
     * false.
     */
    public static boolean isLuckPerms() {
        return luckPerms;
    }

    public static boolean isMythicMobs() {
        return mythicMobs;
    }

    public static boolean isTowny() {
        return towny;
    }

    public static boolean isTownyChat() {
        return townyChat;
    }

    /**
     * True if EcoJobs or Jobs was enabled during any detection pass, since the flag is never
     * cleared.
     */
    public static boolean isJobs() {
        return jobs;
    }

    public static boolean isMcMMO() {
        return mcMMO;
    }

    public static boolean isAura() {
        return aura;
    }

    /**
     * True if AuraSkills or mcMMO was enabled during any detection pass.
     */
    public static boolean isSkills() {
        return skills;
    }

    /**
     * Before setupEconomy this means Vault is enabled; after it, that an Economy provider was
     * found.
     */
    public static boolean isVault() {
        return vault;
    }

    /**
     * False until setupEconomy runs and finds a Chat registration.
     */
    public static boolean isChat() {
        return chat;
    }

    public static boolean isPlaceHolderAPI() {
        return placeHolderAPI;
    }


    public static boolean isDiscordSRV() {
        return discordSRV;
    }

    /**
     * Reads false even on Paper if checkSoftDepends has not run.
     */
    public static boolean isPaper() {
        return paper;
    }

    /**
     * True only after checkSoftDepends failed to find the Paper class.
     */
    public static boolean isSpigot() {
        return spigot;
    }

    public static boolean isPlan() {
        return plan;
    }

    public static boolean isCmi() {
        return cmi;
    }

    public static boolean isEssentials() {
        return essentials;
    }

    public static boolean isEssentialsChat() {
        return essentialsChat;
    }

    public static boolean isEssentialsSpawn() {
        return essentialsSpawn;
    }

    public static boolean isEssentialsDiscord() {
        return essentialsDiscord;
    }

    public static boolean isRaindropReserve() {
        return raindropReserve;
    }

    public static boolean isEcoJobs() {
        return ecoJobs;
    }

    public static boolean isJobsReborn() {
        return jobsReborn;
    }

    public static boolean isHuskTowns() {
        return huskTowns;
    }

    /**
     * True if HuskTowns or Towny was enabled during any detection pass.
     */
    public static boolean isClaims() {
        return claims;
    }

    /**
     * Null when setupEconomy has not run, vault was false, or no Economy is registered.
     */
    public static RegisteredServiceProvider<Economy> getEconomyRSP() {
        return economyRSP;
    }

    /**
     * Null when setupEconomy has not run, vault was false, or no Chat service is registered.
     */
    public static RegisteredServiceProvider<Chat> getChatRSP() {
        return chatRSP;
    }
}
