/*
 * When run, sets the activity's started flag to true and does nothing else.
 */
package callbacks;

import com.brarelin.evbelix.MainActivity;

public class DelayedTask implements Runnable {
    public final MainActivity activity;

    public DelayedTask(MainActivity activity, int kind) {
        this.activity = activity;
    }

    public void run() {
        activity.started = true;
    }
}
