/*
 * Refetches page 0 and adds its messages to the list. A session dropped during the fetch, or a
 * ChatException, calls connectSocket.
 */
package com.tm.rentedex.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatActivity.refreshMessages() {
    try {
        val repository = tokenLazy.value
        val page = withContext(Dispatchers.IO) {
            repository.fetchMessagePage(0)
        }
        if (destroyed) return
        if (page.sessionDropped) connectSocket()
        addMessages(page.messages)
    } catch (e: ChatException) {
        if (!destroyed) connectSocket()
    } catch (e: Exception) {
        // Other failures are ignored.
    }
}
