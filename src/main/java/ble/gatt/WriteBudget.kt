/*
 * Counts queued writes and their bytes next to caps of 128 writes and 1 MiB. `release` gives back
 * one write, and neither count drops below zero.
 */
package ble.gatt

import kotlin.math.max

class WriteBudget {
    internal val maxCount: Int = 128
    internal val maxBytes: Int = 1048576
    var queuedCount: Int = 0
        internal set
    var queuedBytes: Int = 0
        internal set

    fun release(writeBytes: Int) {
        require(writeBytes >= 0)
        queuedCount = max(0, queuedCount - 1)

        queuedBytes = max(0, queuedBytes - writeBytes)
    }
}
