// Stands in for WorkManager's WorkSpec.
package workspecs;

public class WorkSpecRecord {
    public final String id;
    public final boolean requiresCharging;

    /**
     * Takes the charging flag directly, where WorkSpec keeps it inside its Constraints.
     */
    public WorkSpecRecord(String id, boolean requiresCharging) {
        this.id = id;
        this.requiresCharging = requiresCharging;
    }
}
