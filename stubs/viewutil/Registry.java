// Stands in for AndroidX core's ViewCompat animator registry.
package viewutil;

import android.view.View;
import java.util.WeakHashMap;

public class Registry {
    public static WeakHashMap<View, Object> animators = new WeakHashMap<>();
}
