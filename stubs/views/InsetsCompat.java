// Stands in for AndroidX ViewCompat.setOnApplyWindowInsetsListener.
package views;

import android.view.View;

public class InsetsCompat {
    /**
     * This sets the platform listener directly, whereas AndroidX's ViewCompat takes its own
     * listener type, which receives a WindowInsetsCompat.
     */
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
