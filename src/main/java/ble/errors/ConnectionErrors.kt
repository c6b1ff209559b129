package ble.errors

import ble.bridge.BleBridgeError

/** Typed bridge errors for permission, scan and connection-state failures. */

fun permissionRequired(): BleBridgeError =
    BleBridgeError("PERMISSION_REQUIRED", "Bluetooth permissions are required")

fun unsupportedVersion(version: Int): BleBridgeError =
    BleBridgeError("UNSUPPORTED_VERSION", "Unsupported bridge version: $version")

fun scanStartFailed(errorCode: Int?): BleBridgeError =
    BleBridgeError(
        "SCAN_START_FAILED",
        if (errorCode == null) "BLE scan could not be started" else "BLE scan could not be started (error $errorCode)",
        retryable = true,
    )

fun connectTimeout(): BleBridgeError =
    BleBridgeError("CONNECT_TIMEOUT", "Connection timed out", retryable = true)

fun connectCancelled(message: String): BleBridgeError =
    BleBridgeError("CONNECT_CANCELLED", message, retryable = true)

fun connectionClosedError(message: String): BleBridgeError =
    BleBridgeError("CONNECTION_CLOSED", message, retryable = true)

fun invalidConnectionState(): BleBridgeError =
    BleBridgeError("INVALID_CONNECTION_STATE", "The connection is not in a state that allows this request")

fun notReadyError(): BleBridgeError =
    BleBridgeError("NOT_READY", "The connection is not ready")

fun notConnected(): BleBridgeError =
    BleBridgeError("NOT_CONNECTED", "The device is not connected")

/** The owning activity or manager went away; message names what ended the request. */
fun destroyed(message: String): BleBridgeError =
    BleBridgeError("DESTROYED", message)

fun notifyNotSupported(): BleBridgeError =
    BleBridgeError("NOTIFY_NOT_SUPPORTED", "The characteristic does not support notify or indicate")
