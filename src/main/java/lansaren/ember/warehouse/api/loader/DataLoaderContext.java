package lansaren.ember.warehouse.api.loader;

/**
 * What the host hands a factory when it asks for a loader: the term whose rows the loader writes.
 */
public class DataLoaderContext {
    private final long term;

    public DataLoaderContext(long term) {
        this.term = term;
    }

    public long getTerm() {
        return term;
    }
}
