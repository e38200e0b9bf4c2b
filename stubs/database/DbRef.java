// Stands in for the realtime database's reference: one path of the in-memory store.
package database;

import events.ValueRegistration;
import java.util.Arrays;

public class DbRef {
    public final Database repo;
    public final String location;

    public DbRef(Database repo, String path) {
        this.repo = repo;
        location = String.join("/", Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new));
    }

    public String path() {
        return location;
    }

    public DbRef child(String name) {
        // Accepts any name, while Firebase throws on a child name holding characters such as . # $
        // [ or ].
        return new DbRef(repo, location + "/" + name);
    }

    public void setValue(Object value) {
        repo.set(location, value, true, null);
    }

    // The listener hears the value held now, then each change.
    public void addRegistration(ValueRegistration r) {
        r.listener.onValue(r.repo.listen(r.path, r.listener));
    }

    public void removeListener(ValueListener l) {
        repo.unlisten(location, l);
    }

    // A lookup of the value at a path: told once, or (keep) also of each later change.
    public void runQuery(boolean keep, Object at, ValueListener l) {
        String p = new DbRef(repo, String.valueOf(at)).location;
        l.onValue(keep ? repo.listen(p, l) : repo.values.get(p));
    }

    public interface ValueListener {
        void onValue(Object value);
    }
}
