// Stands in for the realtime DB client's pairs and WebSocket event handler (second = Transport).
package common;

import android.util.Log;
import realtime.ConnectionEvent;
import realtime.Transport;
import websocket.SocketFailure;

public class Session {
    public Object first;
    public Object second;

    public Session(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void onClose() {
        ((Transport) second).executor.execute(new ConnectionEvent(this, 1));
    }

    public void onError(SocketFailure failure) {
        Log.w("WebSocket", failure.getMessage(), failure.getCause());
    }
}
