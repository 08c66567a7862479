// Stand-in for StompProtocolAndroid (com.github.NaikSoftware:StompProtocolAndroid), which no
// registry serves: builds a STOMP client that talks over the served OkHttp WebSocket.
package ua.naiksoftware.stomp

import okhttp3.OkHttpClient

object Stomp {
    /**
     * The library also offers JWS; only OKHTTP exists here.
     */
    enum class ConnectionProvider { OKHTTP }

    @JvmStatic
    @JvmOverloads
    fun over(
        provider: ConnectionProvider,
        uri: String,
        connectHttpHeaders: Map<String, String>? = null,
        okHttpClient: OkHttpClient? = null,
    ): StompClient = StompClient(uri, connectHttpHeaders.orEmpty(), okHttpClient ?: OkHttpClient())
}
