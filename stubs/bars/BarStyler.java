// Stands in for AndroidX EdgeToEdge's per-API implementation interface.
package bars;

import android.view.View;
import android.view.Window;
import androidx.activity.SystemBarStyle;

public interface BarStyler {
    void style(SystemBarStyle status, SystemBarStyle nav, Window window, View view, boolean statusDark, boolean navDark);

    void adjust(Window window);
}
