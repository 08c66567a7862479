/*
 * Loads files for the accepted URIs off the main thread, then adds each one as an extra photo back
 * on the caller's dispatcher.
 */
package com.tm.rentedex.myProducts.parts.form

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveAcceptedFilesJob(
    activity: PartProductFormActivity,
    accepted: List<Uri>,
) {
    withContext(Dispatchers.IO) { loadAcceptedFiles(activity, accepted) }.forEach { file ->
        activity.addExtraPhoto(file)
    }
}
