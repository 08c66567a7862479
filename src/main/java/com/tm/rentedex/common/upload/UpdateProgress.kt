/*
 * Caps an item's progress at 99 and hands it to uploader.notifyProgress.
 */
package com.tm.rentedex.common.upload

// ---------- Progression par item (plafonnée à 99) ----------

suspend fun updateProgress(
    uploader: CarProductVideoUploader,
    itemId: String,
    progress: Int,
    callbacks: UploadCallbacks
) {
    // Example: 120 becomes 99, while 40 stays 40.
    val capped = if (progress > 99) 99 else progress
    uploader.notifyProgress(itemId, capped, callbacks)
}
