// Stands in for Mobile Ads crash hook: zzc installs it on a thread, zza as default.
package adcontent;

import adlog.AdLog;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static void zzc(ExceptionHandler h, Thread thread) {
        thread.setUncaughtExceptionHandler(h);
    }

    public void zza() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        AdLog.error("Uncaught exception", e);
    }
}
