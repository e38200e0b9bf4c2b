// Stands in for the WebSocket client (state 1 new, 2 connecting, 3 open, 4 closing, 5 closed).
package websocket;

import app.dispatch.DispatchTask;
import common.Session;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SocketSession {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public final URI uri;
    public final Session eventHandler;
    public final Handshake handshake;
    public final SocketReader reader = new SocketReader(this);
    public final SocketWriter writer = new SocketWriter(this);
    public volatile int state = 1;
    public Socket socket;

    public SocketSession(URI uri, Session eventHandler, Map<String, String> headers) {
        this.uri = uri;
        this.eventHandler = eventHandler;
        handshake = new Handshake(uri, headers);
    }

    // ws or wss (the only schemes ServerAddress makes).
    public Socket createSocket() throws IOException {
        String host = uri.getHost();
        int port = uri.getPort();
        if ("ws".equals(uri.getScheme())) {
            return new Socket(host, port < 0 ? 80 : port);
        }
        SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port < 0 ? 443 : port);
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, s.getSession())) {
            s.close();
            throw new SocketFailure("host not verified: " + host);
        }
        return s;
    }

    public synchronized void connect() {
        // A second call is silently ignored here; the real WebSocket client instead reports an
        // error and closes.
        if (state == 1) {
            state = 2;
            new Thread(new DispatchTask(this, 15)).start();
        }
    }

    // Frames queued before the handshake go out once it is done.
    public void send(String text) {
        // The real WebSocket client reports a not-connected error for sends outside the open
        // state; this stub passes every text to the writer whatever the state.
        writer.send(1, text.getBytes(CHARSET));
    }

    public synchronized void close() {
        if (state == 1) {
            state = 5;
        } else if (state == 2) {
            closeSocket();
        } else if (state == 3) {
            state = 4;
            writer.stopped = true;
            writer.send(8, new byte[0]);
        }
    }

    public synchronized void closeSocket() {
        if (state == 5) {
            return;
        }
        reader.stopped = true;
        writer.stopped = true;
        writer.thread.interrupt();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        state = 5;
        eventHandler.onClose();
    }
}
