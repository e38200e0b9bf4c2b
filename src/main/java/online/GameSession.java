/*
 * Only public fields and no methods: callers read and write them directly and must keep them
 * consistent themselves.
 */
package online;

import com.brarelin.evbelix.MainActivity;
import listeners.Watcher;

// The game session: a pending request, my player number, who starts, the session Watcher, the game path, the activity.
public class GameSession {
    public int pendingRequest, playerNumber, startingPlayer;
    public Watcher watcher;
    public String path;
    public MainActivity activity;
}
