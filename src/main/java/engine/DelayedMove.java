/*
 * Writes the pair of the local player's id and the chosen pit to the moves watcher's ref. It does
 * nothing when the game is not online or no watcher is set, so an offline move never reaches the
 * database.
 */
package engine;

import com.brarelin.evbelix.MainActivity;
import database.DbRef;
import java.util.Arrays;
import listeners.Watcher;

// Sends an online move through the game's moves path; both players' moves watchers then play it.
public class DelayedMove implements Runnable {
    public final MainActivity activity;
    public final int pit;

    public DelayedMove(MainActivity activity, int pit, int kind) {
        this.activity = activity;
        this.pit = pit;
    }

    public void run() {
        Watcher moves = activity.gameWatcher;
        if (activity.onlineGame && moves != null) {
            ((DbRef) moves.ref).setValue(Arrays.asList(activity.playerId, pit));
        }
    }
}
