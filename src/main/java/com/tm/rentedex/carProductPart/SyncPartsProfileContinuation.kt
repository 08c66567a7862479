package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductRepository2

/**
 * Hands the business profile to OtherProductRepository2.hideFilter under the fixed PARTS key.
 */
suspend fun CarProductPartFragment.syncPartsProfile(profile: BusinessProfileListAd) {
    OtherProductRepository2.hideFilter(profile, "PARTS")

}
