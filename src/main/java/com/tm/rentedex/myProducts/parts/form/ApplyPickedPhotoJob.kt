/*
 * Makes a picked image the main photo: it resolves the URI to a file off the main thread and drops
 * the old photo's upload and file, then shows and uploads the new item.
 */
package com.tm.rentedex.myProducts.parts.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun applyPickedPhotoJob(activity: PartProductFormActivity, uri: Uri) {
    val file = withContext(Dispatchers.IO) { resolveUriJob(activity, uri) } ?: return
    val old = activity.mainPhoto
    if (old != null) {
        activity.imageUploader.cancel(old.id)
        // The delete is skipped when the paths match, so the newly resolved file survives.
        if (old.filePath != file.absolutePath) File(old.filePath).delete()
    }
    val item = ExtraPhotoItem(
        id = "main_photo",
        filePath = file.absolutePath,
        serverId = null,
        progress = 0,
    )
    activity.mainPhoto = item
    activity.updateMainPhotoViews(resetTransform = true)
    activity.uploadMainPhoto(item)
}
