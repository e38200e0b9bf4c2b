/*
 * runOnUiThread moves the view work onto the UI thread from whatever thread calls run. The banner
 * is kept in bannerView and then added to the container.
 */
package callbacks;

import ads.BannerView;
import com.brarelin.evbelix.MainActivity;

// Ads started: the banner goes into its container.
public class AdsInitTask implements Runnable {
    public final MainActivity activity;

    public AdsInitTask(MainActivity activity, int kind) {
        this.activity = activity;
    }

    public void run() {
        activity.runOnUiThread(() -> {
            BannerView banner = new BannerView(activity);
            activity.bannerView = banner;
            activity.bannerContainer.addView(banner);
        });
    }
}
