/*
 * Compresses a picked video, tracks the result as the activity's current video file and starts its
 * upload. Progress goes to an OtherProductFormConsumer. Cancellation ends the run quietly, and
 * activity state is changed only while the activity is neither finishing nor destroyed.
 */
package com.tm.rentedex.myProducts.other.form

import java.io.File
import java.util.concurrent.CancellationException

/**
 * Compresses selected video and enqueues upload.
 */
internal class CompressVideoCoroutine(

    private val activity: OtherProductFormActivity,

    private val source: File

) {

    suspend operator fun invoke() {

        val compressed =
            try {

                activity.videoCompressor.compress(
                    input = source,
                    durationMs =
                        activity.selectedVideoDurationMs,
                    onProgress =
                        OtherProductFormConsumer(activity, 2)::invoke
                )

            } catch (e: CancellationException) {
                // Cancelled while compressing: stop without showing an error.
                return
            }

        if (
            activity.isFinishing ||
            activity.isDestroyed
        ) return

        // Null counts as failure, so the flags switch to failed before the video UI is redrawn.
        if (compressed == null) {
            activity.videoUploading = false
            activity.videoUploadFailed = true
            activity.updateVideoUi(animated = false)
            return
        }

        // A new compressed file replaces the tracked one, and the old file is deleted unless it
        // has the same path. If the source itself is returned, nothing is tracked or deleted.
        if (compressed.absolutePath != source.absolutePath) {

            val previousVideoFile =
                activity.previousVideoFile

            if (previousVideoFile != null) {
                if (previousVideoFile.absolutePath != compressed.absolutePath) {
                    previousVideoFile.delete()
                }
            }

            activity.previousVideoFile = compressed
        }

        // Only EDIT mode with a non-blank id sends an id. For example, mode EDIT with id "  ", or
        // any other mode, sends null.
        val productId = activity.productId
        val productIdForUpload =
            if (activity.mode == "EDIT")
                productId.takeIf { !productId.isBlank() }
            else
                null

        activity.videoUploader.startUpload(
            compressed,
            activity.pickerCallback,
            productIdForUpload
        )
    }
}
