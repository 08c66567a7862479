/*
 * Saves a rotated copy of the image on the IO dispatcher, then shows a toast reporting success or
 * failure.
 */
package com.tm.rentedex.common.heroImageViewer

import android.content.Context
import android.widget.Toast
import com.tm.rentedex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Async image rotate and save with toast result
suspend fun HeroImageViewerFragment.rotateImageSaveToast(
    appContext: Context?,
    url: String,
    fileName: String,
    degrees: Int
) {
    val ioDispatcher = Dispatchers.IO

    val success = withContext(ioDispatcher) {
        // Any exception, including a null appContext failing the !! check, becomes a failure
        // result instead of propagating.
        runCatching {
            HeroImageViewerFragment.saveRotatedImage(appContext!!, url, fileName, degrees)
        }.isSuccess
    }
    if (binding == null) return
    val msg =
        if (success) R.string.tr_general_snackbar_image_saved_to_gallery else R.string.tr_general_snackbar_image_save_failed
    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
}
