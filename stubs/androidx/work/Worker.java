// Stands in for WorkManager's Worker.
package androidx.work;

import android.content.Context;
import app.dispatch.DispatchTask;
import futures.FutureResult;
import futures.SettableResult;
import workresults.Result;

public abstract class Worker extends ListenableWorker {
    /**
     * Made once; WorkManager makes a fresh one per startWork.
     */
    public final SettableResult future = new SettableResult();

    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract Result doWork();

    @Override
    public FutureResult startWork() {
        getBackgroundExecutor().execute(new DispatchTask(this, 5));
        return future;
    }
}
