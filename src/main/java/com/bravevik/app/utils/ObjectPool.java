/*
 * Reuse pool: acquire takes the oldest released object, or creates one through claz's no-argument
 * constructor when the pool is empty; release appends to the end.
 */
package com.bravevik.app.utils;

import java.util.ArrayList;

public final class ObjectPool<T> {
    public final ArrayList<T> pool = new ArrayList<>();

    public final T acquire(Class claz) throws InstantiationException, IllegalAccessException {
        return pool.size() == 0 ? (T) claz.newInstance() : (T) pool.remove(0);
    }

    public final void release(T t) {
        pool.add(t);
    }
}
