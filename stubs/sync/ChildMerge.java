// Stands in for the realtime DB client's compound write (only the dead restore loop uses it).
package sync;

public class ChildMerge {
    public Object toValue() {
        return null;
    }
}
