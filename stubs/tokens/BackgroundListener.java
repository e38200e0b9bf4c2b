// Stands in for the realtime DB client's background-state listener.
package tokens;

import realtime.Connection;

public class BackgroundListener {
    public BackgroundListener(Connection connection) {
    }
}
