/*
 * After a 300 ms wait, shows the favourite spinner and hides the icon; cancelling during the wait
 * changes neither.
 */
package com.tm.rentedex.carProduct.detail

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun CarProductDetailFragment.showFavoriteProgressCoroutine() {
        delay(300)
        binding.carProductDetailFavoriteProgress.visibility = View.VISIBLE
        binding.carProductDetailFavoriteIcon.visibility = View.GONE
}
