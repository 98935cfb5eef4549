/*
 * Builds and holds a Hibernate SessionFactory for one of three databases chosen by a type string,
 * and hands each thread its own Session. The constructor stores the credentials, derives driver,
 * dialect and JDBC URL, then builds the factory at once. getConfiguration supplies the connection
 * and schema properties, and addClasses registers the entity classes on top of them. A failed
 * build leaves the factory null, and getSessionFactory and getCurrentSession retry it lazily.
 * Sessions are cached per thread and reused until closed, and remove deletes inside that thread's
 * session.
 */
package com.garnorel.rdq.Hibernate;

import com.diogonunes.jcolor.Ansi;
import com.diogonunes.jcolor.Attribute;
import com.garnorel.rdq.Core.RAchievement;
import com.garnorel.rdq.Core.RAdmin;
import com.garnorel.rdq.Core.RAutoCraftInventory;
import com.garnorel.rdq.Core.RBlock;
import com.garnorel.rdq.Core.RBounty;
import com.garnorel.rdq.Core.RCollectorInventory;
import com.garnorel.rdq.Core.RItem;
import com.garnorel.rdq.Core.RLocation;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Core.RQuestInventory;
import com.garnorel.rdq.Core.RQuestPool;
import com.garnorel.rdq.Core.RStatistic;
import com.garnorel.rdq.Core.RStatisticDate;
import com.garnorel.rdq.Core.RStatisticDouble;
import com.garnorel.rdq.Core.RStorage;
import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.RDQ;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.service.NullServiceException;
import org.hibernate.service.ServiceRegistry;
import org.jetbrains.annotations.NotNull;

public class Controller {
    /**
     * Null until a build succeeds; a failed build leaves it null so later calls try again.
     */
    private SessionFactory sessionFactory;
    /**
     * driver, dialect and url are set only by setDriver and stay null when the database type is
     * not recognised.
     */
    private String driver;
    private String dialect;
    private String url;
    private final String username;
    private final String password;
    /**
     * Passed on as the Hibernate connection pool size, kept as the string given.
     */
    private final String connectionLimit;
    private final String database;
    /**
     * Passed straight to hibernate.generate_statistics, so it is expected to read true or false.
     */
    private final String showStats;
    /**
     * Static, so every Controller instance shares it; each thread sees only the session it stored
     * itself.
     */
    private static final ThreadLocal<Session> threadLocalSession = new ThreadLocal<>();

    public Controller(String dbType, String connectionLimit, String address, String port,
                      String database, String username, String password, String allowPublicKeyRetrieval, String useSSL, String showStats) {
        this.username = username;
        this.password = password;
        this.database = database;
        this.connectionLimit = connectionLimit;
        this.showStats = showStats;
        // database must be assigned before this call, because the URL built in every branch
        // appends the database name read from the field.
        setDriver(dbType, address, port, allowPublicKeyRetrieval, useSSL);
        // The field is still null here, so this builds the factory during construction; on failure
        // it stays null.
        sessionFactory = getSessionFactory();
    }

    /**
     * dbType is matched case-insensitively against h2, mysql and postgres, and any other value
     * leaves driver, dialect and url unset. For h2 the address and port are ignored and the file
     * sits under the plugin data folder; the database name rdq gives jdbc:h2:file:./ followed by
     * the data folder and /bin/db/rdq.db.
     */
    private void setDriver(@NotNull String dbType, String address, String port, String allowPublicKeyRetrieval, String useSSL) {
        switch (dbType.toLowerCase()) {
            case "h2":
                driver = "org.h2.Driver";
                dialect = "org.hibernate.dialect.H2Dialect";
                url = "jdbc:h2:file:./" + RDQ.getInstance().getDataFolder() + "/bin/db/" + database + ".db";
                break;

            case "mysql":
                driver = "com.mysql.cj.jdbc.Driver";
                dialect = "org.hibernate.dialect.MySQLDialect";
                // allowPublicKeyRetrieval and useSSL are copied into the query string as given, so
                // true and false yield ?allowPublicKeyRetrieval=true&useSSL=false.
                url = "jdbc:mysql://" + address + ":" + port + "/" + database + "?allowPublicKeyRetrieval=" + allowPublicKeyRetrieval + "&useSSL=" + useSSL;
                break;

            case "postgres":
                driver = "org.postgresql.Driver";
                dialect = "org.hibernate.dialect.PostgreSQLDialect";
                url = "jdbc:postgresql://" + address + ":" + port + "/" + database;
                break;
        }
    }

