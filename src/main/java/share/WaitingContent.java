/*
 * Binds the dialog texts, then gives button1 a handler that clears joinPending and closes the
 * dialog.
 */
package share;

import board.GameDialog;
import com.brarelin.evbelix.R;
import dialogs.DialogBinder;
import screens.ScreenController;
import text.EncodedText;

// The waiting dialog; cancel stops the pending join.
public class WaitingContent extends DialogBinder {
    public WaitingContent(ScreenController host, EncodedText strings, int kind) {
        super(host, strings);
    }

    public void bind(GameDialog d, String title, String msg, String a, String b) {
        bindTexts(d, title, msg, a, b);
        // Unlike Screen.button there is no null check, so the layout must contain button1; once
        // joinPending is false, turning the online switch on shows menu 21 again.
        d.findViewById(R.id.button1).setOnClickListener(v -> {
            ((ScreenController) host).activity.joinPending = false;
            d.dismiss();
        });
    }
}
