// Stands in for the crash reporter's breadcrumb handler: passes breadcrumbs to its core.
package app.crash;

public class BreadcrumbHandler {
    public CrashCore core;
}
