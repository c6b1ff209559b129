package ble.gatt

/**
 * What a bridge action needs before it runs: CORE is Bluetooth support and permissions,
 * SCAN additionally needs location services on API 23 to 30.
 */
enum class BleRequirement {
    CORE,
    SCAN,
}
