// Stands in for WorkManager's Logger.
package workresults;

import android.util.Log;

public class Counter {
    static final Counter instance = new Counter();

    public static Counter get() {
        return instance;
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Always logs, unlike WorkManager's Logger, which drops debug messages below its set level.
     */
    public void debug(String tag, String msg, Throwable... t) {
        Log.d(tag, msg, t.length > 0 ? t[0] : null);
    }
}
