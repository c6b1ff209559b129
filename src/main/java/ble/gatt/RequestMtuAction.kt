/*
 * Requester for BleMtuNegotiation: asks the GATT link for the connection's requestedMtu and
 * returns whether the request was started.
 */
package ble.gatt

import ble.core.BleConnection
import android.bluetooth.BluetoothGatt

class RequestMtuAction(
  private val gatt: BluetoothGatt,
  private val connection: BleConnection
) : () -> Boolean {
  override fun invoke(): Boolean =
    gatt.requestMtu(
      connection.requestedMtu
    )
}
