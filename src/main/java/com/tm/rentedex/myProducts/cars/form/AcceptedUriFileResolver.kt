package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

/** Turns each accepted uri into a local file, skipping the uris that give no file. */
internal fun resolveAcceptedFiles(accepted: List<Uri>, activity: CarProductFormActivity): List<File> {
    // The result can be shorter than the input; the uris that do give a file keep their order.
    val files = ArrayList<File>()
    for (uri in accepted) {
        val file = FormMediaFiles.resolveAcceptedPhoto(activity, uri)
        if (file != null) {
            files.add(file)
        }
    }
    return files
}
