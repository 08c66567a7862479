// Stand-in for StompProtocolAndroid (com.github.NaikSoftware:StompProtocolAndroid), which no
// registry serves: one header line of a STOMP frame.
package ua.naiksoftware.stomp.dto

class StompHeader(val key: String, val value: String) {
    override fun toString(): String = "$key:$value"
}
