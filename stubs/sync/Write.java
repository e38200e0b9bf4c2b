// Stands in for the realtime DB client's user write record (only the dead restore loop uses it).
package sync;

import snapshot.Transform;

public class Write {
    public long writeId;
    public PathRef path;

    public boolean isOverwrite() {
        return false;
    }

    public Transform getOverwrite() {
        return null;
    }

    public ChildMerge getMerge() {
        return null;
    }
}
