// Stands in for the WebSocket client's opening handshake.
package websocket;

import android.util.Base64;
import java.net.URI;
import java.security.SecureRandom;
import java.util.Map;

public class Handshake {
    public final URI uri;
    public final Map<String, String> headers;

    public Handshake(URI uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    public byte[] handshakeBytes() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        StringBuilder b = new StringBuilder("GET ").append(uri.getRawPath().isEmpty() ? "/" : uri.getRawPath()).append(uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                .append(" HTTP/1.1\r\nHost: ").append(uri.getHost()).append(uri.getPort() < 0 ? "" : ":" + uri.getPort())
                .append("\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Version: 13\r\nSec-WebSocket-Key: ")
                .append(Base64.encodeToString(key, Base64.NO_WRAP)).append("\r\n");
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        return b.append("\r\n").toString().getBytes(SocketSession.CHARSET);
    }
}
