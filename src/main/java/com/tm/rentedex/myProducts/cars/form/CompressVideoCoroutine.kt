/*
 * Compresses a picked video through uploadQueue, sending progress to FormItemCallback kind 1, then
 * uploads the result. If compression gives nothing, the video section is marked failed, and a null
 * uploadQueue also ends up on that path.
 */
package com.tm.rentedex.myProducts.cars.form

import java.io.File
import java.util.concurrent.CancellationException

internal suspend fun CarProductFormActivity.compressVideoFile(videoFile: File) {
    val compressedFile = try {
        uploadQueue?.compress(
            videoFile,
            videoDurationMs
        ) { FormItemCallback(this, 1)(it) }
    } catch (e: CancellationException) {
        // A cancelled compression returns silently and changes no state.
        return
    }
    // After the suspension the activity may be gone, so no UI or upload work runs then.
    if (isFinishing || isDestroyed) return

    if (compressedFile == null) {
        isVideoUploading = false
        isVideoUploadFailed = true
        bindVideoSection(false)
        return
    }

    if (compressedFile.absolutePath != videoFile.absolutePath) {
        // The older file is deleted only when it is not the file just produced.
        previousVideoFile
            ?.takeIf { it.absolutePath != compressedFile.absolutePath }
            ?.delete()
        previousVideoFile = compressedFile
    }

    // An upload counts as an edit only with mode "EDIT" and a non-blank productId. Otherwise the
    // base id is null.
    val baseId = if (mode == "EDIT" && !productId.isBlank()) productId else null
    videoUploader?.startUpload(compressedFile, videoUploadListener, baseId)
}
