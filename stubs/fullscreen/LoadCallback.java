// Stands in for the Google Mobile Ads InterstitialAdLoadCallback.
package fullscreen;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class LoadCallback {
    public void onLoaded(InterstitialAd ad) {
    }
}
