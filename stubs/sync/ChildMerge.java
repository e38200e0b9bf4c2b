// Stands in for the realtime DB client's compound write.
package sync;

import java.util.HashMap;

public class ChildMerge {
    public final HashMap<String, Object> children = new HashMap<>();

    public Object toValue() {
        return children;
    }
}
