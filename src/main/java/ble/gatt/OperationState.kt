/*
 * Sealed lifecycle outcomes: idle, completed with a JSON result, or failed or fatal, each carrying
 * a bridge error.
 */
package ble.gatt

import ble.bridge.BleBridgeError
import org.json.JSONObject

/** BLE 操作生命周期。 */
sealed class OperationState {
    object Idle : OperationState()

    data class Completed(
        val data: JSONObject
    ) : OperationState()

    data class Failed(
        val error: BleBridgeError
    ) : OperationState()

    data class Fatal(
        val error: BleBridgeError
    ) : OperationState()
}
