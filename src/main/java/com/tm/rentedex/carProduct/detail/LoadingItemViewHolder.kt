/*
 * Suspending callable that asks the fragment's locale object to run clearAdsAtPosition for one
 * advert id.
 */
package com.tm.rentedex.carProduct.detail

internal class LoadingItemViewHolder(
    private val fragment: CarProductDetailFragment,
    private val advId: String,
) {
    suspend operator fun invoke() {
        with(fragment) {
            locale.clearAdsAtPosition(advId)
        }
    }
}
