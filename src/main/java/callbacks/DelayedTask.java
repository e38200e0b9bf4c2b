package callbacks;

import com.brarelin.evbelix.MainActivity;

public class DelayedTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void run() {
        activity.started = true;
    }
}
