// Stands in for the realtime DB client's server values (only the dead restore loop reads them).
package servervalues;

import java.util.HashMap;
import snapshot.Transform;
import sync.ChildMerge;
import sync.Merge;
import sync.PathRef;
import sync.Store;

public class StringUtil {
    public static HashMap generateValues(long clockOffset) {
        // The real client puts the server timestamp into this map; here it is empty, so no server
        // value can be resolved.
        return new HashMap();
    }

    public static Transform resolveOverwrite(Transform node, Merge existing, HashMap values) {
        return node;
    }

    public static ChildMerge resolveMerge(ChildMerge merge, Store tree, PathRef path, HashMap values) {
        return merge;
    }
}
