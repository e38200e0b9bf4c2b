// Stands in for the realtime DB client's WebSocket transport.
package realtime;

import common.Session;
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import websocket.SocketSession;

public class Transport {
    public final Connection connection;
    public final ScheduledExecutorService executor;
    public SocketSession socket;
    public boolean everConnected;

    public Transport(Connection connection, ScheduledExecutorService executor) {
        this.connection = connection;
        this.executor = executor;
    }

    public void open(URI uri, String userAgent) {
        socket = new SocketSession(uri, new Session(0, connection, this), Collections.singletonMap("User-Agent", userAgent));
        socket.connect();
    }

    public void onOpen() {
        everConnected = true;
        connection.connected = true;
    }

    public void send(String text) {
        // Unlike the real transport, text is not split into size-bounded frames and no keepalive
        // is scheduled; each call is one WebSocket text message.
        socket.send(text);
    }

    public void close() {
        socket.close();
    }
}
