// Stands in for the realtime DB client's server values.
package servervalues;

import java.util.HashMap;
import snapshot.Transform;
import sync.ChildMerge;
import sync.Merge;
import sync.PathRef;
import sync.Store;

public class StringUtil {
    public static HashMap<String, Object> generateValues(long clockOffset) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("timestamp", System.currentTimeMillis() + clockOffset);
        return values;
    }

    public static Transform resolveOverwrite(Transform node, Merge existing, HashMap values) {
        return node;
    }

    public static ChildMerge resolveMerge(ChildMerge merge, Store tree, PathRef path, HashMap values) {
        return merge;
    }
}
