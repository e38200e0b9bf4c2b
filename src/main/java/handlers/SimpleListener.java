/*
 * Applies the system window insets as the view's padding on all four sides and returns the insets
 * unconsumed, so they still pass on to child views.
 */
package handlers;

import android.view.View;
import android.view.WindowInsets;

// 17: pads the main layout clear of the system bars; 18: the consent failure listener (nothing to do).
public class SimpleListener implements View.OnApplyWindowInsetsListener {
    public SimpleListener(int kind) {
    }

    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
            insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
