/*
 * Saves a business profile under CARS using the repository held as the screen's lazy footer value.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductRepository2

suspend fun SaveProfileCoroutine(screen: CarProductListFragment, profile: BusinessProfileListAd) {
    val repo = screen.footerLazy.value as OtherProductRepository2
    repo.saveProfile(profile, "CARS")
}
