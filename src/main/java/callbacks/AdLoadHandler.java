/*
 * Receives a loaded interstitial, sets its dismiss callback to MainScreenTask and only then stores
 * it on the activity, so any ad the activity holds already has that callback.
 */
package callbacks;

import com.brarelin.evbelix.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import fullscreen.LoadCallback;
import mainui.MainScreenTask;

public class AdLoadHandler extends LoadCallback {
    public final MainActivity activity;

    public AdLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(InterstitialAd ad) {
        ad.setDismissCallback(new MainScreenTask(activity));
        activity.interstitialAd = ad;
        activity.adLoading = false;
    }
}
