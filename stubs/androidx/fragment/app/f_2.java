// Stands in for AndroidX fragment's animation end: container b ends view c's transition, then effect d completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class f_2 {
    public ViewGroup b;
    public View c;
    public Effect d;

    public interface Effect {
        void d();
    }
}
