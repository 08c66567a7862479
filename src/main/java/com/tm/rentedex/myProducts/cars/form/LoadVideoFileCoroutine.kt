package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

/**
 * Turns the picked video [Uri] into a [File], or null.
 */
internal suspend fun CarProductFormActivity.loadVideoFile(sourceUri: Uri): java.io.File? =
    FormMediaFiles.resolveVideo(this, sourceUri)
