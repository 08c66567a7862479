package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolves the accepted uris to files on the IO dispatcher, then adds each file to the form. */
internal suspend fun addAcceptedFiles(accepted: List<Uri>, activity: CarProductFormActivity) {
    val files = withContext(Dispatchers.IO) { resolveAcceptedFiles(accepted, activity) }
    // withContext returns to the caller's dispatcher, so the files are added back in the launching
    // scope.
    for (file in files) {
        activity.addExtraPhoto(file)
    }
}
