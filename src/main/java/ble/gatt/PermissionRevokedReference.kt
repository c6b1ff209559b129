/*
 * A function object that invokes the manager's handlePermissionRevoked each time it is called.
 */
package ble.gatt

import com.bravevik.app.ble.core.ActivityBleManager

class PermissionRevokedReference(
  private val manager: ActivityBleManager
) : () -> Unit {
  override fun invoke() {
    manager.handlePermissionRevoked()
  }
}
