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
        bindTitle(d, title);
        setText(d, R.id.text1, msg);
        setText(d, R.id.text2, a);
        setText(d, R.id.text3, b);
        bindClose(d, R.id.close);
        d.findViewById(R.id.button1).setOnClickListener(v -> {
            ((ScreenController) host).activity.joinPending = false;
            d.dismiss();
        });
    }
}
