/*
 * search queries the lobby root, and onValue acts on the answer. A waiting id other than mine is
 * taken: clear the root, write my id under theirs, and join. Otherwise my id becomes the waiting
 * one, and a LookupCallback listens at root/<my id>.
 */
package matching;

import com.brarelin.evbelix.MainActivity;
import database.DbRef;
import dialogs.ResultList;
import lobby.LookupCallback;
import online.OnlineClient;
import queries.QueryRunner;

// The lobby root holds the waiting player's id: a searcher invites them and joins as player 2, else waits there.
public class Matchmaker implements DbRef.ValueListener {
    public final MainActivity activity;
    public final String id;

    public Matchmaker(MainActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void search(Object code, boolean wait) {
        DbRef root = (DbRef) activity.onlineClient.root;
        root.runQuery(false, root.location, this);
    }

    public void onValue(Object waiting) {
        OnlineClient client = activity.onlineClient;
        DbRef root = (DbRef) client.root;
        // Replies that arrive while joinPending is false change nothing in the lobby.
        if (!activity.joinPending) {
            return;
        }
        // My own id at the root counts as no waiting player, so a repeated search never invites
        // itself.
        if (waiting instanceof String && !waiting.equals(id)) {
            // Clearing the root removes the waiting id before joining, so later searches find the
            // lobby empty.
            root.setValue(null);
            root.child((String) waiting).setValue(id);
            activity.joinOnlineGame(2, (String) waiting);
        } else {
            root.setValue(id);
            DbRef mine = root.child(id);
            mine.runQuery(true, mine.location,
                new LookupCallback((QueryRunner) client.queryRunner, new ResultList(client), root, id, client));
        }
    }
}
