/*
 * Resolves a picked image Uri to a file off the main thread, then swaps it in as the main photo.
 * The old photo's upload is cancelled and its file deleted, and the new item is stored, shown and
 * passed to setMainPhotoFromDraft.
 */
package com.tm.rentedex.myProducts.other.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves selected main photo, replaces the previous one and shows it.
 */
internal class MainPhotoSelectedCoroutine(

    private val activity: OtherProductFormActivity,

    private val uri: Uri

) {

    suspend operator fun invoke() {

        val file =
            withContext(
                Dispatchers.IO
            ) {

                ResolveImageUriCoroutine(
                    activity,
                    uri
                ).invoke()
            }

        // A null file means resolution failed, and the current main photo stays unchanged.
        val selectedFile = file
            ?: return

        val photo = activity.mainPhoto
        if (photo != null) {

            activity.imageUploader.cancel(photo.id)

            // Deletion is skipped when the same path was picked again, since that would remove the
            // new file.
            if (photo.filePath != selectedFile.absolutePath) {
                val oldFile = File(photo.filePath)
                oldFile.delete()
            }
        }

        val newPhoto =
            ExtraPhotoItem(
                "main_photo",
                selectedFile.absolutePath, progress = 0
            )

        activity.mainPhoto = newPhoto
        activity.updateMainPhotoUi(show = true)
        activity.setMainPhotoFromDraft(newPhoto)
    }
}
