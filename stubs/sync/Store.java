// Stands in for the realtime DB client's sync tree.
package sync;

import java.util.Collections;
import java.util.List;
import persistence.NoopPersistence;
import snapshot.Transform;

public class Store {
    public final NoopPersistence persistence;

    public Store(SetupContext setup, NoopPersistence persistence, Object listenProvider) {
        this.persistence = persistence;
    }

    public List<Object> applyOverwrite(PathRef path, Transform newData, Transform resolved, long writeId, boolean visible) {
        return Collections.emptyList();
    }
}
