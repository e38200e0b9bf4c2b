// Stands in for WorkManager's WorkManagerImpl.
package workmanager;

import android.content.Context;

public class WorkManagerAccess {
    static final WorkManagerAccess instance = new WorkManagerAccess();
    public final WorkDatabase workDatabase = new WorkDatabase();

    /**
     * Ignores context and always returns the same instance, unlike WorkManager, which can throw
     * when not initialized.
     */
    public static WorkManagerAccess getInstance(Context context) {
        return instance;
    }
}
