// Stands in for the realtime DB client's snapshot holder.
package holders;

import java.util.HashMap;

public class ValueHolder {
    public Object value;
    public final HashMap<String, Object> children = new HashMap<>();

    public ValueHolder(int kind, boolean flag) {
    }
}
