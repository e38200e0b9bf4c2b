// Stands in for the flatbuffers Table: a table at position in a little-endian buffer.
package common;

import java.nio.ByteBuffer;

public class Table {
    public ByteBuffer buffer;
    public int position;

    // Offset of field vo from the table's start, read from its vtable; 0 when the field is absent.
    public int offset(int vo) {
        int vt = position - buffer.getInt(position);
        return vo < buffer.getShort(vt) ? buffer.getShort(vt + vo) : 0;
    }
}
