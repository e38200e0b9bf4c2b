// Stands in for the crash reporter's settings.
package app.settings;

public class Settings {
    public int cacheDuration;

    public Settings(int cacheDuration) {
        this.cacheDuration = cacheDuration;
    }
}
