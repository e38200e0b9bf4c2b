// Stands in for the realtime DB client's persistent connection.
package realtime;

import app.dispatch.DispatchTask;
import common.Session;
import connsetup.ConnectionSetup;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import logging.DbLogger;
import org.json.JSONObject;
import sync.SyncRepo;

public class Connection {
    public final ConnectionSetup setup;
    public final ServerAddress address;
    public final DbLogger logger;
    public String appCheckToken;
    public String interruptReason;
    public ScheduledFuture<?> idleCheckFuture;
    public long lastWriteTime;
    public Transport transport;
    public volatile boolean connected;

    public Connection(ConnectionSetup setup, ServerAddress address, SyncRepo repo) {
        this.setup = setup;
        this.address = address;
        logger = setup.logger;
    }

    public void initialize() {
        transport = new Transport(this, setup.runner);
        transport.open(address.uri, setup.userAgent);
    }

    public boolean isConnected() {
        return connected;
    }

    // No listens or writes go through this stand-in.
    public boolean isIdle() {
        return true;
    }

    public void interrupt(String reason) {
        interruptReason = reason;
        if (transport != null) {
            transport.close();
        }
    }

    public void checkIdle() {
        if (idleCheckFuture != null) {
            idleCheckFuture.cancel(false);
        }
        idleCheckFuture = setup.runner.schedule(new DispatchTask(this, 10), 60000, TimeUnit.MILLISECONDS);
    }

    public void sendAppCheckToken(boolean restoreState) {
        sendAction("appcheck", true, Collections.singletonMap("token", appCheckToken), null);
    }

    public void sendAction(String action, boolean sensitive, Map<String, Object> body, Object onResponse) {
        if (transport != null) {
            // Unlike the real persistent connection, no request number or response callback is
            // kept: the action name and JSON body go out as one plain text message.
            transport.send(action + " " + new JSONObject(body));
        }
    }

    /**
     * Writes are dropped here: nothing is queued or sent, and onComplete is never called.
     */
    public void putInternal(String action, List<String> path, Object data, String hash, Session onComplete) {
    }
}
