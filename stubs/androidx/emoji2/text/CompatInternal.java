// Stands in for emoji2 EmojiCompat's internal helper: holds the loaded metadata repo.
package androidx.emoji2.text;

import repo.MetadataHolder;

public class CompatInternal {
    public MetadataHolder metadataRepo;
}
