/*
 * Resolves a captured file on the IO dispatcher, always deletes the capture, then adds any
 * resolved file as a photo.
 */
package com.tm.rentedex.myProducts.other.form

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun handleCapture(host: OtherProductFormActivity, capture: File) {
    val copiedFile = withContext(Dispatchers.IO) { captureFile(host, capture) }
    capture.delete()
    copiedFile?.let { host.addPhotoFile(it) }
}
