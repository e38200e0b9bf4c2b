// Stands in for FirebaseApp (never deleted, no background states).
package appcore;

import tokens.BackgroundListener;

public class AppInstance {
    public final AppOptions options;

    public AppInstance(AppOptions options) {
        this.options = options;
    }

    /**
     * Never throws, unlike FirebaseApp, which throws IllegalStateException once the app is
     * deleted.
     */
    public void ensureAlive() {
    }

    public void addStateListener(BackgroundListener listener) {
    }
}
