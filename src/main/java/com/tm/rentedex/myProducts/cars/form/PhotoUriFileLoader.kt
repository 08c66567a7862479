package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

/**
 * The picked main photo as a JPEG file in the cache (turned upright). A null result means no file
 * was produced, and callers stop there.
 */
internal fun CarProductFormActivity.PhotoUriFileLoader(uri: Uri): File? {
    return FormMediaFiles.resolvePhoto(this, uri)
}
