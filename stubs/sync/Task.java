// Stands in for the realtime DB client's apply-merge transaction.
package sync;

import java.util.Collections;
import java.util.concurrent.Callable;

public class Task implements Callable<Object> {
    public Task(Store tree, PathRef path, ChildMerge merge, long writeId, ChildMerge resolved) {
    }

    @Override
    public Object call() {
        return Collections.emptyList();
    }
}
