// Stands in for the realtime DB client's connection context.
package connsetup;

import executors.ScheduledRunner;
import logging.DbLogger;
import tokens.TokenProviderAdapter;

public class ConnectionSetup {
    public final DbLogger logger;
    public final ScheduledRunner runner;
    public final String userAgent;

    /**
     * This stub drops the auth and App Check token providers, the app id and the SSL cache
     * directory, whereas the Firebase client's connection context keeps them.
     */
    public ConnectionSetup(DbLogger logger, TokenProviderAdapter auth, TokenProviderAdapter appCheck, ScheduledRunner runner,
            String userAgent, String appId, String sslCacheDir) {
        this.logger = logger;
        this.runner = runner;
        this.userAgent = userAgent;
    }
}
