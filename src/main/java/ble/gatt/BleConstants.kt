/*
 * Holds the standard descriptor UUID that configures notifications and indications.
 */
package ble.gatt

import java.util.UUID

object BleConstants {
  val CLIENT_CHARACTERISTIC_CONFIG: UUID =
    UUID.fromString(
      "00002902-0000-1000-8000-00805f9b34fb"
    )
}
