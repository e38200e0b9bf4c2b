// Stands in for WorkManager's SettableFuture: h(value), i(error).
package futures;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class SettableResult implements FutureResult {
    public Object value;
    public Throwable error;
    public boolean done;
    final ArrayList<Runnable> listeners = new ArrayList<>();

    public boolean h(Object v) {
        return set(v, null);
    }

    public boolean i(Throwable t) {
        return set(null, t);
    }

    public boolean set(Object v, Throwable t) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = v;
            error = t;
        }
        for (Runnable r : listeners) {
            r.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }
}
