package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import java.io.File

/**
 * A null result means no file was produced, and callers stop there.
 */
internal fun CarProductFormActivity.PhotoUriFileLoader(uri: Uri): File? {
    return uriToFile(context = this, uri = uri)
}
