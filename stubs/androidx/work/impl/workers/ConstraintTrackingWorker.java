// Stands in for WorkManager's ConstraintTrackingWorker.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.dispatch.DispatchTask;
import futures.FutureResult;
import futures.SettableResult;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static String y = ConstraintTrackingWorker.class.getSimpleName();
    public final WorkerParameters f;
    public final Object u = new Object();
    public volatile boolean v;
    public final SettableResult w = new SettableResult();
    public ListenableWorker x;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        f = params;
    }

    @Override
    public FutureResult startWork() {
        getBackgroundExecutor().execute(new DispatchTask(this, 14));
        return w;
    }
}
