// Stands in for the realtime DB client's node.
package snapshot;

public class Transform {
    public Object value;

    public Object getValue(boolean exportFormat) {
        return value;
    }
}
