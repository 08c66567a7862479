/*
 * Suspending callable that asks the fragment's locale object to run hideAdsAtPosition for one
 * advert id.
 */
package com.tm.rentedex.carProduct.detail

internal class AddPhoneJob(
    private val fragment: CarProductDetailFragment,
    private val advId: String,
) {
    suspend operator fun invoke() {
        with(fragment) {
            locale.hideAdsAtPosition(advId)
        }
    }
}
