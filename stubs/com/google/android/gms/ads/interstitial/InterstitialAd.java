// Stands in for the Google Mobile Ads interstitial: showing it reports its dismissal at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
    public Runnable dismissCallback;

    public void setDismissCallback(Runnable callback) {
        dismissCallback = callback;
    }

    public void show(Activity activity) {
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }
}
