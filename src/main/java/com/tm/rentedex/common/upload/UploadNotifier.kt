/*
 * Switches to the main dispatcher to report one item's upload outcome to UploadCallbacks,
 * suspending until the callback returns, so background coroutines can call it directly.
 */
package com.tm.rentedex.common.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object UploadNotifier {
    suspend fun notifySuccess(callbacks: UploadCallbacks, itemId: String) =
        withContext(Dispatchers.Main) {
            callbacks.onFinished(itemId)
        }

    suspend fun notifyError(callbacks: UploadCallbacks, itemId: String) =
        withContext(Dispatchers.Main) {
            callbacks.onError(itemId)
        }
}
