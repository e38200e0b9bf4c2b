// Stands in for a Mobile Ads feature flag (content fetching on).
package com.google.android.gms.internal.ads;

public class zzbem {
    public static final zzbem zzb = new zzbem();

    public Object zze() {
        return Boolean.TRUE;
    }
}
