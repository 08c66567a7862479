/*
 * Resolves a picked video Uri to a file on the IO dispatcher and hands it to the activity's
 * onVideoPicked.
 */
package com.tm.rentedex.myProducts.other.form

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves selected video and forwards it to the activity.
 */
internal class VideoSelectedCoroutine(

    private val activity: OtherProductFormActivity,

    private val uri: Uri

) {

    suspend operator fun invoke() {

        val file =
            withContext(
                Dispatchers.IO
            ) {

                ResolveVideoUriCoroutine(
                    activity,
                    uri
                ).invoke()
            }

        // A null file ends the run here, so onVideoPicked only ever receives a resolved file.
        val selectedFile = file ?: return

        activity.onVideoPicked(selectedFile)
    }
}
