// Stands in for the Google Mobile Ads InterstitialAdLoadCallback.
package fullscreen;

import com.google.android.gms.internal.ads.zzbmq;

public abstract class LoadCallback {
    public void onLoaded(zzbmq ad) {
    }
}
