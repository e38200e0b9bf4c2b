// Stands in for the realtime DB client's context.
package sync;

import android.content.Context;
import android.os.Build;
import appcore.AppInstance;
import common.Session;
import executors.ScheduledRunner;
import logging.DbLogger;
import platform.Manager;
import tokens.TokenProvider;

public class SetupContext {
    public final Session platform;
    public final DbLogger logger = new DbLogger();
    public final TokenProvider authProvider = new TokenProvider();
    public final TokenProvider appCheckProvider = new TokenProvider();
    public final Manager runLoop = new Manager(new ScheduledRunner());
    public final String userAgent = "Android/" + Build.VERSION.RELEASE;
    public final AppInstance app;

    public SetupContext(Context context, AppInstance app) {
        this.app = app;
        platform = new Session(0, context, app);
    }

    public Session session() {
        return platform;
    }
}