    public SessionFactory buildSessionFactory() {
        // Hibernate resolves classes through the context class loader, so use the plugin's loader while building
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(RDQ.getInstance().getClass().getClassLoader());
        try {
            Configuration configuration = addClasses();
            // The service registry is built from the properties the configuration carries, so the
            // connection settings from getConfiguration reach Hibernate's connection handling.
            ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(configuration.getProperties()).build();
            SessionFactory factory = configuration.buildSessionFactory(serviceRegistry);
            // The loader is restored before logging, and the finally block restores it again on
            // every exit. Exceptions other than NullServiceException propagate to the caller.
            Thread.currentThread().setContextClassLoader(loader);
            RDQ.getInstance().sendLoggerInfo(
                    Ansi.colorize("RDQ successfully connected to [", Attribute.BLUE_TEXT())
                            + Ansi.colorize(database, Attribute.GREEN_TEXT())
                            + Ansi.colorize("] database!", Attribute.BLUE_TEXT())
            );
            return factory;
        } catch(NullServiceException e) {
            RDQ.getInstance().sendLoggerInfo(
                    Ansi.colorize("Failed to connect to database! Check settings or change to H2..",
                            Attribute.RED_BACK(), Attribute.BOLD(), Attribute.RAPID_BLINK(), Attribute.WHITE_TEXT())
            );
            Thread.currentThread().setContextClassLoader(loader);
            return null;
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    @NotNull
    private Configuration getConfiguration() {
        Configuration configuration = new Configuration();

        configuration.setProperty("hibernate.connection.driver_class", driver);
        configuration.setProperty("hibernate.dialect", dialect);
        configuration.setProperty("hibernate.connection.url", url);
        configuration.setProperty("hibernate.connection.username", username);
        configuration.setProperty("hibernate.connection.password", password);
        configuration.setProperty("hibernate.connection.pool_size", connectionLimit);
        configuration.setProperty("hibernate.connection.show_sql", "true");
        // update makes Hibernate create missing tables and columns for the registered entities at
        // build time instead of requiring a prepared schema.
        configuration.setProperty("hibernate.hbm2ddl.auto", "update");
        configuration.setProperty("hibernate.current_session_context_class", "thread");
        configuration.setProperty("hibernate.schema_update.unique_constraint_strategy", "RECREATE_QUIETLY");
        configuration.setProperty("hibernate.generate_statistics", showStats);

        return configuration;
    }

    /**
     * Builds on getConfiguration, so the connection properties are already set. Every entity class
     * used through these sessions must be registered here, or it is not mapped.
     */
    public Configuration addClasses() {
        Configuration configuration = getConfiguration();

        configuration.addAnnotatedClass(RAchievement.class);
        configuration.addAnnotatedClass(RAutoCraftInventory.class);
        configuration.addAnnotatedClass(RBlock.class);
        configuration.addAnnotatedClass(RBounty.class);
        configuration.addAnnotatedClass(RCollectorInventory.class);
        configuration.addAnnotatedClass(RStorage.class);
        configuration.addAnnotatedClass(RItem.class);
        configuration.addAnnotatedClass(RLocation.class);
        configuration.addAnnotatedClass(RPlayer.class);
        configuration.addAnnotatedClass(RQuestPool.class);
        configuration.addAnnotatedClass(RStatistic.class);
        configuration.addAnnotatedClass(RStatisticDouble.class);
        configuration.addAnnotatedClass(RStatisticDate.class);
        configuration.addAnnotatedClass(RUser.class);
        configuration.addAnnotatedClass(RAdmin.class);
        configuration.addAnnotatedClass(RQuestInventory.class);

        return configuration;
    }

    /**
     * Returns the cached factory, or builds one when none exists, so a failed build is retried on
     * each call until one succeeds.
     */
    public SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = buildSessionFactory();
        }
        return sessionFactory;
    }

    /**
     * Opens a new session when this thread has none or its last one was closed, then stores it for
     * reuse; closing the returned session makes the next call open a fresh one. If the factory
     * still cannot be built, openSession is invoked on null and throws a NullPointerException.
     */
    public Session getCurrentSession() {
        Session session = threadLocalSession.get();
        if (session == null || !session.isOpen()) {
            if (sessionFactory == null) {
                sessionFactory = getSessionFactory();
            }
            session = sessionFactory.openSession();
            threadLocalSession.set(session);
        }
        return session;
    }

    /**
     * Deletes the entity's row through the calling thread's session, inside its open transaction
     * or one of its own. The entity is merged into this session first, since the session of
     * another thread (the start's loads) may hold it.
     */
    public void remove(Object entity) {
        Session session = getCurrentSession();
        // An already active transaction belongs to the caller, who commits it; tx stays null then,
        // so this method neither commits nor rolls back the caller's work.
        Transaction tx = session.getTransaction().isActive() ? null : session.beginTransaction();
        try {
            // merge returns the instance this session manages, and that copy is the one removed.
            session.remove(session.merge(entity));
            if (tx != null) tx.commit();
        } catch (RuntimeException e) {
            // Only a transaction begun here is rolled back, and the exception is rethrown either
            // way so the caller sees the failure.
            if (tx != null && tx.isActive()) tx.rollback();
            throw e;
        }
    }

    public String getDriver() {
        return driver;
    }

    /**
     * Null when the type given to the constructor matched none of the three cases.
     */
    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getConnectionLimit() {
        return connectionLimit;
    }
}
