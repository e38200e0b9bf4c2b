// Stands in for the ads SDK's ad-load receiver: zza takes the loaded ad, zzb the failure message.
package com.google.android.gms.internal.ads;

import app.ads.AdPayload;

public class zzden {
    public AdPayload ad;
    public String error;

    public void zza(AdPayload ad) {
        this.ad = ad;
    }

    public void zzb(String error) {
        this.error = error;
    }
}
