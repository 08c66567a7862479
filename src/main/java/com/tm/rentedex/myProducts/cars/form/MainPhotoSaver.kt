/*
 * Replaces the form's main photo with a file resolved from a picked URI. It cancels the old
 * photo's upload and deletes its file unless the path is the same, then rebinds and starts
 * uploading.
 */
package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CarProductFormActivity.MainPhotoSaver(uri: Uri) {
    // A null file returns early and leaves the current photo untouched.
    val photoFile = withContext(Dispatchers.IO) { PhotoUriFileLoader(uri) } ?: return
    mainPhoto?.let { current ->
        imageUploader.cancel(current.id)
        if (current.filePath != photoFile.absolutePath) {
            File(current.filePath).delete()
        }
    }
    val photo = ExtraPhotoItem(
        id = "main_photo",
        filePath = photoFile.absolutePath,
        progress = 0,
    )
    mainPhoto = photo
    bindMainPhoto(reloadImage = true)

    startPhotoUpload(photo)
}
