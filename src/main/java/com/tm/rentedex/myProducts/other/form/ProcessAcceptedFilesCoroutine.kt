/*
 * Resolves the picked uris to files on the IO dispatcher, then adds each resulting file to the
 * form in order.
 */
package com.tm.rentedex.myProducts.other.form

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processAcceptedFiles(accepted: List<Uri>, host: OtherProductFormActivity) {
    val files = withContext(Dispatchers.IO) {
        resolveAcceptedFiles(accepted, host)
    }
    files.forEach { host.addPhotoFile(it) }
}
