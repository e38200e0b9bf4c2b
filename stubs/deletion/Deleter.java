// Stands in for emoji2 EmojiInputConnection's delete helper: deleting into an emoji removes all of it.
package deletion;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;
import androidx.emoji2.text.EmojiSpan;

public class Deleter {
    public Deleter(int kind) {}

    public static boolean delete(InputConnection ic, Editable ed, int before, int after, boolean inCodePoints) {
        if (ic == null || ed == null || before < 0 || after < 0) return false;
        int s = Selection.getSelectionStart(ed), e = Selection.getSelectionEnd(ed);
        if (s == -1 || s != e) return false;
        int from = inCodePoints ? step(ed, s, before, -1) : Math.max(s - before, 0);
        int to = inCodePoints ? step(ed, e, after, 1) : Math.min(e + after, ed.length());
        if (from < 0 || to < 0) return false;
        EmojiSpan[] spans = ed.getSpans(from, to, EmojiSpan.class);
        if (spans.length == 0) return false;
        for (EmojiSpan span : spans) {
            from = Math.min(from, ed.getSpanStart(span));
            to = Math.max(to, ed.getSpanEnd(span));
        }
        ic.beginBatchEdit();
        ed.delete(from, to);
        ic.endBatchEdit();
        return true;
    }

    // Index n code points from i in direction d (clamped to the text); -1 at a broken surrogate pair.
    static int step(CharSequence t, int i, int n, int d) {
        for (; n > 0 && (d < 0 ? i > 0 : i < t.length()); n--) {
            char c = t.charAt(d < 0 ? --i : i++);
            if (d < 0 ? Character.isLowSurrogate(c) : Character.isHighSurrogate(c)) {
                if (d < 0 ? i == 0 || !Character.isHighSurrogate(t.charAt(--i))
                        : i == t.length() || !Character.isLowSurrogate(t.charAt(i++))) return -1;
            } else if (Character.isSurrogate(c)) return -1;
        }
        return i;
    }
}
