// Stands in for the realtime DB client's apply-merge transaction.
package sync;

public class Task {
    public Task(Store tree, PathRef path, ChildMerge merge, long writeId, ChildMerge resolved) {
    }
}
