/*
 * Checks two DispatchTask kinds for WorkManager workers: kind 5 runs a Worker and stores its
 * outcome in the worker's future, and kind 14 runs a ConstraintTrackingWorker that looks up its
 * spec and delegate. DONE is compared by identity, so each assertSame proves that the delegate's
 * own result passed through unchanged.
 */
package app.dispatch;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import workmanager.WorkManagerAccess;
import workresults.Failure;
import workresults.Result;
import workresults.Retry;
import workspecs.WorkSpecRecord;

@RunWith(RobolectricTestRunner.class)
public class WorkKindsTest {
    static final Result DONE = new Result() { };
    final Context ctx = RuntimeEnvironment.getApplication();

    public static class Delegate extends Worker {
        public Delegate(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            return DONE;
        }
    }

    @Test
    public void kind5SetsTheResultOrTheThrowable() {
        Worker ok = new Delegate(ctx, null);
        new DispatchTask(ok, 5).run();
        // A returned Result lands in future.value; a thrown exception lands, as the same object,
        // in future.error.
        assertSame(DONE, ok.future.value);
        RuntimeException boom = new RuntimeException();
        Worker bad = new Worker(ctx, null) {
            @Override
            public Result doWork() {
                throw boom;
            }
        };
        new DispatchTask(bad, 5).run();
        assertSame(boom, bad.future.error);
    }

    ConstraintTrackingWorker run(Map<String, Object> input, boolean requiresCharging) {
        UUID id = UUID.randomUUID();
        // Registers a spec under a fresh id, so the worker can find out whether charging is
        // required.
        WorkManagerAccess.getInstance(ctx).workDatabase.workSpecDao().specs.put(id.toString(), new WorkSpecRecord(id.toString(), requiresCharging));
        // Both executors run each task on the calling thread, so the future is set before run
        // returns.
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker(ctx, new WorkerParameters(id, new Data(input), Runnable::run, Runnable::run, new WorkerFactory()));
        new DispatchTask(worker, 14).run();
        return worker;
    }

    @Test
    public void kind14FailsRetriesOrHandsOnTheDelegatesResult() {
        // No delegate class name gives Failure, a spec that requires charging gives Retry, and
        // otherwise the delegate's DONE comes back.
        assertTrue(run(Map.of(), false).future.value instanceof Failure);
        Map<String, Object> input = Map.of("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", Delegate.class.getName());
        assertTrue(run(input, true).future.value instanceof Retry);
        assertSame(DONE, run(input, false).future.value);
    }
}
