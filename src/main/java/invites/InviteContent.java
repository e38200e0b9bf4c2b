/*
 * bind first makes screen the host, which ClickAction casts to ScreenController to reach the
 * dialog, so screen must be set before binding.
 */
package invites;

import adapters.ClickAction;
import board.GameDialog;
import com.brarelin.evbelix.R;
import dialogs.DialogBinder;
import share.InviteScreen;
import text.EncodedText;

// Shows my code and reads a typed one, which the join button hands to ClickAction.
public class InviteContent extends DialogBinder {
    public int mode;
    public EncodedText strings;
    public InviteScreen screen;
    public Object extras;

    public void bind(GameDialog d, String title, String msg, String a, String b) {
        host = screen;
        bindTitle(d, title);
        setText(d, R.id.text1, msg);
        // text2 shows the local player's id, which is the code another player types to write an
        // invitation under it.
        setText(d, R.id.text2, screen.activity.playerId);
        bindClose(d, R.id.close);
        d.findViewById(R.id.button1).setOnClickListener(new ClickAction(2, this, d.findViewById(R.id.edit)));
    }
}
