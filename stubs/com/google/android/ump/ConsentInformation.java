// Stands in for the UMP SDK's ConsentInformation: consent is given, so ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import consent.ConsentParams;

public class ConsentInformation {
    public boolean canRequestAds() {
        return true;
    }

    /**
     * Ignores params and never calls onFailure, while the UMP SDK can report a failure.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentParams params, Runnable onSuccess, Object onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess);
    }
}
