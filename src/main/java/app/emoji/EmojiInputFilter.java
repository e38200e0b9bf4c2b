package app.emoji;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.h;
import androidx.emoji2.text.j_2;

// Marks the emoji of every text that enters the view; text set while loading is marked once loading ends.
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public h initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        if (textView.isInEditMode()) return src;
        j_2 emoji = j_2.a();
        int state = emoji.b();
        if (state == 1) {
            CharSequence text = start == 0 && end == src.length() ? src : src.subSequence(start, end);
            return emoji.process(text, 0, text.length());
        }
        if (state == 0 && initCallback == null) {
            initCallback = new h() {
                @Override
                public void b() {
                    CharSequence text = textView.getText();
                    CharSequence marked = j_2.a().process(text);
                    if (marked != text) textView.setText(marked);
                }
            };
            emoji.register(initCallback);
        }
        return src;
    }
}
