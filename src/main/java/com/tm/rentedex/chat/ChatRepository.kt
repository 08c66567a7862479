package com.tm.rentedex.chat

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import org.json.JSONObject
import java.util.ArrayList

/** Loads the chat history. */
class ChatRepository(context: Context) {

    val networkClient = ApiRepository(context)
    val settings = SettingsStore(context)

    /**
     * Any failure here becomes a ChatException. A successful page is marked sessionDropped so
     * callers reconnect the socket.
     */
    @Throws(ChatException::class)
    suspend fun fetchFirstPage(): ChatHistoryPage =
        try {
            parseMessages(requestMessages(false, 0), sessionDropped = true)
        } catch (e: Exception) {
            throw ChatException()
        }

    /** One `messages` request — the customer path when [customer] is set. */
    @Throws(Exception::class)
    suspend fun requestMessages(customer: Boolean, offset: Int): String =
        networkClient.postRequest(
            apiEndPoint = if (customer) "path.chat_messages_customer" else "path.chat_messages",
            params = mapOf(
                "offset" to offset.toString(),
                "max" to "40",
                "devId" to settings.getAndroidId(),
            ),
        )

    companion object {
        /** Parse one page and flag whether the server returned a full page. */
        fun parseMessages(json: String, sessionDropped: Boolean): ChatHistoryPage {
            // This throws when the body is not an object with a messages array.
            val messages = JSONObject(json).getJSONArray("messages")
            val pageMessages = ArrayList<ChatMessage>(messages.length())
            // Walk the array from last to first.
            for (i in messages.length() - 1 downTo 0) {
                // Entries that are not objects or lack a message key are skipped, so a page can be
                // shorter than the array.
                messages.optJSONObject(i)?.takeIf { it.has("message") }?.let {
                    pageMessages.add(ChatMessage(ChatMessageId.read(it), it.optString("message"), it.optBoolean("isClient"), it.optString("date")))
                }
            }
            // A full page means there may be more history.
            val hasMore = messages.length() >= 40
            return ChatHistoryPage(pageMessages, hasMore, sessionDropped)
        }
    }
}
