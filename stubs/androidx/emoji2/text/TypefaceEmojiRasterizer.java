// Stands in for emoji2's TypefaceEmojiRasterizer: cacheFlags holds its flags (bit 4 = excluded).
package androidx.emoji2.text;

public class TypefaceEmojiRasterizer {
    public int cacheFlags;
}
