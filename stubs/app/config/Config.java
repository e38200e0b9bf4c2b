// Stands in for a library's configuration.
package app.config;

public class Config {
}
