package com.tm.rentedex.carProduct.brand

import com.google.firebase.sessions.x_2

/**
 * Suspends while selectionSummary is being collected and returns only if that flow completes.
 */
internal suspend fun CarBrandModelSelectActivity.collectBrandFlow() {
        viewModel.selectionSummary.collect(x_2(7, this))
}
