// Stands in for the realtime DB client's logger.
package logging;

import android.util.Log;

public class DbLogger {
    public void debug(Object context, String msg) {
        Log.d("Connection", msg);
    }
}
