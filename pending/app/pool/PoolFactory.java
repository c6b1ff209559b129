/*
 * Builds thread-safe object pools that create items on demand. newPool wraps an androidx
 * SynchronizedPool of the given capacity in a ResettingPool with a no-op resetter. acquire takes a
 * pooled item or creates one with the Creator. Items implementing Poolable have their pool-state
 * released flag cleared on acquire and set on release. Before an item goes back, release passes it
 * to the resetter.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class PoolFactory {

    @SuppressWarnings("unchecked")
    public static <T> ResettingPool<T> newPool(int maxPoolSize, Creator<T> creator) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(maxPoolSize);
        Resetter<T> resetter = (Resetter<T>) NO_OP_LISTENER;
        return new ResettingPool<>(pool, creator, resetter);
    }

    public interface Poolable {
        PoolState.Tracker poolState();
    }

    @SuppressWarnings({ "WeakerAccess", "NullableProblems" })
    public interface Resetter<T> {
        void reset(T object);
    }

    public static final Resetter<Object> NO_OP_LISTENER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * Creates a new item when the pool is empty.
     */
    public interface Creator<T> {
        T create();
    }

    /**
     * A pool that delegates to an {@link Pools.Pool}, creates missing items with a {@link Creator},
     * marks {@link Poolable} items as acquired or released and hands released items to a {@link Resetter}.
     */
    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Creator<T> creator;
        public final Resetter<T> resetter;

        public ResettingPool(
                Pools.Pool<T> pool, Creator<T> creator, Resetter<T> resetter) {
            this.pool = pool;
            this.creator = creator;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null result means the pool is empty, so a new item is created instead.
            T result = pool.acquire();
            if (result == null) {
                result = creator.create();

                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof Poolable) {
                ((Poolable) result).poolState().released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).poolState().released = true;
            }
            // The reset runs before the pool is asked to keep the item, so it happens even when a
            // full pool refuses it.
            resetter.reset(instance);

            // Returns the delegate's answer, which is false when the pool is already full.
            return pool.release(instance);
        }
    }
}
