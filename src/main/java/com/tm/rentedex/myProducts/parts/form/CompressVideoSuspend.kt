package com.tm.rentedex.myProducts.parts.form

import java.io.File
import java.util.concurrent.CancellationException

/**
 * Compresses [inputFile] and hands the result to the video uploader.
 *
 * A cancelled compression ends quietly, before any activity state is touched.
 */
suspend fun PartProductFormActivity.compressVideoSuspend(inputFile: File) {
    val compressed: File? = try {
        videoTransformer!!.compress(
            input      = inputFile,
            durationMs = selectedVideoDurationMs,
            onProgress = partFormCallback,
        )
    } catch (_: CancellationException) {
        // Returning here, before any state is set, leaves the upload flags as they were.
        return
    }

    // Activity may have been destroyed while we were compressing
    if (isFinishing || isDestroyed) return

    // A null result marks the upload as failed instead of uploading the uncompressed file.
    if (compressed == null) {
        videoUploading      = false
        videoUploadFailed   = true
        updateVisibility(hideProductViews = false)
        return
    }

    // Keep the compressed copy, deleting the one kept before unless it is the same file
    if (compressed.absolutePath != inputFile.absolutePath) {
        // The older copy is deleted only if its path differs, so the file about to upload is kept.
        pendingVideoFile?.takeIf { it.absolutePath != compressed.absolutePath }?.delete()
        pendingVideoFile = compressed
    }

    // Only an edit of a product with a non-blank id passes that id to the uploader
    val resourceId = productId.takeIf { mode == "EDIT" && !it.isNullOrBlank() }
    videoUploader?.startUpload(compressed, videoUploadCallback, resourceId)
}
