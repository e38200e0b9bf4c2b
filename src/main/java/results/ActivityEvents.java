/*
 * Turns each value on the watched moves path into a logged move and a pit selection on the board
 * view.
 */
package results;

import com.brarelin.evbelix.MainActivity;
import database.DbRef;
import java.util.List;

// A move on the game's moves path is [mover's id, pit]: my own plays the awaited pit, the opponent's pit + 6.
public class ActivityEvents implements DbRef.ValueListener {
    public final MainActivity activity;

    public ActivityEvents(MainActivity activity, int kind) {
        this.activity = activity;
    }

    public void onValue(Object value) {
        // null and non-list values are dropped; element 0 must be a String and element 1 an
        // Integer, or the casts throw.
        if (!(value instanceof List)) {
            return;
        }
        String id = (String) ((List) value).get(0);
        int pit = (Integer) ((List) value).get(1);
        boolean own = id.equals(activity.playerId);
        if (!own) {
            activity.watchOpponent(id);
        }
        activity.moveLog.add(own ? pit : pit + 6);
        // The view gets the raw pit for both players; only the log shifts opponent moves, so pit 2
        // is logged as 8.
        activity.boardView.onPitSelected(pit);
    }
}
