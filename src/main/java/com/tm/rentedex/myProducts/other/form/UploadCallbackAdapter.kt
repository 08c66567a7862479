/*
 * Routes upload events to one of three pieces of form state chosen by mode, writing progress,
 * server id and failure flags onto the host and then asking it to redraw that piece. The
 * extra-photo mode matches the event's item id within the host's extra-photo state, and the
 * main-photo mode acts only when the id equals the current main photo's id. The video mode reacts
 * only to the id "main_video", so events for any other id change nothing. Every branch sets state
 * before calling its update method, so the redraw sees the new values.
 */
package com.tm.rentedex.myProducts.other.form

import com.tm.rentedex.common.upload.UploadCallbacks

/**
 * Upload callbacks for the other-product form. [mode] 0 updates an extra
 * photo, 1 the main photo, and any other value the main video.
 */
class UploadCallbackAdapter(
    private val host: OtherProductFormActivity,
    private val mode: Int,
) : UploadCallbacks {

    override fun onStarted(itemId: String, serverId: String) {
        when (mode) {
            // extra photo
            0 -> {
                host.updateExtraPhotoState(itemId) {
                    // Start sets the server id and progress to 100, and the photo is marked
                    // neither failed nor uploading.
                    it.copy(serverId = serverId, progress = 100, failed = false, uploading = false)
                }
            }
            // main photo
            1 -> {
                // An event whose id differs from the current main photo's id changes nothing, and
                // a null main photo also skips this branch.
                if (host.mainPhoto?.id == itemId) {
                    host.mainPhoto = host.mainPhoto?.copy(
                        serverId = serverId,
                        progress = 100,
                        failed = false,
                        uploading = false,
                    )
                    host.updateMainPhotoUi(false)
                }
            }
            else -> if (itemId == "main_video") {
                // Start records the server id and shows the video as complete at 100 with both
                // flags cleared.
                host.selectedVideoServerId = serverId
                host.videoUploadProgress = 100
                host.videoUploading = false
                host.videoUploadFailed = false
                host.updateVideoUi(false)
            }
        }
    }

    override fun onProgress(progress: Int, itemId: String) {
        when (mode) {
            // Each progress event clears the failed flag, so an earlier failure is cleared once
            // progress arrives.
            0 -> {
                host.updateExtraPhotoState(itemId) {
                    it.copy(progress = progress, failed = false, uploading = true)
                }
            }
            1 -> {
                if (host.mainPhoto?.id == itemId) {
                    host.mainPhoto = host.mainPhoto?.copy(progress = progress, failed = false, uploading = true)
                    host.updateMainPhotoUi(false)
                }
            }
            else -> if (itemId == "main_video") {
                // Video progress fills only the upper half of the bar, using integer division: 0
                // gives 50, 41 gives 70, 100 gives 100.
                host.videoUploadProgress = progress / 2 + 50
                host.videoUploading = true
                host.videoUploadFailed = false
                host.updateVideoUi(false)
            }
        }
    }

    override fun onFinished(itemId: String) {
        when (mode) {
            // Finishing leaves the photo marked failed and not uploading, the same state onError
            // sets.
            0 -> host.updateExtraPhotoState(itemId) { it.copy(failed = true, uploading = false) }
            1 -> if (host.mainPhoto?.id == itemId) {
                host.mainPhoto = host.mainPhoto?.copy(failed = true, uploading = false)
                host.updateMainPhotoUi(false)
            }
            else -> if (itemId == "main_video") {
                // Progress keeps its last value; only the uploading and failed flags change.
                host.videoUploading = false
                host.videoUploadFailed = true
                host.updateVideoUi(false)
            }
        }
    }

    override fun onError(itemId: String) {
        when (mode) {
            0 -> host.updateExtraPhotoState(itemId) { it.copy(failed = true, uploading = false) }
            1 -> if (host.mainPhoto?.id == itemId) {
                host.mainPhoto = host.mainPhoto?.copy(failed = true, uploading = false)
                host.updateMainPhotoUi(false)
            }
            else -> if (itemId == "main_video") {
                host.videoUploading = false
                host.videoUploadFailed = true
                host.updateVideoUi(false)
            }
        }
    }
}
