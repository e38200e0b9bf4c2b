package listeners;

import app.library.TypedDelegate;
import app.listeners.Listener;
import codec.Decoder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import database.Database;
import database.DbRef;
import players.StatsTracker;
import review.ReviewClient;

// Kind 4: a value listener that hands each change to handler. (handler, path): a line stream. (ReviewClient): its
// holder. (1, activity, watcher): the review's completion. (21, tracker, id): the handler of the opponent's stats.
public class Watcher implements OnCompleteListener<Object>, Listener, DbRef.ValueListener {
    public Object handler, ref;
    public int kind;
    public String key;

    public Watcher(int kind) {
        this.kind = kind;
    }

    public Watcher(ReviewClient client) {
        handler = client;
    }

    public Watcher(int kind, Object handler, Object ref) {
        this.kind = kind;
        this.handler = handler;
        this.ref = ref;
    }

    // The path words are empty, so the streams at one path (stats 17, session 15, presence 11) are kept apart by
    // their handler's role; the opponent's stats handler reads the stats stream. Opening hands the kept line.
    public Watcher(Object handler, String path) {
        this.handler = handler;
        key = (handler instanceof TypedDelegate ? ((TypedDelegate) handler).kind : handler instanceof Watcher ? 17 : 0)
            + "/" + path;
        Object line = Database.lines.listen(key, this);
        if (line != null) {
            onValue(line);
        }
    }

    // Goes to the stream's other watchers; an empty line is handed on but not kept.
    public void send(String line) {
        Database.lines.set(key, line, !line.isEmpty(), this);
    }

    public void stop() {
        Database.lines.unlisten(key, this);
    }

    public void onValue(Object value) {
        if (kind == 4) {
            ((DbRef.ValueListener) handler).onValue(value);
        } else {
            ((Listener) handler).handleCommand((String) value, false);
        }
    }

    public void handleCommand(String msg, boolean partial) {
        if (!Decoder.isBlank(msg)) {
            StatsTracker.submit((StatsTracker) handler, (String) ref, false, msg);
        }
    }

    // The stand-in review client never completes with a review to launch.
    public void onComplete(Task<Object> task) {
    }
}
