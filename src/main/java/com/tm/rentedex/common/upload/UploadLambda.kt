/*
 * A single-method interface, so a lambda can be passed wherever a bitmap callback is needed.
 */
package com.tm.rentedex.common.upload

import android.graphics.Bitmap

/** Takes the bitmap an image load produced, or null when the load failed. */
fun interface UploadLambda {
    operator fun invoke(bitmap: Bitmap?)
}
