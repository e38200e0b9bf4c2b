// Stands in for emoji2 EmojiCompat.InitCallback: a() on failure, b() once loaded.
package androidx.emoji2.text;

public abstract class h {
    public void a() {}
    public void b() {}
}
