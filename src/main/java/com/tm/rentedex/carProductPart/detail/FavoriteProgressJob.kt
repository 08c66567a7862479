/*
 * After a 300 ms delay, swaps the fragment's favorite icon for its progress spinner; cancelling
 * the coroutine during the delay leaves both untouched.
 */
package com.tm.rentedex.carProductPart.detail

import android.view.View
import kotlinx.coroutines.delay

class FavoriteProgressJob(private val fragment: ProductPartDetailFragment) {

    suspend operator fun invoke() {
        delay(300L)
        fragment.binding.carProductPartDetailFavoriteProgress.visibility = View.VISIBLE
        fragment.binding.carProductPartDetailFavoriteIcon.visibility = View.GONE
    }
}
