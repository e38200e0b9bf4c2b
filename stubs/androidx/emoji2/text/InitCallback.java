// Stands in for emoji2 EmojiCompat.InitCallback: onFailed() on failure, onInitialized() once loaded.
package androidx.emoji2.text;

public abstract class InitCallback {
    public void onFailed() {}
    public void onInitialized() {}
}
