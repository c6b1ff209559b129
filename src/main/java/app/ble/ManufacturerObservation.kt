package app.ble

/**
 * Manufacturer-specific data from a BLE advertisement.
 *
 * @property manufacturerId The manufacturer identifier.
 * @property data The manufacturer-specific data bytes from the advertising packet.
 */
data class ManufacturerObservation(

    /** The manufacturer identifier. */
    val manufacturerId: Int,

    /** Manufacturer-specific data bytes from the advertising packet. */
    val data: ByteArray
)
