/*
 * Resolves each URI through FormMediaFiles.resolveAcceptedPhoto and returns, in input order, only
 * the files it accepted, skipping null results.
 */
package com.tm.rentedex.myProducts.parts.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

internal suspend fun loadAcceptedFiles(
    activity: PartProductFormActivity,
    uris: List<Uri>,
): List<File> {
    val files = mutableListOf<File>()
    uris.forEach { uri ->
        FormMediaFiles.resolveAcceptedPhoto(activity, uri)?.let { files.add(it) }
    }
    return files
}
