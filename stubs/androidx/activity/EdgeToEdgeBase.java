// Stands in for AndroidX EdgeToEdge (base API level): colours the status and navigation bars.
package androidx.activity;

import android.view.View;
import android.view.Window;
import bars.BarStyler;

public class EdgeToEdgeBase implements BarStyler {
    public void style(SystemBarStyle status, SystemBarStyle nav, Window window, View view, boolean statusDark, boolean navDark) {
        window.setStatusBarColor(statusDark ? status.darkScrim : status.lightScrim);
        window.setNavigationBarColor(navDark ? nav.darkScrim : nav.lightScrim);
    }

    public void adjust(Window window) {
    }
}
