/*
 * Submits a business profile to the adapter's repository, unless the holder was rebound after the
 * generation was captured.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.otherProduct.BusinessProfileListAd

suspend fun saveProfile(
    generation: Int,
    holder: CarProductViewHolder,
    adapter: CarProductAdapter,
    profile: BusinessProfileListAd,
) {
    if (generation != holder.generation) return
    adapter.repository.submitCarsProduct(profile)
}
