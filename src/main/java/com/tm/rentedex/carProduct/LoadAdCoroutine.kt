package com.tm.rentedex.carProduct

/**
 * Hides the ad for advId through the fragment's plain delegate.
 */
suspend fun loadAd(fragment: CarProductFragment, advId: String) {
    fragment.plainDelegate.value.hideAdsAtPosition(advId)
}
