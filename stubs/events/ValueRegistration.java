// Stands in for the realtime database's value-event registration: a listener on a path of one store.
package events;

import database.Database;
import database.DbRef;

public class ValueRegistration {
    public final Database repo;
    public final DbRef.ValueListener listener;
    public final String path;

    public ValueRegistration(Database repo, DbRef.ValueListener listener, String path) {
        this.repo = repo;
        this.listener = listener;
        this.path = path;
    }
}
