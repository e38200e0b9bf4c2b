// Stands in for emoji2 EmojiKeyListener's key-down helper.
package meta;

public class MetaHelper {
    public MetaHelper(int kind) {}
}
