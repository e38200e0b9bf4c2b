// Stands in for emoji2's EmojiProcessor callback: j handles one emoji, f gives the result.
package androidx.emoji2.text;

public interface n_2 {
    boolean j(CharSequence text, int start, int end, u_2 metadata);

    Object f();
}
