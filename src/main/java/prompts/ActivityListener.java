/*
 * A Runnable that starts ad setup on its own thread, gated by consent and loadLock.
 */
package prompts;

import callbacks.AdsInitTask;
import com.brarelin.evbelix.MainActivity;

// Consent info updated: start the ads once they may be requested.
public class ActivityListener implements Runnable {
    public final MainActivity activity;

    public ActivityListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    public void run() {
        // canRequestAds is tested first, so a refused run leaves loadLock unset; getAndSet then
        // lets only one permitted run start the thread.
        if (activity.consentInformation.canRequestAds() && !activity.loadLock.getAndSet(true)) {
            new Thread(new AdsInitTask(activity, 0)).start();
        }
    }
}
