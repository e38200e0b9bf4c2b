// Stands in for the realtime DB client's sync tree.
package sync;

import persistence.NoopPersistence;
import snapshot.Transform;

public class Store {
    public final NoopPersistence persistence;

    public Store(SetupContext setup, NoopPersistence persistence, Object listenProvider) {
        this.persistence = persistence;
    }

    /**
     * Nothing is recorded and no events are raised, unlike the real sync tree's user overwrite,
     * which returns the events it raised.
     */
    public void applyOverwrite(PathRef path, Transform newData, Transform resolved, long writeId, boolean visible) {
    }
}
