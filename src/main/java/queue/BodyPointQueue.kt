package queue

/**
 * The recent points of one body part, oldest first. notifyUpdated drops the points the listener
 * reports as expired, from the oldest on, and hands each to the listener.
 */
class BodyPointQueue<T> {

    interface Callback<T> {
        fun isExpired(now: Long, item: T): Boolean
        fun onExpired(item: T)
    }

    val points = ArrayDeque<T>()

    var listener: Callback<T>? = null

    fun notifyUpdated() {
        val callback = listener ?: return
        val now = System.currentTimeMillis()
        while (points.isNotEmpty() && callback.isExpired(now, points.first())) {
            callback.onExpired(points.removeFirst())
        }
    }
}
