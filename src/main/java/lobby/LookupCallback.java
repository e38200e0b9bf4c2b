/*
 * Listens on the player's own lobby entry, and any String value there counts as an invitation.
 * Non-string values, including null, are ignored while it keeps waiting. It removes itself before
 * reporting, so later writes are not handled here.
 */
package lobby;

import database.DbRef;
import dialogs.ResultList;
import online.OnlineClient;
import queries.QueryRunner;

// Waits at root/<my id>: an invitation there (the inviter's id) starts the game with my id as its code.
public class LookupCallback implements DbRef.ValueListener {
    public final ResultList list;
    public final DbRef root;
    public final String id;

    public LookupCallback(QueryRunner runner, ResultList list, DbRef root, String id, OnlineClient client) {
        this.list = list;
        this.root = root;
        this.id = id;
    }

    public void onValue(Object value) {
        if (value instanceof String) {
            root.child(id).removeListener(this);
            list.onResult(id);
        }
    }
}
