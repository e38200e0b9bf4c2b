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
        int code = Integer.parseInt(line.substring(9, 12));
        if (code != 101) {
            throw new SocketFailure("connection failed: " + (code == 407 ? "proxy authentication not supported"
                    : code == 404 ? "404 not found" : "unknown status code " + code));
        }
    }

    // Names and values come lower-cased.
    public static void verifyHeaders(HashMap<String, String> headers) {
        String missing = !"websocket".equals(headers.get("upgrade")) ? "Upgrade" : !"upgrade".equals(headers.get("connection")) ? "Connection" : null;
        if (missing != null) {
            throw new SocketFailure("connection failed: missing header field in server handshake: " + missing);
        }
    }
}
