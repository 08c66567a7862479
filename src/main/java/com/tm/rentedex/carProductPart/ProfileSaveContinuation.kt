/*
 * Passes a business profile ad to the adapter repository's loadItems.
 */
package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.BusinessProfileListAd

suspend fun CarProductPartsAdapter.saveProfile(profile: BusinessProfileListAd) {
    repository.loadItems(profile)
}
