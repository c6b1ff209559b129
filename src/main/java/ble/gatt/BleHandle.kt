/*
 * Common contract for handles: a string id plus the allowed BLE properties.
 */
package ble.gatt

import ble.bridge.BleProperty

sealed interface BleHandle {
  val characteristicId: String
  val properties: Set<BleProperty>
}
