// Stands in for WorkManager's Data; b(key) reads a string.
package androidx.work;

import java.util.Map;

public class Data {
    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = values;
    }

    public String b(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }
}
