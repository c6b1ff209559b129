/*
 * Starts a GATT connection for a pending connect request and suspends until connectDeferred is
 * completed elsewhere. Each setup failure closes the connection first and then throws
 * BleBridgeException.
 */
package ble.gatt

import ble.core.BleConnection
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.os.Build
import ble.bridge.BleBridgeException
import ble.bridge.BleConnectionState
import ble.errors.connectFailed
import ble.errors.permissionRequired
import com.fenratia.gkid.utils.LogUtils

suspend fun BleConnection.runConnectResultCoroutine(
    request: PendingConnect
): Any? {
  if (closed) {
    throw BleBridgeException(
      connectFailed(
        null
      )
    )
  }
  requestedMtu = request.mtu
  // The deadline is in elapsed-realtime terms. For example, a request enqueued at 10_000 with a
  // 5_000 timeout gives 15_000, and the MTU step later halves the time remaining before it.
  deadlineElapsed = request.enqueuedElapsedRealtime + request.timeoutMs

  setState(
    BleConnectionState.CONNECTING,
    "request"
  )

  val nextGatt: BluetoothGatt?
  try {
    // From API 23 the LE transport is forced; older releases use the overload that takes no
    // transport argument.
    nextGatt = if (Build.VERSION
        .SDK_INT >= Build.VERSION_CODES.M
    ) {
      device.connectGatt(
        context,
        false,
        gattCallback,
        BluetoothDevice.TRANSPORT_LE
      )
    } else {
      @Suppress("DEPRECATION")
      device.connectGatt(
        context,
        false,
        gattCallback
      )
    }
  } catch (error: SecurityException) {
    // A SecurityException means the permission is gone: the connection is closed, the revocation
    // hook runs, and then the caller gets permissionRequired.
    failAndClose(
      permissionRequired(),
      "permission_revoked"
    )
    onPermissionRevoked()
    throw BleBridgeException(
      permissionRequired()
    )
  } catch (error: Throwable) {
    LogUtils.errorWithThrowable(
      "BleConnection",
      "connectGatt failed",
      error
    )
    failAndClose(
      connectFailed(null),
      "connect_exception"
    )
    throw BleBridgeException(
      connectFailed(null)
    )
  }

  // connectGatt can return null instead of throwing; that case is treated as a rejected
  // connection.
  if (nextGatt == null) {
    failAndClose(
      connectFailed(null),
      "connect_rejected"
    )
    throw BleBridgeException(
      connectFailed(null)
    )
  }

  // gatt is stored only after a successful start. The result comes from whoever completes
  // connectDeferred, such as servicesDiscoveredCoroutine.
  gatt = nextGatt
  return connectDeferred.await()
}
