package ble.gatt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import org.json.JSONObject

/** 等待平台连接回调的操作。 */
data class PendingConnect(
    val mac: String,
    val timeoutMs: Long,
    val mtu: Int,
    val generation: Long,
    val enqueuedElapsedRealtime: Long,
    val deferred: CompletableDeferred<JSONObject> = CompletableDeferred(),
    var timeoutJob: Job? = null
)
