// Stands in for the realtime DB client's transport event: 0 opened, 1 closed.
package realtime;

import common.Session;

public class ConnectionEvent implements Runnable {
    public final Session handler;
    public final int kind;

    public ConnectionEvent(Session handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        Transport transport = (Transport) handler.second;
        if (kind == 0) {
            transport.onOpen();
        } else {
            transport.connection.connected = false;
        }
    }
}
