package app.ble

/**
 * A filter for manufacturer-specific BLE advertising data.
 *
 * @property manufacturerId The manufacturer identifier.
 * @property data The manufacturer data bytes to match against.
 * @property mask A bitmask for the manufacturer data bytes.
 */
data class ManufacturerDataFilter(

    /** The manufacturer identifier. */
    val manufacturerId: Int,

    /** The manufacturer data bytes to match. */
    val data: ByteArray,

    /** Bitmask for the manufacturer data. */
    val mask: ByteArray
)
