package history

/**
 * Time-stamped entries in arrival order; [removeExpired] drops the oldest entries that
 * [expiryChecker] reports as expired.
 */
class TimedHistory<T : Any> {
    /** Decides when an entry has expired and is told about each one removed. */
    interface TimeoutPolicy {
        fun isExpired(now: Long, token: Any): Boolean

        fun onExpired(token: Any)
    }

    val items: ArrayDeque<T> = ArrayDeque()

    var expiryChecker: TimeoutPolicy? = null

    /** Removes expired entries from the front, stopping at the first live one. */
    fun removeExpired() {
        val checker = expiryChecker ?: return
        val now = System.currentTimeMillis()
        while (items.isNotEmpty() && checker.isExpired(now, items.first())) {
            checker.onExpired(items.removeFirst())
        }
    }
}
