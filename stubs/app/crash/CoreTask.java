// Stands in for the crash reporter's log write: adds "time message" to the core's log.
package app.crash;

public class CoreTask implements Runnable {
    public CrashCore core;
    public long time;
    public String message;

    public CoreTask(CrashCore core, long time, String message, int kind) {
        this.core = core;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        core.log.add(time + " " + message);
    }
}
