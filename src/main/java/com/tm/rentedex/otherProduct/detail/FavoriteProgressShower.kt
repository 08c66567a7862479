/*
 * Waits 300 ms, then hides the fragment's favorite icon and shows its progress indicator; if the
 * calling coroutine is cancelled during the delay, neither view changes.
 */
package com.tm.rentedex.otherProduct.detail

import android.view.View
import kotlinx.coroutines.delay

internal class FavoriteProgressShower(private val fragment: OtherProductDetailFragment) {
    suspend fun show() {
        delay(300L)
        fragment.binding.otherProductDetailFavoriteProgress.visibility = View.VISIBLE
        fragment.binding.otherProductDetailFavoriteIcon.visibility = View.GONE
    }
}
