// Stands in for the ads SDK's future callback (failure, success).
package com.google.android.gms.internal.ads;

public interface zzgcu {
    void zza(Throwable t);

    void zzb(Object result);
}
