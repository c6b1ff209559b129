/*
 * Keeps one process-wide WebSocket and relays each socket event to the registered listeners on the
 * main thread. startConnectJob opens sockets in a loop until onOpen sets connected. onOpen then
 * starts a two-second heartbeat, and onMessage turns each heart_beat reply into an rtt report.
 * onFailure clears connected and restarts the loop, while onClosed only stops the heartbeat.
 * startConnectJob does nothing until connectParams is set and reconnect is true.
 */
package app.drill3

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.google.gson.Gson
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.base.WebSocketConnectParams
import com.bravevik.app.ui.base.WebSocketMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response

object DrillWebsocketManager : WebSocketListener() {
    var webSocket: WebSocket? = null
    var connectParams: WebSocketConnectParams? = null
    var heartBeatJob: Job? = null
    var connectJob: Job? = null
    var lastHeartBeatTime = 0L
    var rttMillis = 0L
    /**
     * This is the gate for startConnectJob; the only write shown here is disconnect setting it to
     * false.
     */
    var reconnect = false
    /**
     * OkHttp callbacks write this and the connect loop reads it; once it is true, the loop ends
     * after its current delay.
     */
    var connected = false
    private val scope = ProcessLifecycleOwner.get().lifecycleScope
    private val gson = Gson()
    val listeners = mutableSetOf<WebSocketListener>()



    /**
     * Clearing reconnect first matters: if the cancelled socket then reports onFailure, the null
     * webSocket lets the event through the guard, which clears connected and the heartbeat, but
     * startConnectJob returns at once.
     */
    fun disconnect() {
        reconnect = false
        if (connectJob?.isActive == true) {
            connectJob?.cancel()
        }
        connectJob = null
        webSocket?.cancel()
        webSocket = null
    }

    fun sendMessage(type: String, msg: String?) {
        val websocketMsg = WebSocketMsg(
            type,
            msg,
            connectParams?.group_name,
            connectParams?.to_session_id,
            connectParams?.to_group_name,
        )
        val requestBody = gson.toJson(websocketMsg)
        LogUtils.debug("DrillWebsocketManager", "sendMessage:$requestBody")
        // If no socket exists, the message is dropped without error.
        this@DrillWebsocketManager.webSocket?.send(requestBody)
    }

    fun sendChatMessage(msg: String?) {
        sendMessage("msg", msg)
    }

    fun cancelHeartBeat() {
        if (this@DrillWebsocketManager.heartBeatJob?.isActive == true) {
            this@DrillWebsocketManager.heartBeatJob?.cancel()
        }
    }

    /**
     * The map is serialized to a JSON string and sent as the msg field of a "msg" message, so it
     * is encoded twice on the wire.
     */
    fun sendRtt() {
        val body = mapOf(
            "type" to "rtt",
            "rtt" to rttMillis,
        )
        sendMessage("msg", gson.toJson(body))
    }


    /**
     * Repeated calls from onFailure start at most one loop, because a running connectJob makes
     * this return early.
     */
    fun startConnectJob() {
        if (!reconnect) {
            return
        }
        val params = connectParams ?: return
        if (connectJob?.isActive == true) {
            return
        }
        // 未连接时每 5 秒重试一次
        connectJob = scope.launch {
            while (!connected) {
                try {
                    val wsURL =
                        "${params.url}?room_id=${params.room_id}&group_name=${params.group_name}"
                    val request = Request.Builder().url(wsURL)
                    if (params.protocols?.isBlank() == false) {
                        request.addHeader("Sec-WebSocket-Protocol", params.protocols)
                    }
                    val client = OkHttpClient.Builder().build()
                    // The previous attempt is cancelled so that only one socket is current. The
                    // identity checks in onClosed and onFailure then filter out its later
                    // callbacks.
                    webSocket?.cancel()
                    webSocket = client.newWebSocket(request.build(), this@DrillWebsocketManager)
                    client.dispatcher.executorService.shutdown()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LogUtils.exception("DrillWebsocketManager", e)
                }
                delay(5000)
            }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        val current = this@DrillWebsocketManager.webSocket
        // Events from a replaced socket are ignored. A null current, as after disconnect, still
        // lets the event through.
        if (current != null && current !== webSocket) return
        connected = false
        scope.launch(Dispatchers.Main) {
            LogUtils.debug("DrillWebsocketManager", "onClosed:code:$code,reason:$reason")
            listeners.forEach {
                it.onClosed(webSocket, code, reason)
            }
            cancelHeartBeat()
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch(Dispatchers.Main) {
            LogUtils.debug("DrillWebsocketManager", "onClosing:code:$code,reason:$reason")
            listeners.forEach {
                it.onClosing(webSocket, code, reason)
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        val current = this@DrillWebsocketManager.webSocket
        if (current != null && current !== webSocket) return
        connected = false
        scope.launch(Dispatchers.Main) {
            LogUtils.debug("DrillWebsocketManager", "onFailure:${t.message}")
            t.printStackTrace()
            listeners.forEach {
                it.onFailure(webSocket, t, response)
            }
            cancelHeartBeat()
            // Reconnection restarts only on failure; a close reported to onClosed leaves the
            // socket down.
            startConnectJob()
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch(Dispatchers.Main) {
            LogUtils.debug("DrillWebsocketManager", "onMessage:$text")
            listeners.forEach {
                it.onMessage(webSocket, text)
            }
            try {
                val socketMsg = gson.fromJson(text, WebSocketMsg::class.java)
                when (socketMsg.msg_type) {
                    "heart_beat" -> {
                        // Example: a beat sent at 10000 ms and a heart_beat parsed at 10120 ms
                        // give rttMillis 120. lastHeartBeatTime is overwritten every two seconds,
                        // so the time is measured from the latest beat sent.
                        rttMillis = System.currentTimeMillis() - lastHeartBeatTime
                        sendRtt()
                    }
                    "msg" -> {

                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                LogUtils.exception("DrillWebsocketManager", e)
            }
        }
    }


    override fun onOpen(webSocket: WebSocket, response: Response) {
        connected = true
        scope.launch(Dispatchers.Main) {
            LogUtils.debug("DrillWebsocketManager", "onOpen")
            listeners.forEach {
                it.onOpen(webSocket, response)
            }
            // Any heartbeat left from an earlier connection is stopped before the new loop starts,
            // so only one loop sends beats.
            cancelHeartBeat()
            heartBeatJob = scope.launch {
                delay(2000)
                while (true) {
                    lastHeartBeatTime = System.currentTimeMillis()
                    sendMessage("heart_beat", "")
                    delay(2000)
                }
            }
        }

    }
}
