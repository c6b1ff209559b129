package app.messenger

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import com.fenratia.gkid.utils.LogUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Client side of the Messenger link to com.bravevik.app.bind.AppService, used by the Unity
 * screens in their own process. Every message carries clientName under "KEY_CLIENT_NAME" and an
 * optional Parcelable under "KEY_DATA". Message 1 registers this client (sent on each connect),
 * message 2 unregisters it; any other number is a data message.
 */
object ClientBridge {
    private const val TAG = "ClientBridge"

    val listeners = CopyOnWriteArrayList<BridgeListener>()

    /** While true, messages sent before the service is connected wait in pendingMessages. */
    @Volatile
    var queuing = false

    /** Messages waiting for the connection; sent in order once it is up. Main thread only. */
    val pendingMessages = ArrayList<Message>()

    var clientName: String? = null

    private var service: Messenger? = null

    /** Receives what the service sends back, on the main looper, and hands it to the listeners. */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            msg.data.classLoader = ClientBridge::class.java.classLoader
            val data = msg.data.getParcelable<Parcelable>("KEY_DATA")
            listeners.forEach { it.onMessage(msg.what, data) }
        }
    }

    private val replyTo = Messenger(handler)

    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = Messenger(binder)
            sendData(1, null)
            val queued = ArrayList(pendingMessages)
            pendingMessages.clear()
            queued.forEach { send(it) }
            listeners.forEach { it.onConnected() }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            listeners.forEach { it.onDisconnected() }
        }
    }

    /**
     * Sends what with data to the service. Without a connection the message is kept for later
     * while queuing is on, and dropped (logged) otherwise.
     */
    fun sendData(what: Int, data: Parcelable?) {
        val msg = Message.obtain(null, what)
        msg.replyTo = replyTo
        msg.data.putString("KEY_CLIENT_NAME", clientName)
        if (data != null) {
            msg.data.putParcelable("KEY_DATA", data)
        }
        if (service == null) {
            if (queuing) {
                pendingMessages.add(msg)
            } else {
                LogUtils.debug(TAG, "sendData($what) dropped: not connected")
            }
            return
        }
        send(msg)
    }

    private fun send(msg: Message) {
        try {
            service?.send(msg)
        } catch (e: RemoteException) {
            LogUtils.exception(TAG, e)
        }
    }

    interface BridgeListener {
        fun onConnected()
        fun onDisconnected()
        fun onMessage(msg: Int, data: Parcelable?)
    }
}
