/*
 * Acts only on the two flags onlineGame and joinPending; switching off while already offline does
 * nothing.
 */
package switches;

import android.widget.CompoundButton;
import codec.Decoder;
import com.brarelin.evbelix.MainActivity;
import database.DbRef;

// On while offline: the online menu (not while joinOnlineGame turns it on). Off while online: leave the game,
// telling the opponent on the presence stream (the leave word is hidden, as joinOnlineGame's greeting).
public class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public SwitchListener(MainActivity activity, int kind) {
        this.activity = activity;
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
        // The flag is cleared first, so any later off event returns at the guard above.
        a.onlineGame = false;
        // send runs before stop, while the presence watcher is still active; then the game node is
        // set to null and the board is reset before endGame.
        a.presenceWatcher.send(Decoder.decode(new String(new byte[] {})));
        a.presenceWatcher.stop();
        ((DbRef) a.gameWatcher.ref).setValue(null);
        a.resetBoard();
        a.endGame();
    }
}
