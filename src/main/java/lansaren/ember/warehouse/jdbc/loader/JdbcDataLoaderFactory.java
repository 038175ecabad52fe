/*
 * Turns connection settings into a ready loader. create() validates the settings, connects, makes
 * sure the version table exists and compares the version stored for the table with tableVersion.
 * When the table is missing or the versions differ, it drops and recreates the table and records
 * the new version. It then prepares the select and insert statements and hands them, with the open
 * connection, to the subclass's loader; subclasses supply every SQL string.
 */
package lansaren.ember.warehouse.jdbc.loader;

import lansaren.ember.warehouse.api.loader.DataLoaderContext;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Connects to a database, brings the table to tableVersion, and creates loaders that write into
 * it. Subclasses give the SQL of their database and table.
 */
public abstract class JdbcDataLoaderFactory<T extends JdbcDataLoader> {
    protected final String tableName;
    /**
     * Default name of the table that stores table versions; setVersionTableName replaces it before
     * create().
     */
    protected String versionTableName = "versions";
    protected String host;
    protected int port;
    protected String databaseName;
    protected String username;
    protected String password;
    protected boolean createDatabase;
    protected int batchLimit;

    private final int tableVersion;

    protected JdbcDataLoaderFactory(String tableName, int tableVersion) {
        this.tableName = tableName;
        this.tableVersion = tableVersion;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCreateDatabase(boolean createDatabase) {
        this.createDatabase = createDatabase;
    }

    public void setVersionTableName(String versionTableName) {
        this.versionTableName = versionTableName;
    }

    /**
     * Checks the settings before anything connects.
     */
    protected void conclude() {
    }

    /**
     * Each call opens a new connection and may rebuild the table, so every loader returned must be
     * closed, and it owns that connection.
     */
    public T create(DataLoaderContext context) throws Exception {
        conclude();

        Connection connection = DriverManager.getConnection(connectUrl(), username, password);
        try (Statement statement = connection.createStatement()) {
            if (createDatabase)
                statement.execute(createDatabaseQuery());

            statement.execute(createVersionTableQuery());
            int version;
            try (ResultSet result = statement.executeQuery(selectVersionQuery())) {
                // -1 when the version table has no row for this table, which forces a rebuild
                // unless tableVersion is also -1.
                version = result.next() ? result.getInt(1) : -1;
            }
            boolean exists;
            try (ResultSet result = statement.executeQuery(existTableQuery())) {
                exists = result.next() && result.getBoolean(1);
            }

            // Dropping the table deletes the stored rows of every term: a table at version 1 when
            // tableVersion is 2 comes back empty.
            if (!exists || version != tableVersion) {
                if (exists)
                    statement.execute(dropTableQuery());
                statement.execute(createTableQuery());
                updateVersion(statement, tableVersion);
            }

            // On success the connection stays open here; the loader closes it in its own close(),
            // after flushing.
            return create(context, connection, connection.prepareStatement(selectQuery()), connection.prepareStatement(insertQuery()));
        } catch (Exception e) {
            // Closes the connection on any failure, including one from the subclass's create,
            // before rethrowing.
            connection.close();
            throw e;
        }
    }

    protected void updateVersion(Statement statement, int versionNext) throws Exception {
        statement.execute(updateVersionQuery(versionNext));
    }

    protected abstract T create(DataLoaderContext context, Connection connection, PreparedStatement select, PreparedStatement insert);

    protected abstract String connectUrl();

    protected abstract String createDatabaseQuery();

    protected abstract String dropTableQuery();

    protected abstract String existTableQuery();

    protected abstract String createVersionTableQuery();

    protected abstract String selectVersionQuery();

    protected abstract String updateVersionQuery(int version);

    protected abstract String createTableQuery();

    protected abstract String selectQuery();

    protected abstract String insertQuery();
}
