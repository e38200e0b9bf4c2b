// Stands in for AndroidX EdgeToEdge's per-API implementation interface.
package bars;

import android.view.View;
import android.view.Window;
import androidx.activity.I_2;

public interface BarStyler {
    void style(I_2 status, I_2 nav, Window window, View view, boolean statusDark, boolean navDark);

    void adjust(Window window);
}
