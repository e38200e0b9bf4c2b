// Stands in for WorkManager's WorkSpecDao.
package workmanager;

import java.util.HashMap;
import workspecs.WorkSpecRecord;

public class WorkSpecDao {
    public final HashMap<String, WorkSpecRecord> specs = new HashMap<>();

    /**
     * Reads an in-memory map instead of querying the database.
     */
    public WorkSpecRecord getWorkSpec(String id) {
        return specs.get(id);
    }
}
