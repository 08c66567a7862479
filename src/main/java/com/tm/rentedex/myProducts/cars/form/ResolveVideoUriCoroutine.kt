package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the picked video on the IO dispatcher and passes it on when a file was obtained.
 */
internal suspend fun CarProductFormActivity.resolveVideoUri(sourceUri: Uri) {
    // A null file ends here, so onVideoPicked is never called.
    val videoFile =
        withContext(Dispatchers.IO) {
                loadVideoFile(sourceUri)
            }
            ?: return
    onVideoPicked(videoFile)
}
