/*
 * Runs when a connection closes and drops it from the manager's connection map.
 */
package ble.gatt

import ble.core.BleConnection
import com.bravevik.app.ble.core.ActivityBleManager

class ClosedConnectionHandler(
  private val manager: ActivityBleManager
) : (BleConnection) -> Unit {
  override fun invoke(
    closedConnection: BleConnection
  ) {
    // The identity check stops a late close from removing a newer connection registered under the
    // same address.
    if (
      manager.connections[closedConnection.address] ===
        closedConnection
    ) {
      manager.connections.remove(
        closedConnection.address
      )
    }
  }
}
