// Stands in for emoji2's flatbuffers MetadataList (field 0, vtable slot 4: the metadata version).
package metadata;

import common.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MetadataTable extends Table {
    // Reads the root table of a flatbuffer.
    public MetadataTable(ByteBuffer bb) {
        buffer = bb.order(ByteOrder.LITTLE_ENDIAN);
        position = bb.getInt(bb.position()) + bb.position();
    }
}
