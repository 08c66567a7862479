/*
 * Resolves a capture file on the IO dispatcher, then deletes the capture, and adds any non-null
 * result as an extra photo.
 */
package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CarProductFormActivity.resolveCapture(capture: File) {
    val resolved = withContext(Dispatchers.IO) { FormMediaFiles.resolveCapture(this@resolveCapture, capture) }
    capture.delete()
    resolved?.let { addExtraPhoto(it) }
}
