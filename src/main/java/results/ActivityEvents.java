package results;

import com.brarelin.evbelix.MainActivity;
import database.DbRef;
import java.util.List;

// Hears the game's moves path. A move is [mover's id, pit]: the mover's own comes back as the awaited pit, the
// opponent's is played as pit + 6; both go to moveLog as played here.
public class ActivityEvents implements DbRef.ValueListener {
    public final MainActivity activity;

    public ActivityEvents(MainActivity activity, int kind) {
        this.activity = activity;
    }

    public void onValue(Object value) {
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
        activity.boardView.onPitSelected(pit);
    }
}
