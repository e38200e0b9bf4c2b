// Stands in for WorkManager's WorkConstraintsTracker (charging only).
package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import workspecs.WorkSpecRecord;

public class ConstraintsTracker {
    public final Context context;
    public final ArrayList<WorkSpecRecord> specs = new ArrayList<>();

    /**
     * The callback is dropped, so no change is ever reported, while WorkManager's tracker calls it
     * as constraints change.
     */
    public ConstraintsTracker(Context context, Executor taskExecutor, Object callback) {
        this.context = context;
    }

    public void replace(List<WorkSpecRecord> list) {
        specs.clear();
        specs.addAll(list);
    }

    public boolean areAllConstraintsMet(String id) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean charging = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        for (WorkSpecRecord s : specs) {
            if (s.id.equals(id) && s.requiresCharging && !charging) {
                return false;
            }
        }
        return true;
    }
}
