// Stands in for the realtime DB client's node.
package snapshot;

public class Transform {
    public Object getValue(boolean exportFormat) {
        return null;
    }
}
