// Stands in for the realtime database: one in-memory store per process, values at slash-separated paths.
package database;

import java.util.ArrayList;
import java.util.HashMap;

public class Database {
    static final Database store = new Database();
    // Line streams keep their last line apart from values, so a stream and a value at one path never clobber.
    public static final Database lines = new Database();
    final HashMap<String, Object> values = new HashMap<>();
    final HashMap<String, ArrayList<DbRef.ValueListener>> listeners = new HashMap<>();

    public static Database instance() {
        return store;
    }

    public DbRef reference(String path) {
        return new DbRef(this, path);
    }

    // Adds a listener at path and gives the value held there.
    public Object listen(String path, DbRef.ValueListener l) {
        listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(l);
        return values.get(path);
    }

    public void unlisten(String path, DbRef.ValueListener l) {
        ArrayList<DbRef.ValueListener> ls = listeners.get(path);
        if (ls != null) {
            ls.remove(l);
        }
    }

    // Keeps the value if asked, then tells every listener at path but the sender.
    public void set(String path, Object value, boolean keep, DbRef.ValueListener from) {
        if (keep) {
            if (value == null) {
                values.remove(path);
            } else {
                values.put(path, value);
            }
        }
        // Only listeners at this exact path hear it, at once and on this thread, while Firebase
        // also tells listeners at parent paths and delivers events on the main thread.
        ArrayList<DbRef.ValueListener> ls = listeners.getOrDefault(path, new ArrayList<>());
        for (DbRef.ValueListener l : new ArrayList<>(ls)) {
            if (l != from && ls.contains(l)) {
                l.onValue(value);
            }
        }
    }
}
