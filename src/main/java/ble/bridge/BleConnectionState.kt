package ble.bridge

/**
 * Lifecycle of one GATT connection; [value] is the name reported to the web page.
 */
enum class BleConnectionState(val value: String) {
    DISCONNECTED("disconnected"),
    CONNECTING("connecting"),
    CONNECTED("connected"),
    DISCOVERING("discovering"),
    READY("ready"),
    DISCONNECTING("disconnecting"),
    FAILED("failed"),
}
