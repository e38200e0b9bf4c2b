/*
 * The base for dialog contents. A subclass's bind fills a GameDialog whose layout is already set,
 * and the static helpers write text by view id. The no-argument constructor leaves host null, so
 * InviteContent assigns host inside bind.
 */
package dialogs;

import android.widget.TextView;
import board.GameDialog;
import com.brarelin.evbelix.R;
import host.DialogHost;
import text.EncodedText;

public abstract class DialogBinder {
    public DialogHost host;
    public EncodedText encodedText;

    public DialogBinder() {
    }

    public DialogBinder(DialogHost host, EncodedText encodedText) {
        this.host = host;
        this.encodedText = encodedText;
    }

    public abstract void bind(GameDialog d, String title, String msg, String a, String b);

    public void bindClose(GameDialog d, int viewId) {
        // The listener holds the dialog and closes it on click; if no view has viewId,
        // findViewById returns null and this line throws.
        d.findViewById(viewId).setOnClickListener(v -> d.dismiss());
    }

    // The title, three texts and the close button that most contents show.
    public void bindTexts(GameDialog d, String title, String msg, String a, String b) {
        bindTitle(d, title);
        setText(d, R.id.text1, msg);
        setText(d, R.id.text2, a);
        setText(d, R.id.text3, b);
        bindClose(d, R.id.close);
    }

    public static void bindTitle(GameDialog d, String t) {
        setText(d, R.id.title, t);
    }

    public static void setText(GameDialog d, int viewId, CharSequence s) {
        TextView view = d.findViewById(viewId);
        // Missing views are skipped, so a layout may leave out text fields that another layout
        // fills.
        if (view != null) {
            view.setText(s);
        }
    }
}
