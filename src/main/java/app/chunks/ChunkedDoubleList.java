/*
 * Concrete double list whose iterator walks its chunks through ChunkedDoubleIterator.
 */
package app.chunks;

import java.util.Iterator;

public final class ChunkedDoubleList extends ChunkedArray<Double, double[], Object> {
    @Override
    public Iterator<Double> iterator() {
        return new ChunkedDoubleIterator(this);
    }
}
