/*
 * Passes a picked URI to FormMediaFiles.resolvePhoto and returns its file, or null.
 */
package com.tm.rentedex.myProducts.parts.form

import android.net.Uri
import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

internal suspend fun resolveUriJob(activity: PartProductFormActivity, uri: Uri): File? =
    FormMediaFiles.resolvePhoto(activity, uri)
