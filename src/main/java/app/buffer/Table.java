/*
 * Reads a FlatBuffers-style table. init finds the table's vtable from a relative offset stored at
 * the table's start. getFieldOffset then reads 16-bit field offsets from that vtable, bounded by
 * its stored length.
 */
package app.buffer;

import app.util.TableHolder;

import java.nio.ByteBuffer;

public class Table {
    public int position;
    public ByteBuffer buffer;
    public int vtable;
    public int vtableLength;

    /**
     * Lazily creates the shared TableHolder the first time any Table is built.
     */
    public Table() {
        if (TableHolder.instance == null) {
            TableHolder.instance = new TableHolder();
        }
    }

    // Reads a 16-bit vtable entry, or 0 when the offset lies past the end of the vtable.
    public final int getFieldOffset(int vtableOffset) {
        return vtableOffset < vtableLength ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    public final void init(int offset, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            position = offset;
            // The stored int is subtracted from the table start. A value of 12 stored at offset 40
            // places the vtable at 28.
            vtable = offset - buffer.getInt(offset);
            // The vtable's first short is its byte length, and getFieldOffset uses it as its
            // bound.
            vtableLength = buffer.getShort(vtable);
        } else {
            // With no buffer, vtableLength 0 makes getFieldOffset return 0 for any non-negative
            // offset without reading a buffer.
            position = 0;
            vtable = 0;
            vtableLength = 0;
        }
    }
}
