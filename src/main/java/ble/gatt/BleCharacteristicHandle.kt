/*
 * Wraps one GATT characteristic with its service identity, property set and position, and lets
 * code match a characteristic object from a callback against it.
 */
package ble.gatt

import android.bluetooth.BluetoothGattCharacteristic
import ble.bridge.BleProperty
import java.util.UUID

data class BleCharacteristicHandle(
  override val characteristicId: String,
  val serviceId: String,
  val serviceUuid: UUID,
  val serviceInstanceId: Int,
  val characteristic: BluetoothGattCharacteristic,
  override val properties: Set<BleProperty>,
  val order: Int
) : BleHandle {

  fun isSameCharacteristic(
    other: BluetoothGattCharacteristic
  ): Boolean {
    if (characteristic === other) {
      return true
    }

    val currentService = characteristic.service
    val otherService = other.service

    // If the objects differ, the UUIDs and instance ids of both characteristics and their services
    // must agree; two null services count as equal.
    return characteristic.uuid == other.uuid &&
      characteristic.instanceId == other.instanceId &&
      currentService?.uuid == otherService?.uuid &&
      currentService?.instanceId ==
      otherService?.instanceId
  }
}
