/*
 * Turns upload events for one media slot into changes to the form activity's state and views. Each
 * callback switches on kind. Extra photo changes go through updateExtraPhotoState with a copy
 * transform. Main photo events are applied only when the id matches the current main photo's id,
 * and video events only for the literal "main_video" id; any other id is dropped. Every view
 * refresh passes false, so a fresh pick is the only path here that resets the main photo's
 * transform.
 */
package com.tm.rentedex.myProducts.parts.form

import com.tm.rentedex.common.upload.UploadCallbacks

// kind 0 updates the extra photos, 1 the main photo, anything else the main video
class ItemUploadCallback(
    private val activity: PartProductFormActivity,
    private val kind: Int,
) : UploadCallbacks {

    /**
     * onStarted carries the server id, and for every kind it stores that id and marks the item
     * finished at 100 with its error cleared and uploading off.
     */
    override fun onStarted(itemId: String, serverId: String) { when (kind) {
        0 -> activity.updateExtraPhotoState(itemId) {
            it.copy(serverId = serverId, uploadProgress = 100, hasError = false, isUploading = false)
        }
        1 -> {
            if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(
                    serverId = serverId,
                    uploadProgress = 100,
                    hasError = false,
                    isUploading = false,
                )
                activity.updateMainPhotoViews(resetTransform = false)
            }
        }
        else -> {
            // Other video ids are ignored, so only the single main video slot is tracked.
            if (itemId == "main_video") {
                activity.selectedVideoServerId = serverId
                activity.videoProgress = 100
                activity.videoUploading = false
                activity.videoUploadFailed = false
                activity.updateVideoViews(false)
            }
        }
    } }

    override fun onProgress(progress: Int, itemId: String) { when (kind) {
        0 -> activity.updateExtraPhotoState(itemId) {
            it.copy(uploadProgress = progress, hasError = false, isUploading = true)
        }
        1 -> {
            if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(
                    uploadProgress = progress,
                    hasError = false,
                    isUploading = true,
                )
                activity.updateMainPhotoViews(resetTransform = false)
            }
        }
        else -> {
            if (itemId == "main_video") {
                // Video progress is squeezed into the upper half of the bar with integer division.
                // For example, progress 0 gives 50, 41 gives 50 + 20 = 70, and 100 gives 100.
                activity.videoProgress = 50 + progress / 2
                activity.videoUploading = true
                activity.videoUploadFailed = false
                activity.updateVideoViews(false)
            }
        }
    } }

    /**
     * onFinished sets the same failed, not-uploading state as onError for every kind.
     */
    override fun onFinished(itemId: String) { when (kind) {
        0 -> activity.updateExtraPhotoState(itemId) {
            it.copy(hasError = true, isUploading = false)
        }
        1 -> {
            if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(hasError = true, isUploading = false)
                activity.updateMainPhotoViews(resetTransform = false)
            }
        }
        else -> {
            if (itemId == "main_video") {
                activity.videoUploading = false
                activity.videoUploadFailed = true
                activity.updateVideoViews(false)
            }
        }
    } }

    override fun onError(itemId: String) { when (kind) {
        0 -> activity.updateExtraPhotoState(itemId) {
            it.copy(hasError = true, isUploading = false)
        }
        1 -> {
            if (activity.mainPhoto?.id == itemId) {
                activity.mainPhoto = activity.mainPhoto?.copy(hasError = true, isUploading = false)
                activity.updateMainPhotoViews(resetTransform = false)
            }
        }
        else -> {
            if (itemId == "main_video") {
                activity.videoUploading = false
                activity.videoUploadFailed = true
                activity.updateVideoViews(false)
            }
        }
    } }
}
