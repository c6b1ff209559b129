/*
 * Turns adapter state-change broadcasts into adapterStateChanged events on the manager's event
 * sink. It stores the new state on the manager, and when the adapter turns off it fails pending
 * requests.
 */
package ble.gatt

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ble.bridge.BleBridgeError
import com.bravevik.app.ble.core.ActivityBleManager
import org.json.JSONObject

class BluetoothStateReceiver(
  private val manager: ActivityBleManager
) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {
    if (intent == null ||
      intent.action != BluetoothAdapter.ACTION_STATE_CHANGED
    ) {
      return
    }

    // Int.MIN_VALUE marks a missing extra and is passed to adapterStateName like any other value.
    val previousState = intent.getIntExtra(
      BluetoothAdapter.EXTRA_PREVIOUS_STATE,
      Int.MIN_VALUE
    )
    val state = intent.getIntExtra(
      BluetoothAdapter.EXTRA_STATE,
      Int.MIN_VALUE
    )

    // Without BLE permission the broadcast states are not reported: previous falls back to the
    // last stored state, and current becomes PERMISSION_REQUIRED.
    val canReadAdapterState = !manager.permissionRevoked && manager.hasBlePermissions()
    val previous = if (canReadAdapterState) {
      ActivityBleManager.adapterStateName(previousState)
    } else {
      manager.adapterState
    }

    val current = if (canReadAdapterState) {
      ActivityBleManager.adapterStateName(state)
    } else {
      "PERMISSION_REQUIRED"
    }

    manager.adapterState = current
    manager.eventSink.enqueue(
      "adapterStateChanged",
      JSONObject()
        .put("previousState", previous)
        .put("state", current)
        .put("reason", "user")
    )

    // This checks the raw extra rather than current, so STATE_OFF still fails pending requests
    // when permission is missing.
    if (state == BluetoothAdapter.STATE_OFF) {
      manager.failPending(
        BleBridgeError("ADAPTER_OFF", "Bluetooth adapter is off", true),
        "adapterOff"
      )
    }
  }
}
