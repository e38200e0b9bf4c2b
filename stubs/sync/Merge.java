// Stands in for the realtime DB client's existing-value provider.
package sync;

public class Merge {
    public Merge(Store tree, PathRef path) {
    }
}
