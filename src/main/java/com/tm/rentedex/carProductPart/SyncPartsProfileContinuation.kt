package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.BusinessProfileListAd

suspend fun CarProductPartFragment.syncPartsProfile(profile: BusinessProfileListAd) {
    // Uses the same PARTS key as the one used when a part filter is selected.
    otherProductRepository2.hideFilter(profile, "PARTS")

}
