package app.ble

import java.util.UUID

/**
 * A BLE advertisement observation from a remote peripheral device.
 *
 * @property mac The Bluetooth MAC address of the device.
 * @property name The local name broadcast by the device, if present.
 * @property rssi The Received Signal Strength Indicator in dBm.
 * @property connectable Whether the device accepts connections, if known.
 * @property serviceUuids List of service UUIDs advertised by the device.
 * @property manufacturerData List of manufacturer-specific data items from
 *   the advertisement.
 * @property serviceData List of service data items from the advertisement.
 * @property txPower The transmit power level reported in the advertisement,
 *   in dBm. May be null.
 * @property rawData The raw advertising data bytes. May be null.
 */
data class ScanObservation(

    /** Bluetooth MAC address. */
    val mac: String,

    /** Local name broadcast by the device, if available. */
    val name: String?,

    /** Received Signal Strength Indicator in dBm. */
    val rssi: Int,

    /** Whether the device accepts connections. */
    val connectable: Boolean?,

    /** Service UUIDs advertised by the device. */
    val serviceUuids: List<UUID>,

    /** Manufacturer-specific advertising data. */
    val manufacturerData: List<ManufacturerObservation>,

    /** Service-specific advertising data. */
    val serviceData: List<ServiceDataObservation>,

    /** Transmit power level from the advertisement, in dBm. */
    val txPower: Int?,

    /** Raw advertising packet bytes, if captured. */
    val rawData: ByteArray?
)
