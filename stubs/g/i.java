// Stands in for AndroidX ComponentActivity/AppCompatActivity: an Activity with a back dispatcher.
package g;

import android.app.Activity;
import androidx.activity.G_2;

public class i extends Activity {
    private final G_2 back = new G_2();

    public G_2 i() {
        return back;
    }

    @Override
    public void onBackPressed() {
        if (back.callbacks.isEmpty()) {
            super.onBackPressed();
        } else {
            back.callbacks.get(back.callbacks.size() - 1).run();
        }
    }
}
