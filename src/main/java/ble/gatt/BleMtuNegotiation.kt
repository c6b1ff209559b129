/*
 * Tracks the current MTU and runs one negotiation at a time. A requester starts the request, and
 * other code is expected to update mtu and complete pendingRequest when the result arrives.
 */
package ble.gatt

import kotlinx.coroutines.CompletableDeferred

class BleMtuNegotiation {
  /**
   * Starts at 23, the default ATT MTU, until a negotiation changes it.
   */
  var mtu = 23

  var pendingRequest: CompletableDeferred<Unit>? = null

  suspend fun negotiate(
    timeoutMs: Long,
    requester: () -> Boolean
  ): Int {
    // A second negotiation while one is in flight throws IllegalStateException.
    check(pendingRequest == null)

    if (timeoutMs <= 0L) {
      return mtu
    }

    val waiter = CompletableDeferred<Unit>()
    pendingRequest = waiter

    try {
      if (requester()) {
        kotlinx.coroutines.withTimeout(timeoutMs) { waiter.await() }
      }

      return mtu
    } finally {
      pendingRequest = null
    }
  }
}
