// Stands in for AndroidX core's ViewCompat animator registry.
package viewutil;

import java.util.WeakHashMap;

public class Registry {
    public static WeakHashMap animators = new WeakHashMap();
}
