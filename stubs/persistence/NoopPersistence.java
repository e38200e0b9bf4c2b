// Stands in for the realtime DB client's no-op persistence.
package persistence;

public class NoopPersistence {
    public Object runInTransaction(Object task) {
        // The task is never run, unlike the real no-op persistence, which calls it and returns its
        // result.
        return null;
    }
}
