// Stands in for the crash reporter's core: its start time, worker and log.
package app.crash;

import java.util.ArrayList;

public class CrashCore {
    public long startTime = System.currentTimeMillis();
    public CrashWorker worker = new CrashWorker();
    public ArrayList<String> log = new ArrayList<>();
}
