// Stands in for the realtime DB client's run loop.
package executors;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ScheduledRunner extends ScheduledThreadPoolExecutor {
    public ScheduledRunner() {
        super(1, new DiscardPolicy());
    }
}
