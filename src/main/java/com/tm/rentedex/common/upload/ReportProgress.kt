/*
 * Forwards an item's progress to callbacks.onProgress, with progress as the first argument.
 */
package com.tm.rentedex.common.upload

suspend fun reportProgress(
    callbacks: UploadCallbacks,
    itemId: String,
    progress: Int
) {
    callbacks.onProgress(progress, itemId)
}
