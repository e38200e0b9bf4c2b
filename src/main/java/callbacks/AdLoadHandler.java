package callbacks;

import com.brarelin.evbelix.MainActivity;
import com.google.android.gms.internal.ads.zzbmq;
import fullscreen.LoadCallback;
import mainui.MainScreenTask;

public class AdLoadHandler extends LoadCallback {
    public final MainActivity activity;

    public AdLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(zzbmq ad) {
        ad.setDismissCallback(new MainScreenTask(activity));
        activity.interstitialAd = ad;
        activity.adLoading = false;
    }
}
