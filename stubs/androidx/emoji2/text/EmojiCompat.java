// Stands in for emoji2 EmojiCompat: load state, init callbacks and emoji marking.
package androidx.emoji2.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import java.util.ArrayList;
import repo.MetadataHolder;

public class EmojiCompat {
    public static EmojiCompat instance;
    public int loadState;
    public CompatInternal helper = new CompatInternal();
    public ArrayList<InitCallback> callbacks = new ArrayList<>();

    public static EmojiCompat get() {
        if (instance == null) throw new IllegalStateException("EmojiCompat is not configured");
        return instance;
    }

    public int getLoadState() {
        return loadState;
    }

    public void register(InitCallback cb) {
        // A loaded or failed state calls the callback at once on this thread, whereas AndroidX
        // posts it to the main thread.
        if (loadState == 0) callbacks.add(cb);
        else if (loadState == 1) cb.onInitialized();
        else cb.onFailed();
    }

    // Ends loading: state 1 with the metadata, 2 (failed) without.
    public void load(MetadataHolder repo) {
        helper.metadataRepo = repo;
        loadState = repo != null ? 1 : 2;
        for (InitCallback cb : callbacks) if (repo != null) cb.onInitialized(); else cb.onFailed();
        callbacks.clear();
    }

    public CharSequence process(CharSequence s) {
        return process(s, 0, s.length());
    }

    public CharSequence process(CharSequence s, int start, int end) {
        Spannable out = s instanceof Spannable ? (Spannable) s : null;
        if (out != null) for (EmojiSpan o : out.getSpans(start, end, EmojiSpan.class)) out.removeSpan(o);
        for (int i = start, j; i < end; i = j) {
            int c = Character.codePointAt(s, i);
            j = i + Character.charCount(c);
            // Starts a span only at code points in two fixed Unicode ranges, with no
            // initialization check, unlike AndroidX, which matches emoji against its loaded font
            // metadata.
            if (!(c >= 0x1F000 && c < 0x1FB00 || c >= 0x2600 && c < 0x27C0)) continue;
            boolean pair = isFlag(c);
            while (j < end) {
                int n = Character.codePointAt(s, j);
                if (n == 0x200D && j + 1 < end) n = Character.codePointAt(s, ++j);
                else if (!(n == 0xFE0F || n == 0x20E3 || n >= 0x1F3FB && n <= 0x1F3FF || pair && isFlag(n))) break;
                pair = false;
                j += Character.charCount(n);
            }
            if (out == null) out = new SpannableString(s);
            out.setSpan(new EmojiSpan(), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out != null ? out : s;
    }

    static boolean isFlag(int c) {
        return c >= 0x1F1E6 && c <= 0x1F1FF;
    }
}
