package com.tm.rentedex.carProductPart

import com.tm.rentedex.otherProduct.BusinessProfileListAd

/**
 * Hands the profile to the adapter's repository, unless the holder has been rebound.
 */
suspend fun saveProfile(
    generation: Int,
    holder: CarPartViewHolder,
    adapter: CarProductPartsAdapter,
    profile: BusinessProfileListAd
) {
    // The holder now shows another item, so this profile is dropped.
    if (generation != holder.generation) {
        return
    }
    adapter.repository.loadItems(profile)
}
