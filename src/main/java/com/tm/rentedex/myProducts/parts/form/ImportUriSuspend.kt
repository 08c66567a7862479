package com.tm.rentedex.myProducts.parts.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves [uri] to a file on the IO dispatcher and, when that works, hands it to the activity.
 */
suspend fun PartProductFormActivity.importUriSuspend(uri: Uri) {
    val file = withContext(Dispatchers.IO) { FormMediaFiles.resolveVideo(this@importUriSuspend, uri) }
    // A null file ends the import with nothing shown and no callback.
    file?.let { onVideoCaptured(it) }
}
