package com.tm.rentedex.otherProduct.detail

// Hands the ad id to the fragment's ad statistic helper.
class AdvIdFetchCoroutine(
    private val owner: OtherProductDetailFragment,
    private val advId: String,
) {
    /**
     * DetailActionHandler launches this in the fragment's lifecycleScope.
     */
    suspend fun execute() {
        com.tm.rentedex.ad.AdvStatisticHelper.hideAdsAtPosition(advId)
    }
}
