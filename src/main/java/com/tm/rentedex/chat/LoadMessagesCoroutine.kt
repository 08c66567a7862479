/*
 * Fetches one history page on the IO dispatcher and applies it, unless the activity was destroyed
 * meanwhile.
 */
package com.tm.rentedex.chat

import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatActivity.loadMessages(offset: Int) {
    try {
        val repository = tokenLazy.value
        val page = withContext(Dispatchers.IO) {
            repository.fetchMessagePage(offset)
        }
        if (destroyed) return
        applyPage(offset, page)
    } catch (e: ChatException) {
        if (destroyed) return
        loading = false
        (binding.chatProgress as ProgressBar).visibility = View.GONE
        if (messages.isEmpty()) showError()
        connectSocket()
    } catch (e: Exception) {
        if (destroyed) return
        loading = false
        (binding.chatProgress as ProgressBar).visibility = View.GONE
        // Other failures show the error only when offset is 0.
        if (offset == 0) showError()
    }
}
