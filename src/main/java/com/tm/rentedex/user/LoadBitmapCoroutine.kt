/*
 * Builds a QR bitmap for the payload at the given size off the main thread. It then sets the
 * bitmap on the fragment's image only if the fragment still holds the same payload and its view
 * still exists.
 */
package com.tm.rentedex.user

import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapCoroutine(
    private val fragment: AccountStatusFragment,
    private val payload: String,
    private val size: Int,
) {
    suspend operator fun invoke() {
        // The bitmap is built on Dispatchers.Default; the cast throws if buildQrBitmap returns
        // something other than a Bitmap.
        val bitmap = withContext(
            Dispatchers.Default,
        ) { buildQrBitmap(payload, size) } as Bitmap
        // The payload may have changed while the bitmap was being built
        if (fragment.cachedTitle != payload) return
        // binding is null after the view is destroyed, and in that case the finished bitmap is
        // dropped.
        fragment.binding?.let { it.accountStatusImage.setImageBitmap(bitmap) }
    }
}
