// Stands in for WorkManager's SettableFuture: set(value), setException(error).
package futures;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class SettableResult implements FutureResult {
    public Object value;
    public Throwable error;
    public boolean done;
    final ArrayList<Runnable> listeners = new ArrayList<>();

    public void set(Object v) {
        set(v, null);
    }

    /**
     * Guava's setException rejects a null error; here null just completes the result with a null
     * value and no error.
     */
    public void setException(Throwable t) {
        set(null, t);
    }

    public void set(Object v, Throwable t) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = v;
            error = t;
        }
        for (Runnable r : listeners) {
            r.run();
        }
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
