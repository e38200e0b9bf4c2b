// Stands in for FirebaseApp.
package appcore;

import java.util.ArrayList;
import tokens.BackgroundListener;

public class AppInstance {
    public final AppOptions options;
    public boolean deleted;
    public final ArrayList<BackgroundListener> stateListeners = new ArrayList<>();

    public AppInstance(AppOptions options) {
        this.options = options;
    }

    public void ensureAlive() {
        if (deleted) {
            throw new IllegalStateException("deleted");
        }
    }

    public void addStateListener(BackgroundListener listener) {
        stateListeners.add(listener);
    }
}
