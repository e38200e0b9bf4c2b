// Stands in for a DI module built on a configuration.
package app.module;

import app.config.Config;

public class ConfigModule {
    public Config config;

    public ConfigModule(Config config) {
        this.config = config;
    }
}
