/*
 * Hosts the Unity player and connects it to the app's AppService through the shared ClientBridge
 * when needBridge() is true. Unity's calls are parsed and sent as message 100, and lifecycle
 * events go out as message 110. Incoming message 207 passes a string to Unity, and 208 briefly
 * takes focus from the player. After exit(), the exited flag stops the normal lifecycle callbacks
 * from sending anything, and exit() itself sends the stop events that are still due.
 */
package com.bravevik.app.unity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.bind.AppService
import com.bravevik.app.ui.base.WebActivity
import com.unity3d.player.UnityPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.messenger.ClientBridge

open class UnityNativeBindActivity : UnityRecordActivity() {

    companion object {
        const val TAG = "UnityNativeBindActivity"
    }

    private var started = false
    private var resumed = false
    /**
     * Set only by exit(). Once true, onStart, onResume, onPause and onStop send nothing.
     */
    private var exited = false

    /** App 原生连接 */
    private var unityNativeConnected = false

    /**
     * Shared with ClientBridge from onCreate until onDestroy. Each callback records the connection
     * state and then calls the matching open hook that subclasses override.
     */
    private val clientBridgeListener = object : ClientBridge.BridgeListener {
        override fun onConnected() {
            LogUtils.debug(TAG, "onServiceConnected() called")
            unityNativeConnected = true
            onS2CConnected()
        }

        override fun onDisconnected() {
            LogUtils.debug(TAG, "onServiceDisconnected() called")
            unityNativeConnected = false
            onS2CDisconnected()
        }

        override fun onMessage(msg: Int, data: Parcelable?) {
            LogUtils.debug(TAG, "onMessage() called with: msg = $msg, data = $data")
            onS2CMessage(msg, data)
        }
    }

    @Keep
    enum class UnityInvokeFunctionKey {
        party_match_start, //匹配开始
        party_match_cancel, //匹配取消
        party_match_success, //匹配成功

        party_round_game_start, //Round游戏开始
        party_round_game_end, //Round游戏结束
        party_round_game_reconnect, //Round游戏重连
        party_round_game_interrupt, //Round游戏中断

        party_game_end, //Party结束
    }

    @Keep
    @Parcelize
    data class UnityInvokeFunctionData(
        val key: String,
        val data: Data?,
    ) : Parcelable {
        @Keep
        @Parcelize
        data class Data(
            val type: String?,
            val drill_id: String?,
            val drill_ids: List<String>?,
            val rank: Int?,
            val gold: Boolean?,
            val finish_time: Long?,
            val score: Long?,
            val level_index: Int?,
            val level_star: Int?,
            val grand_slam: Int?,
        ) : Parcelable
    }

    /** [unity] 调用方法 */
    fun InvokeFunction(json: String) {
        // Parses the JSON into UnityInvokeFunctionData and sends it as message 100.
        LogUtils.debug(TAG, "InvokeFunction: json = $json")
        if (needBridge()) {
            // runCatching swallows both JSON parse errors and send failures, so bad input from
            // Unity is dropped without any error reaching the caller.
            runCatching {
                ClientBridge.sendData(
                    100,
                    gson.fromJson(json, UnityInvokeFunctionData::class.java)
                )
            }
        }
    }

    /** [android] 向 [unity] 发送消息 */
    fun OnJsMessage(data: String) {
        LogUtils.debug(TAG, "OnJsMessage: data = $data")
        // Delivers the string to the method OnJsMessage on the Unity GameObject named
        // ApplicationManager.
        UnityPlayer.UnitySendMessage(
            "ApplicationManager",
            "OnJsMessage",
            data,
        )
    }

    /** [unity] 调用webview */
    fun ShowWebView(url: String) {
        LogUtils.debug(TAG, "ShowWebView: url = $url")
        WebActivity.WebActivityLauncher.startUnityWebActivity(this, url)
    }

    open fun onS2CConnected() {}

