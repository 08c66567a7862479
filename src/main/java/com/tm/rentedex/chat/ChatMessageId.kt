/*
 * Turns a message id into a Long whether the server sends it as a number or as text.
 */
package com.tm.rentedex.chat

import org.json.JSONObject

/** Reads a chat message's id. */
object ChatMessageId {

    /** The "id" of [json] as a number; null when it is missing, null or not a number. */
    @JvmStatic
    fun read(json: JSONObject): Long? {
        if (!json.has("id") || json.isNull("id")) return null
        // A fractional number keeps its whole part, so 4.7 gives 4; the text " 42 " gives 42,
        // while the text "4.2" gives null.
        return when (val value = json.opt("id")) {
            is Number -> value.toLong()
            else -> value?.toString()?.trim()?.toLongOrNull()
        }
    }
}
