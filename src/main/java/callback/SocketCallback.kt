package callback

/** What the PK WebSocket (network.WebSocketClient) reports to its screen, on the main thread. */
interface SocketCallback {
    fun onOpen()

    fun onMessage(text: String?)

    fun onClosing(code: Int, reason: String?)

    fun onFailure(t: Exception?)
}
