// Stands in for the realtime DB client's .info keys.
package sync;

public class InfoKeys {
    /**
     * The real client's keys are connected and authenticated, not these values.
     */
    public static final String connectedKey = "k1";
    public static final String authenticatedKey = "k2";
}
