// Stands in for WorkManager's ListenableWorker.
package androidx.work;

import android.content.Context;
import futures.FutureResult;
import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    public final Context appContext;
    public final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        appContext = context;
        this.params = params;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public UUID getId() {
        return params.id;
    }

    public Data getInputData() {
        return params.inputData;
    }

    public Executor getBackgroundExecutor() {
        return params.backgroundExecutor;
    }

    public Executor getTaskExecutor() {
        return params.taskExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return params.workerFactory;
    }

    public abstract FutureResult startWork();
}
