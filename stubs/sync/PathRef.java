// Stands in for the realtime DB client's path.
package sync;

import java.util.List;

public class PathRef {
    public final List<String> segments;

    public PathRef(List<String> segments) {
        this.segments = segments;
    }

    public List<String> wireFormat() {
        return segments;
    }
}
