/*
 * Groups a GATT service with its string id and its characteristic handles.
 */
package ble.gatt

import android.bluetooth.BluetoothGattService

data class BleServiceHandle(
  val serviceId: String,
  val service: BluetoothGattService,
  val characteristics: List<BleCharacteristicHandle>
)
