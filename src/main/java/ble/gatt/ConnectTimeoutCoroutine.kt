/*
 * Fails a pending connect with a timeout error after timeoutMs, unless the request has already
 * left the pending set.
 */
package ble.gatt

import ble.bridge.BleBridgeException
import ble.errors.connectTimeout
import com.bravevik.app.ble.core.ActivityBleManager
import kotlinx.coroutines.delay

suspend fun connectTimeoutCoroutine(
  timeoutMs: Long,
  manager: ActivityBleManager,
  request: PendingConnect
) {
  delay(timeoutMs)
  // remove returns true only if the request was still pending, so a request that was already
  // handled is not failed a second time.
  if (manager.pendingRequests.remove(request)) {
    request.deferred.completeExceptionally(
      BleBridgeException(
        connectTimeout()
      )
    )
  }
}
