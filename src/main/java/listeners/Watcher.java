/*
 * The constructor chosen decides the role. Kind 4 forwards database values to a ValueListener. The
 * (handler, path) form joins a line stream in Database.lines. handleCommand passes lines to
 * StatsTracker.submit with ref as the key. onValue picks its route by kind alone, so a stream
 * watcher's handler must be a Listener.
 */
package listeners;

import app.library.TypedDelegate;
import app.listeners.Listener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import database.Database;
import database.DbRef;
import players.StatsTracker;
import review.ReviewClient;

// Kind 4: a value listener; (handler, path): a line stream; also the review's holder and completion, and (21) the opponent's stats.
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

    // Path words are empty: streams at one path are told apart by their handler's kind (17, 15, 11). Opening hands the kept line.
    public Watcher(Object handler, String path) {
        this.handler = handler;
        // For example, a TypedDelegate of kind 15 on path a gives key 15/a, a Watcher handler
        // gives 17/a, and any other handler gives 0/a.
        key = (handler instanceof TypedDelegate ? ((TypedDelegate) handler).kind : handler instanceof Watcher ? 17 : 0)
            + "/" + path;
        // The key is fixed here, and both send and stop rely on this same key.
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
        // Removes this watcher under the key used at construction; a stopped watcher is no longer
        // registered under that key.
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
        StatsTracker.submit((StatsTracker) handler, (String) ref, false, msg);
    }

    // The stand-in review client never completes with a review to launch.
    public void onComplete(Task<Object> task) {
    }
}
