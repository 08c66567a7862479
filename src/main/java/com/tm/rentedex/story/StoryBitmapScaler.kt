/*
 * Caps a story bitmap's long side at 1440 px and keeps its aspect ratio.
 */
package com.tm.rentedex.story

import android.graphics.Bitmap

/** Prepares a story image for display. */
object StoryBitmapScaler {

    private const val MAX_SIDE = 1440

    /**
     * [bitmap] scaled down to at most [MAX_SIDE] px on its long side; the same bitmap when it is
     * already that small.
     */
    @JvmStatic
    fun scaleDown(bitmap: Bitmap): Bitmap {
        val longSide = maxOf(bitmap.width, bitmap.height)
        if (longSide <= MAX_SIDE) return bitmap
        // A 2880×1620 bitmap gives scale 0.5 and becomes 1440×810. coerceAtLeast keeps a very thin
        // side, such as the 3 in 10000×3, from rounding to zero.
        val scale = MAX_SIDE.toFloat() / longSide
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true,
        )
    }
}
