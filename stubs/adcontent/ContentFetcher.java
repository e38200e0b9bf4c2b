// Stands in for Mobile Ads content fetcher.
package adcontent;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import com.google.android.gms.internal.ads.zzazt;

public class ContentFetcher {
    public boolean enabled = true;
    public final Object lock = new Object();
    public zzazt fetchTask;
    public final Context context;

    public ContentFetcher(Context context) {
        this.context = context;
    }

    public boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public boolean isScreenInteractive() {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }
}
