// Stands in for the Google Mobile Ads InterstitialAd loader: fetches nothing, hands over an ad that shows nothing.
package fullscreen;

import ads.RequestSpec;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class FullscreenAd {
    public static void load(Context context, String unitId, RequestSpec request, LoadCallback callback) {
        // The unit id and request are ignored, and unlike InterstitialAd.load, a success is always
        // posted and a load failure never is.
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new InterstitialAd()));
    }
}
