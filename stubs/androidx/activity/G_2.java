// Stands in for AndroidX OnBackPressedDispatcher: keeps the back callbacks; the last one added runs.
package androidx.activity;

import java.util.ArrayList;

public class G_2 {
    public final ArrayList<Runnable> callbacks = new ArrayList<>();

    public void b(Runnable callback) {
        callbacks.add(callback);
    }
}
