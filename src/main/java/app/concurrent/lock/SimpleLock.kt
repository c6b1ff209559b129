/*
 * Forwards Locker calls to a Lock, a ReentrantLock by default; subclasses can override lock() but
 * not unlock().
 */
package app.concurrent.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal open class SimpleLock(
    private val lock: Lock = ReentrantLock()
) : Locker {
    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }
}
