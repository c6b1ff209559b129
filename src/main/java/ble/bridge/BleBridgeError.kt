/*
 * Carries a bridge error's code, message, retry flag and extra details, and turns them into one
 * JSON object.
 */
package ble.bridge

import org.json.JSONObject

data class BleBridgeError(
    val code: String,
    val message: String,
    val retryable: Boolean = false,
    val details: JSONObject = JSONObject(),
) {
    fun toJson(): JSONObject {
        return JSONObject()
            .put("code", code)
            .put("message", message)
            .put("retryable", retryable)
            .put("details", details)
    }
}
