// Stands in for the analytics connector's event listener.
package app.connection;

import android.os.Bundle;

public interface ConnectionCallback {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
