// Stands in for the UMP SDK's UserMessagingPlatform: gives the consent information.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class zza {
    public static zza zza(Context context) {
        return new zza();
    }

    public zzj zzb() {
        return new zzj();
    }
}
