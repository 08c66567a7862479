/*
 * Turns upload callbacks into state changes on CarProductFormActivity; kind picks the target. Kind
 * 0 is an extra photo changed through updateExtraPhoto, 1 is mainPhoto, and any other value is the
 * video. Kinds 1 and others call their bind method with false after each change so the UI reflects
 * it. onStarted stores the server id with progress 100 and uploading cleared. onProgress marks the
 * item uploading, and onError marks it failed.
 */
package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.common.upload.UploadCallbacks

class UploadListener(
    val activity: CarProductFormActivity,
    val kind: Int
) : UploadCallbacks {
    override fun onStarted(itemId: String, serverId: String) {
        when (kind) {
            0 -> activity.updateExtraPhoto(itemId) { it.copy(serverId = serverId, progress = 100, failed = false, uploading = false) }
            // Callbacks for an item id other than the current main photo are ignored.
            1 -> if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(serverId = serverId, progress = 100, failed = false, uploading = false)
                activity.bindMainPhoto(false)
            }
            else -> if (itemId == "main_video") {
                activity.videoServerId = serverId
                activity.videoUploadProgress = 100
                activity.isVideoUploading = false
                activity.isVideoUploadFailed = false
                activity.bindVideoSection(false)
            }
        }
    }
    override fun onProgress(progress: Int, itemId: String) {
        when (kind) {
            0 -> activity.updateExtraPhoto(itemId) { it.copy(progress = progress, failed = false, uploading = true) }
            1 -> if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(progress = progress, failed = false, uploading = true)
                activity.bindMainPhoto(false)
            }
            else -> if (itemId == "main_video") {
                // Upload progress fills the upper half of the bar: 0 maps to 50, 40 to 70 and 100
                // to 100, using integer division.
                activity.videoUploadProgress = 50 + progress / 2
                activity.isVideoUploading = true
                activity.isVideoUploadFailed = false
                activity.bindVideoSection(false)
            }
        }
    }
    override fun onFinished(itemId: String) {
        when (kind) {
            // For extra photos, only the uploading flag is cleared; progress and failure are kept
            // as they were.
            0 -> activity.updateExtraPhoto(itemId) { it.copy(uploading = false) }
            1 -> if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(failed = true, uploading = false)
                activity.bindMainPhoto(false)
            }
            else -> if (itemId == "main_video") {
                activity.isVideoUploading = false
                activity.isVideoUploadFailed = true
                activity.bindVideoSection(false)
            }
        }
    }
    override fun onError(itemId: String) {
        when (kind) {
            0 -> activity.updateExtraPhoto(itemId) { it.copy(failed = true, uploading = false) }
            1 -> if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(failed = true, uploading = false)
                activity.bindMainPhoto(false)
            }
            else -> if (itemId == "main_video") {
                activity.isVideoUploading = false
                activity.isVideoUploadFailed = true
                activity.bindVideoSection(false)
            }
        }
    }
}
