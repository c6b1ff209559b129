/*
 * Builds a BleScanner tied to the activity's lifecycle scope and the manager's event sink. It
 * returns null when the manager has no adapter.
 */
package ble.gatt

import androidx.lifecycle.lifecycleScope
import app.ble.BleScanner
import com.bravevik.app.ble.core.ActivityBleManager

class GattClientFactory(
  private val manager: ActivityBleManager
) : () -> BleScanner? {
  override fun invoke(): BleScanner? {
    val adapter =
      manager.getBluetoothAdapter()
    if (adapter == null) {
      return null
    }

    // When the scanner calls onScanEnded, the manager's handlePermissionRevoked runs.
    return BleScanner(
      adapter = adapter,
      scope =
        manager.activity.lifecycleScope,
      events = manager.eventSink,
      onScanEnded =
        PermissionRevokedCallback(
          manager
        )
    )
  }
}
