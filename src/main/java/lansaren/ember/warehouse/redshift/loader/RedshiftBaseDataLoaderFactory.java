/*
 * Shared Redshift setup for the message and order loader factories. The constructor sets the
 * default port, turns database creation off and sets a batch limit of 64. conclude then requires
 * credentials and rejects a request to create the database. The class also builds the connect URL
 * and the SQL that drops the table, checks that it exists, and reads or writes its row in the
 * version table. Each name spliced into these statements first passes validateSimpleText.
 */
package lansaren.ember.warehouse.redshift.loader;

import lansaren.ember.warehouse.jdbc.loader.JdbcDataLoader;
import lansaren.ember.warehouse.jdbc.loader.JdbcDataLoaderFactory;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Statement;
import java.util.Objects;

abstract class RedshiftBaseDataLoaderFactory<T extends JdbcDataLoader> extends JdbcDataLoaderFactory<T> {
    public RedshiftBaseDataLoaderFactory(String tableName, int tableVersion) {
        super(tableName, tableVersion);

        this.port = Redshift.DEFAULT_PORT;

        this.createDatabase = false; // create database is not supported
        // Each loader built by the subclasses receives this batch limit through its create method.
        this.batchLimit = 64;
    }

    @Override
    protected void conclude() {
        // The base checks run first, then the Redshift-specific ones.
        super.conclude();

        // connectUrl encodes both values into the URL, so both are required once configuration is
        // complete.
        Objects.requireNonNull(username, "Username is not specified");
        Objects.requireNonNull(password, "Password is not specified");

        // create database is not supported
        if (createDatabase)
            throw new IllegalArgumentException("Creation of database is not supported. Make sure you specified createDatabase = false");
    }

    protected String connectUrl() {
        // The fields come from the base factory, with port defaulting to Redshift.DEFAULT_PORT
        // unless configuration replaced it.
        return Redshift.connectUrl(host, port, databaseName, username, password);
    }

    protected String createDatabaseQuery() {
        // Always throws, in line with the createDatabase check in conclude.
        throw new UnsupportedOperationException("Creation of database is not supported. Make sure you specified createDatabase = false");
    }

    @SuppressFBWarnings(value = "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", justification = "Value comes from ember configuration, checked to be simple identifier")
    protected String dropTableQuery() {
        // The table name is validated before it is concatenated, because identifiers cannot be
        // bound as parameters.
        return "drop table " + validateSimpleText(tableName);
    }

    //
    // Table Info
    //

    @SuppressFBWarnings(value = "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", justification = "Value comes from ember configuration, checked to be simple identifier")
    protected String existTableQuery() {
        // Matches on table_name only and returns a single boolean row.
        return "select exists (select * from information_schema.tables where table_name = '" + validateSimpleText(tableName) + "')";
    }

    @SuppressFBWarnings(value = "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", justification = "Value comes from ember configuration, checked to be simple identifier")
    protected String createVersionTableQuery() {
        // Creates the version table only when it is absent, so it can run at every start; each row
        // pairs a table name with its schema version.
        return "create table if not exists " + validateSimpleText(versionTableName) + " (Name char(256) not null, Version int4 not null)";
    }

    @SuppressFBWarnings(value = "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", justification = "Value comes from ember configuration, checked to be simple identifier")
    protected String selectVersionQuery() {
        // Yields the stored version for this table, or no row if none has been recorded.
        return "select Version from " + validateSimpleText(versionTableName) + " where Name = '" + validateSimpleText(tableName) + "'";
    }

    @Override
    @SuppressFBWarnings(value = "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", justification = "Value comes from ember configuration, checked to be simple identifier")
    protected void updateVersion(Statement statement, int versionNext) throws Exception {
        // updateVersionQuery only inserts and never updates, so the existing row for this table
        // name is deleted before the base update runs.
        statement.execute("delete from " + validateSimpleText(versionTableName) + " where Name = '" + validateSimpleText(tableName) + "'");

        super.updateVersion(statement, versionNext);
    }

    @SuppressFBWarnings(value = "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", justification = "Value comes from ember configuration, checked to be simple identifier")
    protected String updateVersionQuery(int version) {
        // The version is an int and is concatenated directly, while both names are validated.
        return "insert into " + validateSimpleText(versionTableName) + " (Name, Version) values ('" + validateSimpleText(tableName) + "', " + version + ")";
    }

    //
    // Validation
    //

    private static String validateSimpleText(String value) {
        // Rejects any character that cannot appear inside a Java identifier, such as a quote,
        // space, semicolon or hyphen. For "my-table" the check fails at '-' and reports "invalid
        // character 0x2d". It returns the value unchanged so callers can use it inline.
        for (char c : value.toCharArray())
            if (!Character.isJavaIdentifierPart(c))
                throw new IllegalArgumentException("Value \"" + value + "\" cannot be used in SQL statements due to invalid character 0x" + Integer.toHexString(c));
        return value;
    }
}
