// Stands in for the realtime DB client's no-op persistence.
package persistence;

import java.util.concurrent.Callable;

public class NoopPersistence {
    public Object runInTransaction(Callable<?> task) {
        try {
            return task.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
