/*
 * The stored ad is cleared at once on the calling thread, and the follow-up DispatchTask is then
 * posted to the UI thread.
 */
package mainui;

import app.dispatch.DispatchTask;
import com.brarelin.evbelix.MainActivity;

// The interstitial was dismissed: it is used up, and the next game starts (DispatchTask kind 18).
public class MainScreenTask implements Runnable {
    public final MainActivity activity;

    public MainScreenTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.interstitialAd = null;
        activity.runOnUiThread(new DispatchTask(this, 18));
    }
}
