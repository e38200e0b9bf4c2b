// Stands in for emoji2 MetadataRepo: the loaded emoji metadata.
package repo;

import metadata.MetadataTable;

public class MetadataHolder {
    public MetadataTable metadataTable;

    public MetadataHolder(MetadataTable metadataTable) {
        this.metadataTable = metadataTable;
    }
}
