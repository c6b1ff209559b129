package ble.gatt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import org.json.JSONObject

/** 等待平台 GATT 回调或事件的操作。 */
data class PendingGattOperation(
    val operationId: Long,
    val pageGeneration: Long,
    val acceptedElapsedMs: Long,
    val operation: GattOperation,
    val writeBytes: Int,
    val deferred: Deferred<JSONObject> = CompletableDeferred(),
    var totalTimeoutJob: Job? = null,
    var executionTimeoutJob: Job? = null
)
