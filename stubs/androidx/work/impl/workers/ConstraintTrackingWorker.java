// Stands in for WorkManager's ConstraintTrackingWorker.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.dispatch.DispatchTask;
import futures.FutureResult;
import futures.SettableResult;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static String TAG = ConstraintTrackingWorker.class.getSimpleName();
    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableResult future = new SettableResult();
    public ListenableWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        workerParameters = params;
    }

    @Override
    public FutureResult startWork() {
        getBackgroundExecutor().execute(new DispatchTask(this, 14));
        return future;
    }
}
