// Stands in for two library runnables: 29 toast of value in owner; 27 hands a delegate's result (value) to owner.
package tasks;

import android.content.Context;
import android.widget.Toast;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import futures.SettableResult;
import workresults.Retry;

public class ToastRunnable implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;

    public ToastRunnable(Object owner, Object value, int kind, boolean unused) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 29) {
            Toast.makeText((Context) owner, (String) value, Toast.LENGTH_SHORT).show();
            return;
        }
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) owner;
        SettableResult inner = (SettableResult) value;
        synchronized (worker.lock) {
            if (worker.areConstraintsUnmet) {
                worker.future.set(new Retry());
            } else {
                // WorkManager's worker hands over the inner future itself with setFuture, so
                // cancellation carries over too; here only its value and error are copied.
                worker.future.set(inner.value, inner.error);
            }
        }
    }
}
