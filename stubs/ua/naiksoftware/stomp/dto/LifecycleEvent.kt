// Stand-in for StompProtocolAndroid (com.github.NaikSoftware:StompProtocolAndroid), which no
// registry serves: a change of the STOMP connection's state, with the failure when there was one.
package ua.naiksoftware.stomp.dto

class LifecycleEvent(val type: Type, val exception: Exception? = null) {
    /**
     * The library's FAILED_SERVER_HEARTBEAT type is absent here.
     */
    enum class Type { OPENED, CLOSED, ERROR }
}
