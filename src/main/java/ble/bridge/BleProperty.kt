package ble.bridge

/**
 * GATT characteristic property a page can use; [value] is the name reported to the web page.
 */
enum class BleProperty(val value: String) {
    READ("read"),
    WRITE("write"),
    WRITE_WITHOUT_RESPONSE("writeWithoutResponse"),
    NOTIFY("notify"),
}
