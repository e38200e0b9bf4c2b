/*
 * An InputFilter that runs each inserted span through EmojiCompat once its data has loaded. While
 * loading (state 0), it registers a single InitCallback that reprocesses the view's whole text
 * when loading completes. In any other state, the text passes through unchanged.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.InitCallback;

// Marks the emoji of every text that enters the view; text set while loading is marked once loading ends.
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public InitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        if (textView.isInEditMode()) return src;
        EmojiCompat emoji = EmojiCompat.get();
        int state = emoji.getLoadState();
        if (state == 1) {
            // Only the inserted range is processed; the source itself is reused when it is exactly
            // that range, which avoids a copy.
            CharSequence text = start == 0 && end == src.length() ? src : src.subSequence(start, end);
            return emoji.process(text, 0, text.length());
        }
        // The null check stops a new callback from being registered on every keystroke during
        // loading.
        if (state == 0 && initCallback == null) {
            initCallback = new InitCallback() {
                @Override
                public void onInitialized() {
                    CharSequence text = textView.getText();
                    CharSequence marked = EmojiCompat.get().process(text);
                    // process returns the same object when it marks nothing, so the text is
                    // replaced only when it has changed.
                    if (marked != text) textView.setText(marked);
                }
            };
            emoji.register(initCallback);
        }
        return src;
    }
}
