// Stands in for Mobile Ads overlay.
package overlay;

import android.app.Activity;

public class OverlayController {
    public boolean shouldFinish;
    public final Activity activity;

    public OverlayController(Activity activity) {
        this.activity = activity;
    }
}
