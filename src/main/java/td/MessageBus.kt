package td

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.fenratia.gkid.network.online.message.MessageOuterClass
import com.fenratia.gkid.utils.LogUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Link between the drill screens and the game server socket. Screens register as listeners and get
 * every dispatched Message on the main thread: what 1002 carries a decoded server message, what 101
 * a socket failure (data "MESSAGE_EXTRA_SOCKET_EXCEPTION" = "GAME_SOCKET_EXCEPTION").
 */
object MessageBus : WebSocketListener() {
    private const val TAG = "MessageBus"
    const val MSG_SERVER_MESSAGE = 1002
    const val MSG_SOCKET_EXCEPTION = 101

    interface MessageListener {
        fun onMessage(msg: Message, message: MessageOuterClass.Message?)
    }

    val listeners: MutableSet<MessageListener> = CopyOnWriteArraySet()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient() }
    var webSocket: WebSocket? = null

    fun connect(url: String) {
        webSocket?.cancel()
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), this)
    }

    fun disconnect() {
        webSocket?.close(1000, null)
        webSocket = null
    }

    /** Hands msg to every listener on the main thread; a byte array in obj is decoded first. */
    fun dispatch(msg: Message) {
        val obj = msg.obj
        val message = when (obj) {
            is MessageOuterClass.Message -> obj
            is ByteArray -> try {
                MessageOuterClass.Message.parseFrom(obj)
            } catch (e: Exception) {
                LogUtils.exception(TAG, e)
                null
            }
            else -> null
        }
        val copy = Message.obtain(msg)
        mainHandler.post {
            listeners.forEach { it.onMessage(copy, message) }
        }
    }

    /** Sends message to the game server; false when no socket is open or the send is refused. */
    fun send(message: MessageOuterClass.Message): Boolean {
        val socket = webSocket ?: return false
        return socket.send(ByteString.of(*message.toByteArray()))
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        dispatch(Message.obtain(null, MSG_SERVER_MESSAGE, bytes.toByteArray()))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.exception(TAG, t)
        if (this.webSocket === webSocket) {
            this.webSocket = null
        }
        val msg = Message.obtain(null, MSG_SOCKET_EXCEPTION)
        msg.data = Bundle().apply {
            putString("MESSAGE_EXTRA_SOCKET_EXCEPTION", "GAME_SOCKET_EXCEPTION")
        }
        dispatch(msg)
    }
}
