// Stands in for the realtime DB client's host info.
package realtime;

import java.net.URI;

public class ServerAddress {
    public final String host;
    public final String namespace;
    public final boolean secure;

    public ServerAddress(String host, String namespace, boolean secure) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }

    public URI uri() {
        return URI.create((secure ? "wss" : "ws") + "://" + host + "/.ws?ns=" + namespace + "&v=5");
    }
}
