/*
 * Saves a camera capture as an extra photo, deleting the capture file whether or not saving
 * produced a file.
 */
package com.tm.rentedex.myProducts.parts.form

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun captureAndSaveJob(activity: PartProductFormActivity, capture: File) {
    val saved = withContext(Dispatchers.IO) { capturePhotoJob(activity, capture) }
    capture.delete()
    saved?.let { activity.addExtraPhoto(it) }
}
