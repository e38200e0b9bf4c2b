// Stands in for emoji2's EmojiProcessor callback: handleEmoji handles one emoji, getResult gives the result.
package androidx.emoji2.text;

public interface EmojiProcessCallback {
    boolean handleEmoji(CharSequence text, int start, int end, TypefaceEmojiRasterizer metadata);

    Object getResult();
}
