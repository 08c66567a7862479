/*
 * Wraps FormMediaFiles.resolveVideo for a Uri and returns the resolved file or null.
 * VideoSelectedCoroutine calls it on the IO dispatcher.
 */
package com.tm.rentedex.myProducts.other.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

internal class ResolveVideoUriCoroutine(

    private val activity: OtherProductFormActivity,

    private val uri: Uri

) {

    suspend operator fun invoke(): File? {

        return FormMediaFiles.resolveVideo(
            activity,
            uri
        )
    }
}
