package com.tm.rentedex.otherProduct.detail

// Hands the ad id to the fragment's ad statistic helper for clearing.
class AdvIdResetCoroutine(
    private val owner: OtherProductDetailFragment,
    private val advId: String,
) {
    suspend fun execute() {
        // This uses the same helper as AdvIdFetchCoroutine, but clears instead of hiding.
        com.tm.rentedex.ad.AdvStatisticHelper.clearAdsAtPosition(advId)
    }
}
