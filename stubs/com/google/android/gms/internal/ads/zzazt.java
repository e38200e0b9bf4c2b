// Stands in for Mobile Ads content fetch task (no content source here).
package com.google.android.gms.internal.ads;

public class zzazt {
    public void zzd() {
    }
}
