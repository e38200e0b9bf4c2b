// Stands in for the realtime DB client's path (only the dead restore loop uses it).
package sync;

import java.util.List;

public class PathRef {
    public List<String> wireFormat() {
        return null;
    }
}
