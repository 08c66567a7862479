/*
 * Provides a Glide bitmap transformation that rotates images by a fixed angle. The disk cache key,
 * equals and hashCode all include the angle, so Glide caches each angle separately. An angle whose
 * remainder is zero returns the input unchanged; any other angle creates a new, filtered bitmap
 * from a rotation matrix.
 */
package com.tm.rentedex.common.heroImageViewer

import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class RotateTransformation(private val rotationDegrees: Int) :
    BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.tm.rentedex.common.heroImageViewer.RotateTransformation$rotationDegrees".toByteArray(StandardCharsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Kotlin's remainder keeps the sign: 450 gives 90, -90 stays -90, and 360 gives 0, so no
        // new bitmap is made.
        val degrees = rotationDegrees % 360
        if (degrees == 0) {
            return toTransform
        }

        val matrix = Matrix().apply {
            postRotate(degrees.toFloat())
        }

        return Bitmap.createBitmap(
            toTransform,
            0,
            0,
            toTransform.width,
            toTransform.height,
            matrix,
            true
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is RotateTransformation && other.rotationDegrees == rotationDegrees
    }

    override fun hashCode(): Int {
        return 707929863 + rotationDegrees
    }
}
