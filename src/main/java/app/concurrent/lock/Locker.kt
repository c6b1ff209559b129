/*
 * Minimal two-method locking contract that SimpleLock implements over a java.util.concurrent Lock.
 */
package app.concurrent.lock

internal interface Locker {
    fun lock()
    fun unlock()
}
