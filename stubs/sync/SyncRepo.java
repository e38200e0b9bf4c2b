// Stands in for the realtime DB client's repo.
package sync;

import app.dispatch.DispatchTask;
import executors.ScheduledRunner;
import holders.ValueHolder;
import platform.Manager;
import realtime.Connection;
import screen.TreeHolder;

public class SyncRepo {
    public final Config info;
    public final SetupContext setup;
    public final Manager logger = new Manager(null);
    public long clock;
    public Connection connection;
    public ValueHolder infoData;
    public TreeHolder disconnectTree;
    public Manager eventRaiser;
    public Store infoSyncTree;
    public Store serverSyncTree;
    public long nextWriteId;

    public SyncRepo(Config info, SetupContext setup) {
        this.info = info;
        this.setup = setup;
        ((ScheduledRunner) setup.runLoop.value).execute(new DispatchTask(this, 12));
    }

    public void updateInfo(String key, Object value) {
        // Unlike the real repo, no info events are raised; the value is only stored in the
        // children map.
        infoData.children.put(key, value);
    }

    public void shutdown(Object reason, boolean interrupt) {
        if (connection != null) {
            connection.interrupt("shutdown");
        }
    }
}
