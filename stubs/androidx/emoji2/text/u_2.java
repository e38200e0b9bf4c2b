// Stands in for emoji2's TypefaceEmojiRasterizer: c holds its flags (bit 4 = excluded).
package androidx.emoji2.text;

public class u_2 {
    public int c;
}
