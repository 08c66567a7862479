/*
 * Binds one list row: rows up to the last section index become parts, and rows past it show a
 * business profile ad image that is clickable.
 */
package com.tm.rentedex.carProductPart

import android.widget.ImageView
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.carProduct.VisibilityAndLaunch

suspend fun loadProductImage(
    adapter: CarProductPartsAdapter,
    holder: CarPartViewHolder,
    adapterPosition: Int,
    generation: Int,
    itemImage: ImageView
) {
    // For example, with lastSectionIndex 4, position 4 is bound as a part and position 5 is looked
    // up as a profile.
    if (adapterPosition <= adapter.lastSectionIndex) {
        bindPart(holder, adapterPosition, generation)
    } else {
        val group = findProfileByGroup(adapter, adapterPosition)
        // A changed generation means the holder was rebound meanwhile, so a stale result is
        // dropped.
        if (group != null && generation == holder.generation) {
            // If loading fails, the failure action hides the row, since any kind other than 0 sets
            // it to GONE.
            AdImageLoader.loadImageOrFallback(
                imageView = itemImage,
                url = group.imageUrl,
                onBound = VisibilityAndLaunch(generation, holder, adapter, group, 1),
                onImageLoadFailed = VisibilityUpdateAction(generation, holder, 2)
            )
            // A click opens the same profile through the adapter.
            itemImage.setOnClickListener(
                CarProductPartClickListener(
                    adapter,
                    group,
                    0
                )
            )
        }
    }
}
