// Stands in for WorkManager's Data; getString(key) reads a string.
package androidx.work;

import java.util.Map;

public class Data {
    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }
}
