/*
 * Holds a ring of items, here one slot since capacity is 1, filled by createItem while the base
 * class is being built and before any subclass constructor body runs. rotate stores a new item in
 * the next slot and returns the old one. exchangeAtCursor swaps the item at the cursor only if a
 * rotate came after the last swap. release destroys all items and turns both into no-ops. All
 * three methods synchronize on the instance.
 */
package app.detect;

import java.util.ArrayList;

/**
 * 抽象类
 */
public abstract class CyclicObjectPool<T> {
    public final int capacity = 1;
    public ArrayList pool;
    public int sequence;
    public int cursor;
    public int lastSeq;

    public abstract T createItem();

    public abstract void destroyItem(T item);

    public final synchronized T rotate(T newT) {
        ArrayList pool = this.pool;
        if (pool == null) {
            return newT;
        } else {
            Object previous = this.pool.set((this.cursor + 1) % this.capacity, newT);
            cursor = (this.cursor + 1) % this.capacity;
            sequence++;
            if (this.sequence == Integer.MAX_VALUE) {
                // Subtracting lastSeq keeps the gap sequence − lastSeq unchanged, so a swap that
                // is still pending still happens after the reset.
                this.sequence -= this.lastSeq;
                this.lastSeq = 0;
            }
            return (T) previous;
        }
    }

    public final synchronized T exchangeAtCursor(T newT) {
        ArrayList pool = this.pool;
        // Before the first rotate both counters are −1, so this returns null instead of removing
        // index −1.
        if (this.sequence > lastSeq && pool != null) {
            lastSeq = this.sequence;
            Object previous = pool.remove(cursor);
            pool.add(this.cursor, newT);
            return (T) previous;
        }
        return null;
    }

    public final synchronized void release() {
        ArrayList pool = this.pool;
        if (pool != null) {
            for (Object item : pool) {
                destroyItem((T) item);
            }

            this.pool.clear();
            this.pool = null;
        }
    }

    {

        pool = new ArrayList((this.capacity));

        this.pool.add(this.createItem());

        this.lastSeq = -1;
        this.sequence = -1;
        this.cursor = -1;
    }
}
