// Stands in for the realtime DB client's persistent connection.
package realtime;

import android.text.TextUtils;
import app.dispatch.DispatchTask;
import common.Session;
import connsetup.ConnectionSetup;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import logging.DbLogger;
import org.json.JSONException;
import org.json.JSONObject;
import sync.SyncRepo;

public class Connection {
    public final ConnectionSetup setup;
    public final ServerAddress address;
    public final DbLogger logger;
    public String appCheckToken;
    public String authToken;
    public String interruptReason;
    public ScheduledFuture<?> idleCheckFuture;
    public long lastWriteTime;
    public long requestNumber;
    public final HashMap<String, Object> listens = new HashMap<>();
    public final HashMap<Long, Session> outstandingPuts = new HashMap<>();
    public Transport transport;
    public volatile boolean connected;

    public Connection(ConnectionSetup setup, ServerAddress address, SyncRepo repo) {
        this.setup = setup;
        this.address = address;
        logger = setup.logger;
    }

    public void initialize() {
        transport = new Transport(this, setup.runner);
        transport.open(address.uri(), setup.userAgent);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isIdle() {
        return listens.isEmpty() && outstandingPuts.isEmpty();
    }

    public void interrupt(String reason) {
        interruptReason = reason;
        if (transport != null) {
            transport.close();
        }
    }

    public void checkIdle() {
        if (isIdle()) {
            if (idleCheckFuture != null) {
                idleCheckFuture.cancel(false);
            }
            idleCheckFuture = setup.runner.schedule(new DispatchTask(this, 10), 60000, TimeUnit.MILLISECONDS);
        }
    }

    public void sendAppCheckToken(boolean restoreState) {
        sendAction("appcheck", true, Collections.singletonMap("token", appCheckToken), null);
    }

    public void sendAction(String action, boolean sensitive, Map<String, Object> body, Object onResponse) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("r", ++requestNumber);
        request.put("a", action);
        request.put("b", body);
        if (transport != null) {
            transport.send(new JSONObject(request).toString());
        }
    }

    public void putInternal(String action, List<String> path, Object data, String hash, Session onComplete) {
        lastWriteTime = System.currentTimeMillis();
        HashMap<String, Object> body = new HashMap<>();
        body.put("p", "/" + TextUtils.join("/", path));
        body.put("d", data);
        outstandingPuts.put(requestNumber + 1, onComplete);
        sendAction(action, false, body, onComplete);
    }

    // A response names the request it answers; other messages are not read.
    public void onMessage(String text) {
        try {
            outstandingPuts.remove(new JSONObject(text).optLong("r"));
        } catch (JSONException ignored) {
        }
    }
}
