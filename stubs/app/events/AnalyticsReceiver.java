// Stands in for the crash reporter's analytics event receiver.
package app.events;

import android.os.Bundle;

public interface AnalyticsReceiver {
    void logBreadcrumb(String name, Bundle params);
}
