/*
 * Hosts a bound service that clients reach through a Messenger, and keeps a registry of their
 * reply Messengers keyed by the client name each message carries. Message code 1 registers a
 * client, code 2 removes it, and any other code carries a Parcelable that is only logged. The
 * static listeners are told of each change without data. The static instance is set while the
 * service is created and cleared on destroy.
 */
package com.bravevik.app.bind

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import com.fenratia.gkid.utils.LogUtils
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.parcelize.Parcelize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class AppService : Service() {

    private val scope = CoroutineScope(kotlinx.coroutines.SupervisorJob())

    private val handler = MessageHandler()
    private val messenger = Messenger(handler)
    /**
     * Mutated only from the main-looper handler and from onUnbind, which the framework also calls
     * on the main thread, so the plain HashMap is not shared across threads.
     */
    private val clients = HashMap<String, Messenger>()

    companion object {
        @Volatile
        var instance: AppService? = null
            private set

        // Copy-on-write lets a listener add or remove listeners during a forEach without a
        // ConcurrentModificationException.
        val listeners = CopyOnWriteArrayList<ClientEventListener>()
    }

    override fun onBind(intent: Intent): IBinder {
        LogUtils.debug("AppService", "onBind() called with: intent = $intent")
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.debug("AppService", "onCreate() $this")
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.debug("AppService", "onDestroy $this")
        // Cleared only if it still points here, so a newer instance created before this one's
        // onDestroy is not wiped out.
        if (instance == this) {
            instance = null
        }
        // Drops queued messages so none reach the handler after destruction.
        handler.removeCallbacksAndMessages(null)
        scope.cancel()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.info("AppService", "onUnbind")
        // Listeners fire only when the name was actually registered, so a client already removed
        // by message code 2 does not trigger a second onClientRemoved.
        intent?.getStringExtra("KEY_CLIENT_NAME")?.let {
            clients.remove(it)?.let {
                listeners.forEach {
                    it.onClientRemoved()
                }
            }
        }
        return super.onUnbind(intent)
    }

    inner class MessageHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtils.debug("AppService", "handleMessage() called with: msg = ${msg.what} ")
            // Without the app class loader, getParcelable could not unmarshal app types such as
            // MsgWrapper.
            msg.data.classLoader = baseContext.classLoader
            // Messages without a client name are ignored entirely, whatever their code.
            val client = msg.data.getString("KEY_CLIENT_NAME") ?: return
            when (msg.what) {
                1 -> {
                    // Registering an existing name replaces its Messenger and still notifies
                    // onClientAdded again.
                    clients[client] = msg.replyTo
                    listeners.forEach {
                        it.onClientAdded()
                    }
                }
                2 -> {
                    clients.remove(client)?.let {
                        listeners.forEach {
                            it.onClientRemoved()
                        }
                    }
                }
                else -> {
                    // The payload is logged only; listeners receive no data.
                    val parcelable = msg.data.getParcelable<Parcelable>("KEY_DATA")
                    LogUtils.debug("AppService", "onMessage==>${parcelable?.javaClass?.name} : ${parcelable?.toString()}")
                    listeners.forEach {
                        it.onMessageReceived()
                    }
                }
            }
        }
    }

    interface ClientEventListener {
        fun onClientRemoved()
        fun onClientAdded()
        fun onMessageReceived()
    }

    @Parcelize
    data class MsgWrapper(val string: String) : Parcelable
}
