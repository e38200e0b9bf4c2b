package switches;

import android.widget.CompoundButton;
import com.brarelin.evbelix.MainActivity;
import database.DbRef;
import listeners.Watcher;

// On while offline: the online menu (not while joinOnlineGame turns it on). Off while online: leave the game.
public class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int kind;

    public SwitchListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onCheckedChanged(CompoundButton button, boolean on) {
        MainActivity a = activity;
        if (on) {
            if (!a.onlineGame && !a.joinPending) {
                a.showMenu(21);
            }
            return;
        }
        if (!a.onlineGame) {
            return;
        }
        a.onlineGame = false;
        Watcher presence = a.presenceWatcher;
        if (presence != null) {
            presence.stop();
        }
        if (a.gameWatcher != null) {
            ((DbRef) a.gameWatcher.ref).setValue(null);
        }
        a.resetBoard();
        a.endGame();
    }
}
