/*
 * Runs one item's video upload and reports any failure or cancellation through ItemErrorCallback
 * on the main dispatcher. It then clears the item's job and upload state in every case.
 */
package com.tm.rentedex.common.upload

import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.uploadFileJob(
    uploader: CarProductVideoUploader,
    itemId: String,
    file: File,
    callbacks: UploadCallbacks,
    productId: String
) {
    try {
        uploader.uploadVideo(itemId, file, callbacks, productId)
    } catch (e: CancellationException) {
        // ✅ Callback d'annulation UNIQUEMENT si l'item est encore enregistré.
        val wasRegistered = uploader.activeIds.remove(itemId)
        // The callback runs only if this call removed the id; NonCancellable lets it run while the
        // coroutine is being cancelled.
        if (wasRegistered) {
            withContext(NonCancellable + Dispatchers.Main) { ItemErrorCallback(callbacks, itemId) }
        }
        // Rethrowing keeps the cancellation propagating.
        throw e
    } catch (_: Exception) {
        // Other exceptions are not rethrown after the callback.
        withContext(Dispatchers.Main) { ItemErrorCallback(callbacks, itemId) }
    } finally {
        // Passes this scope's Job so the uploader can compare it with the job stored for the item.
        uploader.removeJobIfCurrent(itemId, this.coroutineContext[Job])
        uploader.uploadStates.remove(itemId)
    }
}
