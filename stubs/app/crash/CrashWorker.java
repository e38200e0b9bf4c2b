// Stands in for the crash reporter's background worker: one thread, behind queue and executor.
package app.crash;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashWorker {
    public ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crash-worker");
        t.setDaemon(true);
        return t;
    });
    public Executor executor = queue;
}
