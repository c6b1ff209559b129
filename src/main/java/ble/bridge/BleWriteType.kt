package ble.bridge

/**
 * Write mode a page asks for; [value] is the request spelling ("auto", "withResponse",
 * "withoutResponse") and [wireName] the one written back in results.
 */
enum class BleWriteType(val value: String) {
    AUTO("auto"),
    WITH_RESPONSE("withResponse"),
    WITHOUT_RESPONSE("withoutResponse");

    val wireName: String
        get() = value
}
