/*
 * Pairs a subscribed characteristic with the mutable sequence number of its last notification.
 */
package ble.gatt

data class BleSubscription(
  val handle:
    BleCharacteristicHandle,
  var lastNotifySequence: Long
)
