// Stands in for the realtime DB client's run loop, logger, event raiser and handshake checks.
package platform;

import android.util.Log;
import executors.ThreadSetup;
import java.util.HashMap;
import websocket.SocketFailure;

public class Manager {
    static final String TAG = "Repo";
    public Object value;

    public Manager(Object value) {
        this.value = value;
    }

    public Manager(Object a, Object b, ThreadSetup threadSetup, int kind) {
        value = a;
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public void debug(Object context, String msg) {
        Log.d(TAG, msg);
    }

    public static void verifyStatusLine(String line) {
        // The real WebSocket client reads the status code and gives 404 and 407 their own
        // messages; here any line without 101 at offset 9 gives one generic failure.
        if (!line.startsWith("101", 9)) {
            throw new SocketFailure("connection failed: " + line);
        }
    }

    // Names and values come lower-cased.
    public static void verifyHeaders(HashMap<String, String> headers) {
        String missing = !"websocket".equals(headers.get("upgrade")) ? "Upgrade" : !"upgrade".equals(headers.get("connection")) ? "Connection" : null;
        if (missing != null) {
            throw new SocketFailure("connection failed: missing " + missing);
        }
    }
}
