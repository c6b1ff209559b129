package ble.gatt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import org.json.JSONObject

/** 等待平台连接回调的操作。 */
data class PendingConnect(
    val mac: String,
    val timeoutMs: Long,
    val requestedMtu: Int,
    val pageGeneration: Long,
    val acceptedElapsedMs: Long,
    val deferred: Deferred<JSONObject> = CompletableDeferred(),
    var timeoutJob: Job? = null
)
