// Stands in for the crash reporter's analytics listener: relays each event to its receiver; target also holds the controller.
package app.relay;

import android.os.Bundle;
import app.events.AnalyticsReceiver;

public class Relay {
    public Object target;

    public void send(int id, Bundle extras) {
        String name = extras.getString("name");
        if (name != null && target instanceof AnalyticsReceiver) {
            ((AnalyticsReceiver) target).logBreadcrumb(name, extras.getBundle("params"));
        }
    }
}
