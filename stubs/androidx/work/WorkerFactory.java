// Stands in for WorkManager's WorkerFactory: createWorkerWithDefaultFallback(...) builds the named worker, or null.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
    /**
     * Skips WorkManager's first step of asking createWorker for the worker.
     */
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters params) {
        try {
            return (ListenableWorker) Class.forName(className).getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
