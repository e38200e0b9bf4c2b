// Stands in for the crash reporter's breadcrumb source.
package app.hooks;

import app.crash.BreadcrumbHandler;

public interface Hook {
    void setAnalyticsReceiver(BreadcrumbHandler handler);
}