    open fun onS2CDisconnected() {}

    open fun onS2CMessage(msg: Int, data: Parcelable?) {
        when (msg) {
            // The message is forwarded only when the payload is an AppService.MsgWrapper with a
            // non-null string. Any other payload is ignored.
            207 -> {
                (data as? AppService.MsgWrapper)?.string?.let {
                    OnJsMessage(it)
                }
            }
            // Pauses the player and drops its focus. After 1000 ms it resumes the player and
            // restores focus. The coroutine runs in lifecycleScope, so destroying the activity
            // cancels the resume.
            208 -> {
                LogUtils.debug(TAG, "windowFocusChanged(false)")
                mUnityPlayer?.pause()
                mUnityPlayer?.windowFocusChanged(false)

                // regain focus after a short delay
                lifecycleScope.launch {
                    delay(1000L)
                    LogUtils.debug(TAG, "windowFocusChanged(true)")
                    mUnityPlayer?.resume()
                    mUnityPlayer?.windowFocusChanged(true)
                }
            }

        }
    }

    /** 发送给 native */
    private fun sendEvent(event: Lifecycle.Event) {
        LogUtils.debug(TAG, "onStateChanged sendEvent() called with: event = $event")
        if (needBridge()) {
            runCatching {
                ClientBridge.sendData(
                    110,
                    UnityStateChangeEvent(event)
                )
            }
        }
    }

    @Keep
    @Parcelize
    data class UnityStateChangeEvent(
        val event: Lifecycle.Event,
    ) : Parcelable

    /**
     * Subclasses return false to skip binding, listener registration and every outgoing message.
     */
    open fun needBridge(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needBridge()) {
            LogUtils.debug(TAG, "onCreate() bindService")
            with(ClientBridge) {
                // Guards against adding the same listener twice, since ClientBridge is shared.
                if (!listeners.contains(clientBridgeListener)) {
                    listeners.add(clientBridgeListener)
                }
                // Turns queuing on and clears pendingMessages before the bind starts.
                queuing = true
                pendingMessages.clear()
                clientName = TAG
            }
            // The client name is passed both to ClientBridge and as the KEY_CLIENT_NAME extra, so
            // the service can identify this client.
            bindService(
                Intent(
                    this,
                    AppService::class.java
                ).putExtra("KEY_CLIENT_NAME", TAG),
                ClientBridge.connection,
                BIND_AUTO_CREATE
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (exited.not()) {
            sendEvent(Lifecycle.Event.ON_START)
        }
    }

    override fun onResume() {
        super.onResume()
        if (exited.not()) {
            sendEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    override fun onPause() {
        super.onPause()
        if (exited.not()) {
            sendEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    override fun onStop() {
        super.onStop()
        if (exited.not()) {
            sendEvent(Lifecycle.Event.ON_STOP)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (needBridge()) {
            ClientBridge.apply {
                // Removes the listener, turns queuing off, and sends message 2 with no payload.
                // Then it unbinds and clears the handler's pending callbacks.
                listeners.remove(clientBridgeListener)
                queuing = false
                sendData(2, null)
                unbindService(ClientBridge.connection)
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun exit(viewReport: Boolean) {
        super.exit(viewReport)
        // Sets the flag first, because the real onPause and onStop may still arrive later and must
        // not repeat the events sent here.
        exited = true
        // Example: if the activity is RESUMED, this sends ON_PAUSE and then ON_STOP. If it is
        // STARTED, only ON_STOP is sent. In any other state nothing is sent.
        when (lifecycle.currentState) {
            Lifecycle.State.RESUMED -> {
                sendEvent(Lifecycle.Event.ON_PAUSE)
                sendEvent(Lifecycle.Event.ON_STOP)
            }
            Lifecycle.State.STARTED -> {
                sendEvent(Lifecycle.Event.ON_STOP)
            }
            else -> {

            }
        }
    }

}
