/*
 * Turns a text payload into a square ARGB bitmap of the QR code, or null when the input is
 * unusable or encoding fails.
 */
package com.tm.rentedex.user

import android.graphics.Bitmap
internal fun buildQrBitmap(payload: String, size: Int): Bitmap? {
        if (payload.isBlank() || size <= 0) {
            return null
        }
        // runCatching turns any encoder exception into a null result instead of a crash.
        val matrix = runCatching {
            QrCodeMatrix.encode(size, size, payload)
        }.getOrNull() ?: return null
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            val offset = y * size
            for (x in 0 until size) {
                // The pixel array is row-major, so x=3, y=2 at size 10 lands at index 23; set
                // modules are dark and the rest white.
                pixels[offset + x] = if (matrix[x, y]) 0xFF111111.toInt() else 0xFFFFFFFF.toInt()
            }
        }
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, size, 0, 0, size, size)
        }
    }
