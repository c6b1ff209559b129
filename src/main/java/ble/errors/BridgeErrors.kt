package ble.errors

import ble.bridge.BleBridgeError
import org.json.JSONObject

/** Typed bridge errors for request validation, adapter, permission, connect and GATT failures. */

fun invalidRequest(message: String): BleBridgeError =
    BleBridgeError("INVALID_REQUEST", message)

fun invalidBase64(): BleBridgeError =
    BleBridgeError("INVALID_BASE64", "The value is not valid base64")

fun unexpectedError(message: String): BleBridgeError =
    BleBridgeError("UNEXPECTED_ERROR", message)

fun bluetoothUnavailable(): BleBridgeError =
    BleBridgeError("BLUETOOTH_UNAVAILABLE", "Bluetooth is not available on this device")

fun permissionDenied(): BleBridgeError =
    BleBridgeError("PERMISSION_DENIED", "Bluetooth permission was denied")

/** Same error, telling the page whether the user chose not to be asked again. */
fun permissionDenied(permanentlyDenied: Boolean): BleBridgeError =
    BleBridgeError(
        "PERMISSION_DENIED",
        "Bluetooth permission was denied",
        details = JSONObject().put("permanentlyDenied", permanentlyDenied),
    )

fun writeNotSupported(): BleBridgeError =
    BleBridgeError("WRITE_NOT_SUPPORTED", "The characteristic does not support write")

/** status is the GATT status of the failed attempt; null when the stack gave none. */
fun connectFailed(status: Int?): BleBridgeError =
    BleBridgeError(
        "CONNECT_FAILED",
        if (status == null) "Connection failed" else "Connection failed (status $status)",
        retryable = true,
        details = if (status == null) JSONObject() else JSONObject().put("status", status),
    )

/** status is the GATT status when the stack reported one. */
fun gattError(message: String, status: Int? = null): BleBridgeError =
    BleBridgeError(
        "GATT_ERROR",
        if (status == null) message else "$message (status $status)",
        details = if (status == null) JSONObject() else JSONObject().put("status", status),
    )
