// Stands in for Mobile Ads initializer without Play services.
package adstubs;

import com.google.android.gms.internal.ads.zzbmb;

public class FailingInitializer {
    public zzbmb callback;

    public FailingInitializer(zzbmb callback) {
        this.callback = callback;
    }
}
