// Stands in for AndroidX EdgeToEdge on API 30+: colours, plus light bar icons on light bars.
package androidx.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Sets bar colours and icons; unlike AndroidX, never stops decor fitting system windows.
 */
public class EdgeToEdgeApi30 extends EdgeToEdgeApi28 {
    @Override
    public void style(SystemBarStyle status, SystemBarStyle nav, Window window, View view, boolean statusDark, boolean navDark) {
        super.style(status, nav, window, view, statusDark, navDark);
        WindowInsetsController c = window.getInsetsController();
        if (c != null) {
            int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, lightNav = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            c.setSystemBarsAppearance((statusDark ? 0 : light) | (navDark ? 0 : lightNav), light | lightNav);
        }
    }
}
