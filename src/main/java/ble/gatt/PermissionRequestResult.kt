package ble.gatt

/** 权限请求结果。 */
data class PermissionRequestResult(
    val granted: Boolean,
    val permanentlyDenied: Boolean
)
