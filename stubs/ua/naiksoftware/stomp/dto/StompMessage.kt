// Stand-in for StompProtocolAndroid (com.github.NaikSoftware:StompProtocolAndroid), which no
// registry serves: one STOMP frame, written and parsed in the protocol's text form.
package ua.naiksoftware.stomp.dto

class StompMessage(val command: String, val headers: List<StompHeader>, val payload: String?) {

    fun findHeader(key: String): String? = headers.firstOrNull { it.key == key }?.value

    /** The frame as sent: command, header lines, a blank line, the body and a NUL. */
    fun compile(): String = buildString {
        append(command).append('\n')
        headers.forEach { append(it.key).append(':').append(it.value).append('\n') }
        append('\n')
        payload?.let { append(it) }
        append('\u0000')
    }

    companion object {
        /** Parses one received frame; a heart-beat (an empty line) gives null. */
        fun from(frame: String): StompMessage? {
            val text = frame.trimEnd('\u0000').trimStart('\n', '\r')
            // A blank frame gives null here, where the library returns a message with the UNKNOWN
            // command.
            if (text.isEmpty()) return null
            val headEnd = text.indexOf("\n\n").let { if (it < 0) text.length else it }
            val lines = text.substring(0, headEnd).split('\n').map { it.trimEnd('\r') }
            val headers = lines.drop(1).mapNotNull { line ->
                val colon = line.indexOf(':')
                if (colon <= 0) null else StompHeader(line.substring(0, colon), line.substring(colon + 1))
            }
            val body = if (headEnd + 2 <= text.length) text.substring(headEnd + 2) else null
            return StompMessage(lines.first(), headers, body)
        }
    }
}
