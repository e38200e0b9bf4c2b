// Stands in for the realtime DB client's repo info.
package sync;

public class Config {
    public final String host;
    public final String namespace;
    public final boolean secure;

    public Config(String host, String namespace, boolean secure) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }
}
