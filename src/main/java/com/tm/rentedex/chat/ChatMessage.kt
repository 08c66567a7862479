package com.tm.rentedex.chat

/**
 * id and message are nullable, while isClient and date are always set.
 */
data class ChatMessage(
    val id: Long?,
    val message: String?,
    val isClient: Boolean,
    val date: String,
) {
    /** The server's id of the message, which tells a message that came twice apart. */
    val messageId: Long? get() = id

    /** The message text as shown in the list; empty when the server sent none. */
    val text: String get() = message.orEmpty()

    companion object {
        /**
         * A message pushed over the socket, in the same shape as one entry of a history page; null
         * when the payload is not such an object.
         */
        @JvmStatic
        fun fromJson(payload: String): ChatMessage? {
            val json = runCatching { org.json.JSONObject(payload) }.getOrNull() ?: return null
            if (!json.has("message")) return null
            return ChatMessage(
                ChatMessageId.read(json),
                json.optString("message"),
                json.optBoolean("isClient"),
                json.optString("date"),
            )
        }
    }
}
