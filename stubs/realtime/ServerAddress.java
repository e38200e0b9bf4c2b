// Stands in for the realtime DB client's host info.
package realtime;

import java.net.URI;

public class ServerAddress {
    public final URI uri;

    public ServerAddress(String host, String namespace, boolean secure) {
        // The real client's URL has the .ws path and a protocol version parameter; this one
        // carries only the namespace.
        uri = URI.create((secure ? "wss://" : "ws://") + host + "/?ns=" + namespace);
    }
}
