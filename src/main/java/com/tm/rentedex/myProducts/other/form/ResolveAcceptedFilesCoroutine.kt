package com.tm.rentedex.myProducts.other.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

/** IO work for [processAcceptedFiles]: resolves each accepted uri to a file,
 * skipping uris that give none. */
internal fun resolveAcceptedFiles(accepted: List<Uri>, host: OtherProductFormActivity): List<File> {
    return ArrayList<File>().apply {
        for (uri in accepted) {
            // Uris that give null are dropped, so the list can be shorter than accepted or empty.
            FormMediaFiles.resolveAcceptedPhoto(host, uri)?.let { add(it) }
        }
    }
}
