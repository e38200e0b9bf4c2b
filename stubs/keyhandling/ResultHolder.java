// Stands in for emoji2 EmojiProcessor's delete-key handling: a delete key removes a whole emoji.
package keyhandling;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import androidx.emoji2.text.EmojiSpan;

public class ResultHolder {
    public static boolean handleKey(Editable ed, KeyEvent ev, boolean forward) {
        if (!KeyEvent.metaStateHasNoModifiers(ev.getMetaState())) return false;
        int s = Selection.getSelectionStart(ed);
        if (s == -1 || s != Selection.getSelectionEnd(ed)) return false;
        for (EmojiSpan span : ed.getSpans(s, s, EmojiSpan.class)) {
            int a = ed.getSpanStart(span), b = ed.getSpanEnd(span);
            if (forward && a == s || !forward && b == s || a < s && s < b) {
                ed.delete(a, b);
                return true;
            }
        }
        return false;
    }
}
