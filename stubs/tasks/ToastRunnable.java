// Stands in for two library runnables: 29 toast of b in a; 27 hands a delegate's result to a.
package tasks;

import android.content.Context;
import android.widget.Toast;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import futures.SettableResult;
import workresults.Retry;

public class ToastRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public ToastRunnable(Object a, Object b, int kind, boolean f) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 29) {
            Toast.makeText((Context) a, (String) b, Toast.LENGTH_SHORT).show();
            return;
        }
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) a;
        SettableResult inner = (SettableResult) b;
        synchronized (worker.u) {
            if (worker.v) {
                worker.w.h(new Retry());
            } else {
                worker.w.set(inner.value, inner.error);
            }
        }
    }
}
