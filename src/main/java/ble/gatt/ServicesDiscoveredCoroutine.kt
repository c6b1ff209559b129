/*
 * After service discovery, this tries an MTU negotiation. If the connection is still discovering
 * on the same GATT object, it then marks the connection READY and completes the connect result
 * with its description.
 */
package ble.gatt

import ble.core.BleConnection
import android.bluetooth.BluetoothGatt
import android.os.SystemClock
import ble.bridge.BleConnectionState
import ble.errors.permissionRequired
import com.fenratia.gkid.utils.LogUtils
import java.util.concurrent.CancellationException

suspend fun BleConnection.servicesDiscoveredCoroutine(
    gatt: BluetoothGatt
) {
  try {
    // Uses half the time left before the connect deadline, capped at 2_000 ms. For example, 3_000
    // ms left gives 1_500, and a passed deadline gives 0, which skips the request.
    val timeoutMs = ((deadlineElapsed -
      SystemClock.elapsedRealtime()) / 2)
      .coerceIn(0L, 2_000L)
    mtuInfo.negotiate(
      timeoutMs,
      RequestMtuAction(gatt, this)
    )
  } catch (error: SecurityException) {
    failAndClose(
      permissionRequired(),
      "permission_revoked"
    )
    onPermissionRevoked()
    return
  } catch (error: CancellationException) {
    // Cancellation is rethrown so the RuntimeException branch below does not swallow it.
    throw error
  } catch (error: RuntimeException) {
    LogUtils.info(
      "BleConnection",
      "MTU request failed; using current MTU"
    )
  }

  // The connection may have closed or changed state while the MTU request was pending.
  if (
    closed ||
    connectionState !=
      BleConnectionState.DISCOVERING
  ) {
    return
  }

  // Guards against a stale gatt object and against completing the connect result twice.
  if (
    this.gatt === gatt &&
      !connectDeferred.isCompleted
  ) {
    setState(
      BleConnectionState.READY,
      "services_discovered"
    )
    connectDeferred.complete(describeJson())
  }
}
