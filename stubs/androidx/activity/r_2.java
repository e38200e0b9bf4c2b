// Stands in for AndroidX EdgeToEdge (base API level): colours the status and navigation bars.
package androidx.activity;

import android.view.View;
import android.view.Window;
import bars.BarStyler;

public class r_2 implements BarStyler {
    public void style(I_2 status, I_2 nav, Window window, View view, boolean statusDark, boolean navDark) {
        window.setStatusBarColor(statusDark ? status.b : status.a);
        window.setNavigationBarColor(navDark ? nav.b : nav.a);
    }

    public void adjust(Window window) {
    }
}
