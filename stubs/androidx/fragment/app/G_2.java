// Stands in for AndroidX's FragmentManager: launched IntentSenders C, fragment store c, pending actions a.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

public class G_2 {
    public ArrayDeque<D_2> C = new ArrayDeque<>();
    public Store c = new Store();
    public ArrayDeque<Runnable> a = new ArrayDeque<>();

    // Runs the pending actions.
    public void y(boolean allowStateLoss) {
        while (!a.isEmpty()) a.poll().run();
    }

    public static class Store {
        public HashMap<String, q_2> a = new HashMap<>();

        public q_2 q(String who) {
            return a.get(who);
        }
    }
}
