// Stands in for the realtime DB client's user write record.
package sync;

import snapshot.Transform;

public class Write {
    public long writeId;
    public PathRef path;
    public Transform overwrite;
    public ChildMerge merge;

    public boolean isOverwrite() {
        return overwrite != null;
    }

    public Transform getOverwrite() {
        return overwrite;
    }

    public ChildMerge getMerge() {
        return merge;
    }
}
