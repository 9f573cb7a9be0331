package network

import android.os.Handler
import android.os.Looper
import callback.SocketCallback
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The PK game's WebSocket at url. Its screen opens it with newWebSocket(request, SocketListener())
 * on ApiRequest's client and keeps the socket in webSocket; every event goes to listener on the
 * main thread, in the order it came.
 */
class WebSocketClient(@JvmField val url: String) {
    @JvmField
    var webSocket: WebSocket? = null

    @JvmField
    var listener: SocketCallback? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Queues text to be sent; false when there is no socket or it is closing. */
    fun send(text: String?): Boolean = webSocket?.send(text ?: "") ?: false

    /** Starts a normal close; false when there is no socket or it was already closing. */
    fun close(): Boolean = webSocket?.close(NORMAL_CLOSURE, null) ?: false

    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            mainHandler.post { listener?.onOpen() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            mainHandler.post { listener?.onMessage(text) }
        }

        /** The server ends the game; the screen answers with close() when it leaves. */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            mainHandler.post { listener?.onClosing(code, reason) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            mainHandler.post { listener?.onFailure(t as? Exception ?: Exception(t)) }
        }
    }

    companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
