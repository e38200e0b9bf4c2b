// Stands in for the crash reporter's controller.
package app.crash;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CrashController {
    public boolean initialized;
    public CrashWorker worker = new CrashWorker();
    public ReportSender reports = new ReportSender();
    public TaskCompletionSource<Object> unsentReportsHandled = new TaskCompletionSource<>();

    public static void initialize(CrashController controller) {
        controller.initialized = true;
    }
}
