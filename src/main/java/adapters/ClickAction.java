/*
 * Reads the game code typed into a dialog and, when it is not blank, writes the local player's id
 * under that code at the online root, then joins that game as player 2. The binder's host must be
 * a ScreenController, because onClick casts it to reach the dialog and the activity.
 */
package adapters;

import android.view.View;
import android.widget.EditText;
import codec.Decoder;
import com.brarelin.evbelix.MainActivity;
import database.DbRef;
import dialogs.DialogBinder;
import screens.ScreenController;

// Kind 2: the typed text is a game code: closes the dialog, writes the invitation at root/<code> and joins as player 2.
public class ClickAction implements View.OnClickListener {
    public final DialogBinder binder;
    public final EditText edit;

    public ClickAction(int kind, DialogBinder binder, EditText edit) {
        this.binder = binder;
        this.edit = edit;
    }

    public void onClick(View v) {
        ScreenController screen = (ScreenController) binder.host;
        // The dialog closes before the code is checked, so a blank entry only dismisses it.
        screen.dialog.dismiss();
        MainActivity activity = screen.activity;
        String code = edit.getText().toString().trim();
        if (Decoder.isBlank(code)) {
            return;
        }
        ((DbRef) activity.onlineClient.root).child(code).setValue(activity.playerId);
        // Matchmaker.onValue returns early while joinPending is false, so the flag is set before
        // the join begins.
        activity.joinPending = true;
        activity.joinOnlineGame(2, code);
    }
}
