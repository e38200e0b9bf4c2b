// Stands in for AndroidX ComponentActivity/AppCompatActivity: an Activity with a back dispatcher.
package androidx.appcompat.app;

import android.app.Activity;
import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher back = new OnBackPressedDispatcher();

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return back;
    }

    @Override
    public void onBackPressed() {
        if (back.callbacks.isEmpty()) {
            super.onBackPressed();
        } else {
            // Runs the newest Runnable unconditionally, whereas AndroidX runs the newest enabled
            // callback.
            back.callbacks.get(back.callbacks.size() - 1).run();
        }
    }
}
