// Stands in for emoji2 EmojiCompat's internal helper: holds the loaded metadata repo.
package androidx.emoji2.text;

import repo.MetadataHolder;

public class f_2 {
    public MetadataHolder b;
}
