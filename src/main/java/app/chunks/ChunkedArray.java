/*
 * Base for a chunked array whose length is tracked as chunk start offsets plus the fill of the
 * current chunk.
 */
package app.chunks;

public abstract class ChunkedArray<E, T_ARR, T_CONS> implements Iterable<E> {
    public int rootSize = 0;
    public int lastChunk;
    public T_ARR[] chunks;
    public long[] chunkStarts;
    public T_ARR root = (T_ARR) new double[16];

    public final long size() {
        // Example: lastChunk 2, chunkStarts[2] 32 and rootSize 5 give a size of 37.
        return lastChunk == 0 ? rootSize : chunkStarts[lastChunk] + rootSize;
    }
}
