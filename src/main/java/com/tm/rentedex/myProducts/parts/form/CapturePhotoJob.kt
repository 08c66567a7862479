/*
 * Passes a camera capture file to FormMediaFiles.resolveCapture and returns its file, which may be
 * null.
 */
package com.tm.rentedex.myProducts.parts.form

import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

internal suspend fun capturePhotoJob(activity: PartProductFormActivity, capture: File): File? =
    FormMediaFiles.resolveCapture(activity, capture)
