// Stands in for Play Core's logger.
package logging;

import android.util.Log;
import java.util.Locale;

public class PlayLogger {
    public String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void info(String msg, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, msg, args));
        }
    }

    public static String format(String tag, String msg, Object... args) {
        return tag + " : " + String.format(Locale.US, msg, args);
    }
}
