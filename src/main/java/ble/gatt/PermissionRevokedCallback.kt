/*
 * A function object that forwards each call to the manager's handlePermissionRevoked.
 */
package ble.gatt

import com.bravevik.app.ble.core.ActivityBleManager

class PermissionRevokedCallback(
  private val manager: ActivityBleManager
) : () -> Unit {
  override fun invoke() {
    manager.handlePermissionRevoked()
  }
}
