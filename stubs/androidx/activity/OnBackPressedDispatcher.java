// Stands in for AndroidX OnBackPressedDispatcher: keeps the back callbacks; the last one added runs.
package androidx.activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    public final ArrayList<Runnable> callbacks = new ArrayList<>();

    public void addCallback(Runnable callback) {
        callbacks.add(callback);
    }
}
