/*
 * Iterates a ChunkedDoubleList by absolute index, returning unboxed doubles. With a single chunk
 * it reads root directly. Otherwise it scans the chunks in order for the one whose range holds the
 * index.
 */
package app.chunks;

import kotlin.collections.DoubleIterator;

public final class ChunkedDoubleIterator extends DoubleIterator {
    public final ChunkedDoubleList list;
    public long position = 0;

    public ChunkedDoubleIterator(ChunkedDoubleList chunkedArray) {
        this.list = chunkedArray;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public double nextDouble() {
        // The position advances even when the read below throws, so a failed call still moves past
        // that index.
        long index = position++;

        if (list.lastChunk == 0) {
            if (index < list.rootSize) {
                return list.root[(int) index];
            }
        } else {
            if (index < list.size()) {
                for (int j = 0; j <= list.lastChunk; j++) {
                    // Example: chunk starts 0 and 16 with two chunks of 16 each. Index 20 misses
                    // chunk 0 (20 < 16 fails) and reads chunks[1][4].
                    if (index < list.chunkStarts[j] + list.chunks[j].length) {
                        return list.chunks[j][(int) (index - list.chunkStarts[j])];
                    }
                }
            }
        }

        throw new IndexOutOfBoundsException(Long.toString(index));
    }
}
