package lansaren.ember.warehouse.jdbc.loader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.OptionalLong;

/**
 * Writes values of one kind as rows of a table for one term, sending them in batches of batchLimit.
 */
public abstract class JdbcDataLoader<T> implements AutoCloseable {
    protected final long term;

    private final Connection connection;
    private final PreparedStatement select;
    private final PreparedStatement insert;
    private final int batchLimit;
    private int batchSize;

    protected JdbcDataLoader(Connection connection, PreparedStatement select, PreparedStatement insert, long term, int batchLimit) {
        this.connection = connection;
        this.select = select;
        this.insert = insert;
        this.term = term;
        this.batchLimit = batchLimit;
    }

    /**
     * The last sequence stored for this term, so that loading resumes after it; empty when the
     * term has no rows.
     */
    public OptionalLong getLastSequence() throws Exception {
        select.setLong(1, term);
        try (ResultSet result = select.executeQuery()) {
            return result.next() ? OptionalLong.of(result.getLong(1)) : OptionalLong.empty();
        }
    }

    public void append(T value) throws Exception {
        doAppend(insert, value);
        insert.addBatch();

        if (++batchSize >= batchLimit)
            flush();
    }

    public void flush() throws Exception {
        if (batchSize > 0) {
            insert.executeBatch();
            batchSize = 0;
        }
    }

    @Override
    public void close() throws Exception {
        try {
            flush();
        } finally {
            connection.close();
        }
    }

    protected abstract void doAppend(PreparedStatement query, T value) throws Exception;
}
