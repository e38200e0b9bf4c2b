// Stands in for the crash reporter's report sender (no server): sending moves the pending reports to sent.
package app.crash;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class ReportSender {
    public ArrayList<String> pending = new ArrayList<>();
    public ArrayList<String> sent = new ArrayList<>();

    public void send(Executor executor, Object unused) {
        executor.execute(() -> {
            sent.addAll(pending);
            pending.clear();
        });
    }
}
