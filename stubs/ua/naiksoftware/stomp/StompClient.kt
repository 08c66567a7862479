// Stand-in for StompProtocolAndroid (com.github.NaikSoftware:StompProtocolAndroid), which no
// registry serves: a STOMP 1.2 client over OkHttp's WebSocket (CONNECT, SUBSCRIBE, SEND, MESSAGE,
// DISCONNECT), with RxJava 2 streams for the lifecycle and each topic, as the library has.
package ua.naiksoftware.stomp

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

class StompClient(
    private val uri: String,
    private val httpHeaders: Map<String, String>,
    private val okHttpClient: OkHttpClient,
) {
    private val lifecycleSubject = PublishSubject.create<LifecycleEvent>()
    private val messages = PublishSubject.create<StompMessage>()
    private val subscriptionIds = AtomicInteger()

    @Volatile
    private var socket: WebSocket? = null

    @Volatile
    var isConnected: Boolean = false
        private set

    fun lifecycle(): Flowable<LifecycleEvent> = lifecycleSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Opens the socket and sends CONNECT with [headers]; OPENED follows the server's CONNECTED.
     * An address that is not a ws(s) or http(s) URL, or a failed socket, gives ERROR.
     */
    @JvmOverloads
    fun connect(headers: List<StompHeader>? = null) {
        val request = try {
            Request.Builder().url(uri).apply { httpHeaders.forEach { (k, v) -> header(k, v) } }.build()
        } catch (e: IllegalArgumentException) {
            lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, e))
            return
        }
        socket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val connectHeaders = listOf(StompHeader("accept-version", "1.1,1.2"), StompHeader("heart-beat", "0,0")) +
                    headers.orEmpty()
                webSocket.send(StompMessage("CONNECT", connectHeaders, null).compile())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = StompMessage.from(text) ?: return
                when (frame.command) {
                    "CONNECTED" -> {
                        isConnected = true
                        lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.OPENED))
                    }
                    "MESSAGE" -> messages.onNext(frame)
                    "ERROR" -> lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(frame.payload)))
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isConnected = false
                lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.CLOSED))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnected = false
                lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, Exception(t)))
            }
        })
    }

    /** Subscribes to [destinationPath]; the stream carries each MESSAGE the server sends for it. */
    @JvmOverloads
    fun topic(destinationPath: String, headers: List<StompHeader>? = null): Flowable<StompMessage> {
        // Each call gets its own id and SUBSCRIBE frame, while the library shares one stream per
        // destination.
        val id = subscriptionIds.incrementAndGet().toString()
        return messages
            .filter { it.findHeader("subscription") == id || it.findHeader("destination") == destinationPath }
            .doOnSubscribe {
                val subscribe = listOf(StompHeader("id", id), StompHeader("destination", destinationPath)) + headers.orEmpty()
                // The socket is null before connect(), so a topic subscribed to earlier never
                // sends its SUBSCRIBE, whereas the library holds the frame until the connection is
                // up.
                socket?.send(StompMessage("SUBSCRIBE", subscribe, null).compile())
            }
            .doOnDispose { socket?.send(StompMessage("UNSUBSCRIBE", listOf(StompHeader("id", id)), null).compile()) }
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    /** Sends [data] to [destination]; fails when the socket is not connected or refuses the frame. */
    fun send(destination: String, data: String?): Completable = Completable.fromAction {
        val frame = StompMessage("SEND", listOf(StompHeader("destination", destination)), data)
        // Unlike the library, whose send waits for the connection before writing, a send before
        // CONNECTED fails at once with IllegalStateException.
        if (!isConnected || socket?.send(frame.compile()) != true) throw IllegalStateException("Not connected")
    }

    fun disconnect() {
        disconnectCompletable().onErrorComplete().subscribe()
    }

    /** Sends DISCONNECT and closes the socket; CLOSED follows. */
    fun disconnectCompletable(): Completable = Completable.fromAction {
        socket?.let {
            if (isConnected) it.send(StompMessage("DISCONNECT", emptyList(), null).compile())
            it.close(1000, null)
        }
        isConnected = false
        socket = null
    }
}
