// Stands in for AndroidX's FragmentManager: launched IntentSenders, the fragment store, pending actions.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

public class FragmentManager {
    public ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public FragmentStore fragmentStore = new FragmentStore();
    public ArrayDeque<Runnable> pendingActions = new ArrayDeque<>();

    // Runs the pending actions.
    public void execPendingActions(boolean allowStateLoss) {
        while (!pendingActions.isEmpty()) pendingActions.poll().run();
    }

    public static class FragmentStore {
        public HashMap<String, Fragment> active = new HashMap<>();

        public Fragment findFragmentByWho(String who) {
            // Looks only in this map, whereas AndroidX also searches the child fragments of active
            // fragments.
            return active.get(who);
        }
    }
}
